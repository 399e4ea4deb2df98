/*
 * One configuration row for a serial or display device. It has a "use" checkbox, fields for the RX
 * and TX pin names, a device-type combo box with an option field, and X/Y spinners. The combo
 * items come from comma-separated TypeData, and each item has the form "Name:attr1:attr2"; the
 * getters split it on ":" to get the device name and its attributes. From the widget contents at
 * the time of the call, the getters produce Java source text: pin allocation lines, a field
 * declaration and the statement that constructs the device. The pin numbers and coordinate setters
 * only store values and do not refresh the widgets.
 */
package net.beldavel.emuduino;

public class SerialConfigurationPanel extends javax.swing.JPanel {

    int RX_PinNo = 0;
    int TX_PinNo = 1;

    public int getRX_PinNo() {
        return RX_PinNo;
    }

    public int getTX_PinNo() {
        return TX_PinNo;
    }

    public boolean isSelected() {
        return isUseCheckBox.isSelected();
    }

    /**
     * Builds a source line from the current RX name text, padded on the left to width 4, with the
     * pin number padded to width 3. For example, name "RX", pin 0 and type "Serial" give "int   RX
     * =   0;  // Serial".
     */
    public String getRX_PinAllocation() {
        return String.format("int %4s = %3d;  // %s", RX_PinNameTextField.getText(), RX_PinNo, this.getTypeComboBox_SelectedItem());
    }

    public String getTX_PinAllocation() {
        return String.format("int %4s = %3d;  // %s", TX_PinNameTextField.getText(), TX_PinNo, this.getTypeComboBox_SelectedItem());

    }

    /**
     * Gives the whole item including any ":" attributes, while getDeviceName keeps only the part
     * before the first colon.
     */
    public String getTypeComboBox_SelectedItem() {
        return (TypeComboBox.getSelectedItem()).toString();
    }

