/*
 * Builds one Swing row that pairs a receive pin and a transmit pin with a device type, an option
 * string and an X/Y screen position, then turns those choices into Java source text. The
 * constructor fills the type combo box from a comma-separated list and seeds both pin-name fields
 * from a shared prefix plus each pin number. The getters read the live widgets rather than stored
 * copies: the pin-allocation methods emit pin constants, getVariablesDeclaration emits a field
 * declaration and getConstructor emits the assignment to that same field. The two generation
 * methods must be given the same number so that their field names match. A combo item may carry
 * colon-separated attributes after its device name.
 */
package net.beldavel.emuduino;

public class SerialConfigurationPanel extends javax.swing.JPanel {

    /**
     * The defaults 0 and 1 only last until the constructor replaces them; the generated pin lines
     * use these numbers together with the names in the text fields.
     */
    int RX_PinNo = 0;
    int TX_PinNo = 1;
    String PinName;
    String TypeData;
    String OptionData;
    /**
     * Holds the constructor's TypeData split on commas; each entry is trimmed and becomes one
     * combo item, in the same order.
     */
    String[] TypeList;

    public int getRX_PinNo() {
        return RX_PinNo;
    }

    public int getTX_PinNo() {
        return TX_PinNo;
    }

    /**
     * Reads the checkbox each time it is called, so it reflects what the user currently has
     * ticked.
     */
    public boolean isSelected() {
        return isUseCheckBox.isSelected();
    }

    /**
     * %4s right-aligns the name to four characters and %3d pads the pin number, but longer values
     * are not cut. For example, name "rx0", pin 0 and type "Serial" give "int  rx0 =   0;  //
     * Serial".
     */
    public String getRX_PinAllocation() {
        return String.format("int %4s = %3d;  // %s", RX_PinNameTextField.getText(), RX_PinNo, getTypeComboBox_SelectedItem());
    }

    /**
     * Uses the same layout as the RX line; the trailing comment holds the whole combo item text,
     * attributes included.
     */
    public String getTX_PinAllocation() {
        return String.format("int %4s = %3d;  // %s", TX_PinNameTextField.getText(), TX_PinNo, getTypeComboBox_SelectedItem());
    }

    public String getTypeComboBox_SelectedItem() {
        return TypeComboBox.getSelectedItem().toString();
    }

    /**
     * Picks the template from the item text before the first colon, and any other name returns "".
     * The x and y spinner values are inserted as text, and no names the field and is also passed
     * as the device id.
     */
    public String getConstructor(int no) {
        String result = "";
        String str[] = TypeComboBox.getSelectedItem().toString().split(":");
        String deviceName = str[0];
        // An empty option splits into one empty element, so the device types below that parse it
        // throw NumberFormatException.
        String option = OptionTextField.getText().trim();
        String x = xSpinner.getValue().toString().trim();
        String y = ySpinner.getValue().toString().trim();

        if (deviceName.equals("Serial")) {
            // Ignores both no and the option, and always assigns the single field Serial, matching
            // the declaration for this type.
            result = String.format("Serial = new SerialConsole(%s, %s);", x, y);
        } else if (deviceName.equals("SevenSegmentDisplay")) {
            int column = 1;
            int row = 1;
            // "3" gives 3 columns and 1 row, and "4,2" gives 4 columns and 2 rows. With more than
            // two parts, the 1x1 defaults are kept.
            String opt[] = option.split(",");
            switch (opt.length) {
                case 0:
                case 1:
                    column = Integer.parseInt(opt[0].trim());
                    row = 1;
                    break;
                case 2:
                    column = Integer.parseInt(opt[0].trim());
                    row = Integer.parseInt(opt[1].trim());
                    break;
                default:
            }
            StringBuffer sb = new StringBuffer();
            // Emits an indented block of several lines rather than one statement. For example,
            // option "4,2" with no 1 starts with "ssd1 = new SevenSegmentDisplay[8];".
            sb.append(String.format("  ssd%d = new SevenSegmentDisplay[%d];\n", no, column * row));
            sb.append(String.format("  for (int r = 0; r < %d;    r++) {\n", row));
            sb.append(String.format("    for (int c = 0; c < %d; c++) {\n", column));
            // The generated index is row-major: with 4 columns, r=1 and c=2 give i=6.
            sb.append(String.format("      int i = (r * %d) + c;\n", column));
            sb.append("      String ssd_num = \"SSD \" + Integer.valueOf(i).toString();\n");
            // Each display is placed 144 px per column and 264 px per row from the base point. The
            // generated code does this sum, so x=16 and c=2 place it at 16 + 288 = 304.
            sb.append(String.format("      ssd%d[i] = new SevenSegmentDisplay(i , ssd_num, %s + c * 144, %s + r * 264);\n", no, x, y));
            sb.append("    }\n");
            sb.append("  }\n");
            result = sb.toString();
        } else if (deviceName.equals("NixieTube")) {
            int column = 1;
            int row = 1;
            // Parses the option exactly as the seven-segment case does, giving columns and
            // optional rows.
            String opt[] = option.split(",");
            switch (opt.length) {
                case 0:
                case 1:
                    column = Integer.parseInt(opt[0].trim());
                    row = 1;
                    break;
                case 2:
                    column = Integer.parseInt(opt[0].trim());
                    row = Integer.parseInt(opt[1].trim());
                    break;
                default:
            }
            StringBuffer sb = new StringBuffer();
            sb.append(String.format("  nixie%d = new NixieTube[%d];\n", no, column * row));
            sb.append(String.format("  for (int r = 0; r < %d;   r++) {\n", row));
            sb.append(String.format("    for (int c = 0; c < %d; c++) {\n", column));
            sb.append(String.format("      int i = (r * %d) + c;\n", column));
            sb.append("      String nixie_num = \"Nixie \" + Integer.valueOf(i).toString();\n");
            // Uses the same row-major layout as the seven-segment block, with steps of 168 px per
            // column and 460 px per row.
            sb.append(String.format("      nixie%d[i] = new NixieTube(i , nixie_num, %s + c * 168, %s + r * 460);\n", no, x, y));
            sb.append("    }\n");
            sb.append("  }\n");
            result = sb.toString();
        } else if (deviceName.equals("Lcd0802")) {
            // The LCD variants differ only in the final size number; the extra space before 802
            // keeps the four lines aligned.
            result = String.format("lcd%d = new Lcd(%d , %s, %s,  802);", no, no, x, y);
        } else if (deviceName.equals("Lcd1602")) {
            result = String.format("lcd%d = new Lcd(%d , %s, %s, 1602);", no, no, x, y);
        } else if (deviceName.equals("Lcd1608")) {
            result = String.format("lcd%d = new Lcd(%d , %s, %s, 1608);", no, no, x, y);
        } else if (deviceName.equals("Lcd2004")) {
            result = String.format("lcd%d = new Lcd(%d , %s, %s, 2004);", no, no, x, y);
        } else if (deviceName.equals("LedMatrix")) {
            int w = 1;
            int h = 1;
            // "8" gives an 8x1 matrix and "8,8" gives 8x8; more than two parts keep 1x1.
            String opt[] = option.split(",");
            switch (opt.length) {
                case 0:
                case 1:
                    w = Integer.parseInt(opt[0].trim());
                    h = 1;
                    break;
                case 2:
                    w = Integer.parseInt(opt[0].trim());
                    h = Integer.parseInt(opt[1].trim());
                    break;
                default:
            }
            result = String.format("ledmatrix%d = new LedMatrix(%d, \"LedMatrix %d\", %d, %d, %s, %s);", no, no, no, w, h, x, y);
        } else if (deviceName.equals("LedCube")) {
            // The cube starts at 3x3x3 and the option replaces the leading sizes only. For
            // example, "4,5" gives 4, 5, 3, while four or more parts keep all three defaults.
            int w = 3;
            int h = 3;
            int d = 3;
            String opt[] = option.split(",");
            switch (opt.length) {
                case 0:
                    break;
                case 1:
                    w = Integer.parseInt(opt[0].trim());
                    break;
                case 2:
                    w = Integer.parseInt(opt[0].trim());
                    h = Integer.parseInt(opt[1].trim());
                    break;
                case 3:
                    w = Integer.parseInt(opt[0].trim());
                    h = Integer.parseInt(opt[1].trim());
                    d = Integer.parseInt(opt[2].trim());
                    break;
                default:
            }
            // The display name embeds no, so no 2 yields "LedCube 2" and the field ledcube2.
            result = String.format("ledcube%d = new LedCube(%d, \"LedCube %d\", %d, %d, %d, %s, %s);", no, no, no, w, h, d, x, y);
        } else if (deviceName.equals("Duke")) {
            // Duke and Droid use only no and the position; any option text is ignored.
            result = String.format("duke%d = new Duke(%d , \"Duke %d\", %s, %s);", no, no, no, x, y);
        } else if (deviceName.equals("Droid")) {
            result = String.format("droid%d = new Droid(%d , \"Droid %d\", %s, %s);", no, no, no, x, y);
        }
        return result;
    }