    /**
     * Returns the constructor statement for the selected device, naming its variable with suffix
     * n. It matches the declaration from getVariablesDeclaration(n). The spinner values are
     * inserted as literal text, and a device name with no branch here yields "".
     */
    public String getConstructor(int n) {
        String result = "";
        String tmp_buf[] = (TypeComboBox.getSelectedItem()).toString().split(":");
        String DeviceName = tmp_buf[0];
        String option = OptionTextField.getText().trim();
        String x = xSpinner.getValue().toString().trim();
        String y = ySpinner.getValue().toString().trim();

        if (DeviceName.equals("Serial")) {
            // Serial ignores n and always assigns the single variable "Serial".
            result = String.format("Serial = new SerialConsole(%s, %s);", x, y);
        } else {
            if (DeviceName.equals("SevenSegmentDisplay")) {
                StringBuffer sb = new StringBuffer();
                int column = 1;
                int row = 1;
                // The option is "columns[,rows]". For example, "3,2" gives a 3x2 grid and an array
                // of 6. One part sets rows to 1, and three or more parts fall to the default and
                // keep 1x1. An empty option reaches parseInt("") and throws NumberFormatException.
                String tmp[] = option.split(",");
                switch (tmp.length) {
                    case 0:
                    case 1:
                        column = Integer.parseInt(tmp[0].trim());
                        row = 1;
                        break;
                    case 2:
                        column = Integer.parseInt(tmp[0].trim());
                        row = Integer.parseInt(tmp[1].trim());
                        break;
                    default:
                        break;
                }

                sb.append(String.format("  ssd%d = new SevenSegmentDisplay[%d];\n", n, column * row));
                sb.append(String.format("  for (int r = 0; r < %d;    r++) {\n", row));
                sb.append(String.format("    for (int c = 0; c < %d; c++) {\n", column));
                sb.append(String.format("      int i = (r * %d) + c;\n", column));
                sb.append("      String ssd_num = \"SSD \" + Integer.valueOf(i).toString();\n");
                // Emits code that places display i at x + c*144 and y + r*264, so neighbours sit
                // one 144x264 cell apart.
                sb.append(String.format("      ssd%d[i] = new SevenSegmentDisplay(i , ssd_num, %s + c * 144, %s + r * 264);\n", n, x, y));
                sb.append("    }\n");
                sb.append("  }\n");

                result = sb.toString();

            } else if (DeviceName.equals("NixieTube")) {

                int column = 1;
                int row = 1;
                String tmp[] = option.split(",");
                switch (tmp.length) {
                    case 0:
                    case 1:
                        column = Integer.parseInt(tmp[0].trim());
                        row = 1;
                        break;
                    case 2:
                        column = Integer.parseInt(tmp[0].trim());
                        row = Integer.parseInt(tmp[1].trim());
                        break;
                    default:
                        break;
                }
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("  nixie%d = new NixieTube[%d];\n", n, column * row));
                sb.append(String.format("  for (int r = 0; r < %d;   r++) {\n", row));
                sb.append(String.format("    for (int c = 0; c < %d; c++) {\n", column));
                sb.append(String.format("      int i = (r * %d) + c;\n", column));
                sb.append("      String nixie_num = \"Nixie \" + Integer.valueOf(i).toString();\n");
                // Spaces the tubes 168 px across and 460 px down. For example, option "3" with x =
                // 0 and n = 0 builds nixie0 with three tubes at x = 0, 168 and 336.
                sb.append(String.format("      nixie%d[i] = new NixieTube(i , nixie_num, %s + c * 168, %s + r * 460);\n", n, x, y));
                sb.append("    }\n");
                sb.append("  }\n");
                result = sb.toString();
            } else if (DeviceName.equals("Lcd0802")) {
                // The four LCD kinds differ only in the number passed last. For example, Lcd1602
                // with n = 1, x = 16 and y = 8 gives "lcd1 = new Lcd(1 , 16, 8, 1602);".
                result = String.format("lcd%d = new Lcd(%d , %s, %s,  802);", n, n, x, y);
            } else if (DeviceName.equals("Lcd1602")) {
                result = String.format("lcd%d = new Lcd(%d , %s, %s, 1602);", n, n, x, y);
            } else if (DeviceName.equals("Lcd1608")) {
                result = String.format("lcd%d = new Lcd(%d , %s, %s, 1608);", n, n, x, y);
            } else if (DeviceName.equals("Lcd2004")) {
                result = String.format("lcd%d = new Lcd(%d , %s, %s, 2004);", n, n, x, y);
            } else if (DeviceName.equals("Duke")) {
                result = String.format("duke%d = new Duke(%d , \"Duke %d\", %s, %s);", n, n, n, x, y);
            } else if (DeviceName.equals("Droid")) {
                result = String.format("droid%d = new Droid(%d , \"Droid %d\", %s, %s);", n, n, n, x, y);
            }
        }
        return result;
    }

    /**
     * Declares the variable that getConstructor(n) assigns. Example: "Duke" with n = 0 gives
     * "private  net.beldavel.emuduino.Duke duke0;". Serial gives the SerialConsole "Serial",
     * SevenSegmentDisplay and NixieTube the arrays {@code ssd<n>} and {@code nixie<n>}, and
     * Lcd0802 ... Lcd2004 the Lcd {@code lcd<n>}.
     */
    public String getVariablesDeclaration(int n) {
        String tmp_buf[] = (TypeComboBox.getSelectedItem().toString()).split(":");
        String DeviceName = tmp_buf[0];
        if (DeviceName.equals("Serial")) {
            return "private  net.beldavel.emuduino.SerialConsole Serial;";
        } else if (DeviceName.equals("SevenSegmentDisplay")) {
            return String.format("private  net.beldavel.emuduino.SevenSegmentDisplay[] ssd%d;", n);
        } else if (DeviceName.equals("NixieTube")) {
            return String.format("private  net.beldavel.emuduino.NixieTube[] nixie%d;", n);
        } else if (DeviceName.matches("Lcd(0802|1602|1608|2004)")) {
            return String.format("private  net.beldavel.emuduino.Lcd lcd%d;", n);
        }
        // Any other name is declared with its lower-cased name as the variable, e.g. "Droid" with
        // n = 2 gives "droid2", which matches the variable getConstructor assigns.
        return "private  net.beldavel.emuduino." + DeviceName + " " + DeviceName.toLowerCase() + n + ";";
    }

    public String getDeviceName() {
        String tmp_buf[] = this.getTypeComboBox_SelectedItem().split(":");
        String DeviceName = tmp_buf[0];
        return DeviceName;
    }

    /**
     * Second ":"-separated part of the selected item, or "" if the item has none. For example,
     * "A:B:C" gives "B".
     */
    public String getDeviceAttribute1() {
        String tmp_buf[] = this.getTypeComboBox_SelectedItem().split(":");
        String attribute1 = "";
        if (tmp_buf.length > 1) {
            attribute1 = tmp_buf[1];
        }
        return attribute1;
    }

    public String getOption() {
        return (OptionTextField.getText()).trim();
    }

    /**
     * Third ":"-separated part, or "" when the item has fewer than three parts.
     */
    public String getDeviceAttribute2() {
        String tmp_buf[] = this.getTypeComboBox_SelectedItem().split(":");
        String attribute2 = "";
        if (tmp_buf.length > 2) {
            attribute2 = tmp_buf[2];
        }
        return attribute2;
    }

    /**
     * Only the stored number changes; the pin name text field keeps the text set at construction,
     * while getRX_PinAllocation uses the new number.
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

    public void setPinName(String PinName) {
        this.PinName = PinName;
    }

    public String getTypeData() {
        return TypeData;
    }

    /**
     * Stores the string only; the combo box items were built once in the constructor and are not
     * rebuilt.
     */
    public void setTypeData(String TypeData) {
        this.TypeData = TypeData;
    }

    public void setOptionData(String OptionData) {
        this.OptionData = OptionData;
    }

    public int getCoordX() {
        return coordX;
    }

    /**
     * The spinners are not updated, and getConstructor reads the spinners rather than this field.
     */
    public void setCoordX(int coordX) {
        this.coordX = coordX;
    }

    public int getCoordY() {
        return coordY;
    }

    public void setCoordY(int coordY) {
        this.coordY = coordY;
    }

    String PinName;
    String TypeData;
    String OptionData;
    String TypeList[];
    int coordX = 0;
    int coordY = 0;

    /**
     * The pin name fields start as PinName plus the pin number, e.g. "D" and 0 give "D0". TypeData
     * is split on commas, and each trimmed part becomes one combo item.
     */
    public SerialConfigurationPanel(int RX_PinNo, int TX_PinNo, String PinName, String TypeData, String OptionData, int coordX, int coordY) {
        this.RX_PinNo = RX_PinNo;
        this.TX_PinNo = TX_PinNo;
        this.PinName = PinName;
        this.TypeData = TypeData;
        this.OptionData = OptionData;

        initComponents();

        RX_PinNameTextField.setText(PinName + RX_PinNo);
        TX_PinNameTextField.setText(PinName + TX_PinNo);
        OptionTextField.setText(OptionData);
        TypeList = TypeData.split(",");
        this.coordX = coordX;
        this.coordY = coordY;

        for (int i = 0; i < TypeList.length; i++) {
            TypeComboBox.addItem(TypeList[i].trim());
        }

        // Spinner values are limited by the models set in initComponents to 0..2048.
        xSpinner.setValue(coordX);
        ySpinner.setValue(coordY);
    }

    /**
     * Builds the panel's components.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        isUseCheckBox = new javax.swing.JCheckBox();
        itemPanel = new javax.swing.JPanel();
        PinNamePanel = new javax.swing.JPanel();
        RX_PinNameTextField = new javax.swing.JTextField();
        TX_PinNameTextField = new javax.swing.JTextField();
        Type_Option_Panel = new javax.swing.JPanel();
        TypeComboBox = new javax.swing.JComboBox<>();
        OptionTextField = new javax.swing.JTextField();
        coordPanel = new javax.swing.JPanel();
        xPanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        xSpinner = new javax.swing.JSpinner();
        yLabel = new javax.swing.JLabel();
        ySpinner = new javax.swing.JSpinner();

        setLayout(new java.awt.BorderLayout());
        add(isUseCheckBox, java.awt.BorderLayout.WEST);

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

        xLabel.setText("X");
        xPanel.add(xLabel);

        // X steps by 16 and Y by 8. Both spinners and their labels are added to xPanel.
        xSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 16));
        xPanel.add(xSpinner);

        yLabel.setText("Y");
        xPanel.add(yLabel);

        ySpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 8));
        xPanel.add(ySpinner);

        coordPanel.add(xPanel);

        add(coordPanel, java.awt.BorderLayout.EAST);
    }

    private void OptionTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }


    private javax.swing.JTextField OptionTextField;
    private javax.swing.JPanel PinNamePanel;
    private javax.swing.JTextField RX_PinNameTextField;
    private javax.swing.JTextField TX_PinNameTextField;
    private javax.swing.JComboBox TypeComboBox;
    private javax.swing.JPanel Type_Option_Panel;
    private javax.swing.JPanel coordPanel;
    private javax.swing.JCheckBox isUseCheckBox;
    private javax.swing.JPanel itemPanel;
    private javax.swing.JLabel xLabel;
    private javax.swing.JPanel xPanel;
    private javax.swing.JSpinner xSpinner;
    private javax.swing.JLabel yLabel;
    private javax.swing.JSpinner ySpinner;
}