    public String getVariablesDeclaration(int no) {
        String str[] = TypeComboBox.getSelectedItem().toString().split(":");
        String deviceName = str[0];
        // This declares the variable that getConstructor(no) assigns: Serial the SerialConsole
        // "Serial", SevenSegmentDisplay and NixieTube the arrays ssd<no> and nixie<no>, and
        // Lcd0802 ... Lcd2004 the Lcd lcd<no>.
        if (deviceName.equals("Serial")) {
            return "private  net.beldavel.emuduino.SerialConsole Serial;";
        } else if (deviceName.equals("SevenSegmentDisplay")) {
            return String.format("private  net.beldavel.emuduino.SevenSegmentDisplay[] ssd%d;", no);
        } else if (deviceName.equals("NixieTube")) {
            return String.format("private  net.beldavel.emuduino.NixieTube[] nixie%d;", no);
        } else if (deviceName.matches("Lcd(0802|1602|1608|2004)")) {
            return String.format("private  net.beldavel.emuduino.Lcd lcd%d;", no);
        }
        // Any other device type comes from the net.beldavel.emuduino package and the field name is
        // the lowercased device name plus no. For example, "Duke" with 1 gives "private
        // net.beldavel.emuduino.Duke duke1;", which matches the duke1 assigned by getConstructor.
        return "private  net.beldavel.emuduino." + deviceName + " " + deviceName.toLowerCase() + no + ";";
    }

    public String getDeviceName() {
        // An item without a colon returns its whole text.
        String str[] = getTypeComboBox_SelectedItem().split(":");
        String deviceName = str[0];
        return deviceName;
    }

    public String getDeviceAttribute1() {
        // An item "A:b:c" gives "b" here and "c" from getDeviceAttribute2; missing parts give "".
        String str[] = getTypeComboBox_SelectedItem().split(":");
        String attribute1 = "";
        if (str.length > 1) {
            attribute1 = str[1];
        }
        return attribute1;
    }

    public String getOption() {
        return OptionTextField.getText().trim();
    }

    public String getDeviceAttribute2() {
        String str[] = getTypeComboBox_SelectedItem().split(":");
        String attribute2 = "";
        if (str.length > 2) {
            attribute2 = str[2];
        }
        return attribute2;
    }

    /**
     * Changes only the stored number: the name text fields keep the names set in the constructor,
     * while the allocation lines use the new number.
     */
    public void setRXPinNo(int RX_PinNo) {
        this.RX_PinNo = RX_PinNo;
    }

    public void setTXPinNo(int TX_PinNo) {
        this.TX_PinNo = TX_PinNo;
    }

    public String getPinName() {
        return PinName;
    }

    /**
     * Only stores the prefix; the text fields are filled from it once, in the constructor.
     */
    public void setPinName(String PinName) {
        this.PinName = PinName;
    }

    public String getTypeData() {
        return TypeData;
    }

    /**
     * Only stores the string; TypeList and the combo items are not rebuilt.
     */
    public void setTypeData(String TypeData) {
        this.TypeData = TypeData;
    }

    /**
     * getOption and getConstructor read the text field, not this value.
     */
    public void setOptionData(String OptionData) {
        this.OptionData = OptionData;
    }

    /**
     * Returns the stored value, which the spinner does not update; the generated code uses the
     * spinner instead, so the two can differ after the user edits it.
     */
    public int getCoordX() {
        return coordX;
    }

    public void setCoordX(int coordX) {
        this.coordX = coordX;
    }

    public int getCoordY() {
        return coordY;
    }

    public void setCoordY(int coordY) {
        this.coordY = coordY;
    }

    int coordX = 0;
    int coordY = 0;

    /**
     * initComponents must run first, because every widget field stays null until it runs. The text
     * set afterwards replaces the placeholder text that initComponents puts in the fields.
     */
    public SerialConfigurationPanel(int RX_PinNo, int TX_PinNo, String PinName, String TypeData, String OptionData, int coordX, int coordY) {
        this.RX_PinNo = RX_PinNo;
        this.TX_PinNo = TX_PinNo;
        this.PinName = PinName;
        this.TypeData = TypeData;
        this.OptionData = OptionData;
        initComponents();
        // For example, prefix "D" with pins 0 and 1 shows "D0" and "D1".
        RX_PinNameTextField.setText(PinName + RX_PinNo);
        TX_PinNameTextField.setText(PinName + TX_PinNo);
        OptionTextField.setText(OptionData);
        TypeList = TypeData.split(",");

        this.coordX = coordX;
        this.coordY = coordY;

        for (int i = 0; i < TypeList.length; i++) {
            // The first item added becomes the initial selection of the combo box, so the order of
            // TypeData sets the default device.
            TypeComboBox.addItem(TypeList[i].trim());
        }
        xSpinner.setValue(coordX);
        ySpinner.setValue(coordY);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The layout puts the checkbox at the west edge and a two-column grid in the center, with
        // the pin names stacked in the first column and the type above the option in the second.
        // The X and Y spinners sit at the east edge.
        isUseCheckBox = new javax.swing.JCheckBox();
        itemPanel = new javax.swing.JPanel();
        PinNamePanel = new javax.swing.JPanel();
        RX_PinNameTextField = new javax.swing.JTextField();
        TX_PinNameTextField = new javax.swing.JTextField();
        Type_Option_Panel = new javax.swing.JPanel();
        TypeComboBox = new javax.swing.JComboBox();
        OptionTextField = new javax.swing.JTextField();
        coordPanel = new javax.swing.JPanel();
        xPanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        xSpinner = new javax.swing.JSpinner();
        yPanel = new javax.swing.JPanel();
        yLabel = new javax.swing.JLabel();
        ySpinner = new javax.swing.JSpinner();

        setLayout(new java.awt.BorderLayout());

        add(isUseCheckBox, java.awt.BorderLayout.WEST);

        itemPanel.setLayout(new java.awt.GridLayout(1, 2));

        PinNamePanel.setLayout(new java.awt.BorderLayout());

        RX_PinNameTextField.setText("RXPinName");
        PinNamePanel.add(RX_PinNameTextField, java.awt.BorderLayout.NORTH);

        TX_PinNameTextField.setText("TXPinName");
        PinNamePanel.add(TX_PinNameTextField, java.awt.BorderLayout.SOUTH);

        itemPanel.add(PinNamePanel);

        Type_Option_Panel.setLayout(new java.awt.BorderLayout());

        Type_Option_Panel.add(TypeComboBox, java.awt.BorderLayout.NORTH);

        OptionTextField.setText("Option");
        Type_Option_Panel.add(OptionTextField, java.awt.BorderLayout.SOUTH);

        itemPanel.add(Type_Option_Panel);

        add(itemPanel, java.awt.BorderLayout.CENTER);

        coordPanel.setLayout(new java.awt.GridLayout(1, 0));

        xPanel.setLayout(new java.awt.BorderLayout());

        xLabel.setText("X");
        xPanel.add(xLabel, java.awt.BorderLayout.WEST);

        // X runs from 0 to 2048 in steps of 16 and Y in steps of 8; the starting 0 is replaced by
        // the constructor's coordinates.
        xSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 16));
        xPanel.add(xSpinner, java.awt.BorderLayout.CENTER);

        coordPanel.add(xPanel);

        yPanel.setLayout(new java.awt.BorderLayout());

        yLabel.setText("Y");
        yPanel.add(yLabel, java.awt.BorderLayout.WEST);

        ySpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 8));
        yPanel.add(ySpinner, java.awt.BorderLayout.CENTER);

        coordPanel.add(yPanel);

        add(coordPanel, java.awt.BorderLayout.EAST);
    }

    private void OptionTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    // Variables declaration
    private javax.swing.JPanel PinNamePanel;
    private javax.swing.JTextField RX_PinNameTextField;
    private javax.swing.JTextField TX_PinNameTextField;
    private javax.swing.JPanel Type_Option_Panel;
    private javax.swing.JTextField OptionTextField;
    /**
     * The combo box is declared without a type argument and holds the trimmed strings from
     * TypeData.
     */
    private javax.swing.JComboBox TypeComboBox;
    private javax.swing.JPanel coordPanel;
    private javax.swing.JCheckBox isUseCheckBox;
    private javax.swing.JPanel itemPanel;
    private javax.swing.JLabel xLabel;
    private javax.swing.JPanel xPanel;
    private javax.swing.JSpinner xSpinner;
    private javax.swing.JLabel yLabel;
    private javax.swing.JPanel yPanel;
    private javax.swing.JSpinner ySpinner;
    // End of variables declaration
}
