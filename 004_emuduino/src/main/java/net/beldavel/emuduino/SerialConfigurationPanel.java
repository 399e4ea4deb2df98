/*
 * Holds one serial device slot in a configuration form and turns what the user picked into Java
 * source text. The constructor fills two pin-name fields, a type combo box, an option field and
 * X/Y spinners. The combo box is filled from the comma-separated TypeData. Each getter re-reads
 * those widgets when called and keys its output on the part of the selected entry before the first
 * ':'. It returns a pin declaration, a field declaration or constructor code. Names in the
 * generated code end in the caller's n, so getVariablesDeclaration and getConstructor agree only
 * when given the same n.
 */
package net.beldavel.emuduino;

import javax.swing.JPanel;

public class SerialConfigurationPanel extends JPanel {
    public SerialConfigurationPanel(int RX_PinNo, int TX_PinNo, String PinName, String TypeData, 
            String OptionData, int coordX, int coordY) {
        
        this.RX_PinNo   = RX_PinNo;
        this.TX_PinNo   = TX_PinNo;
        this.PinName    = PinName;
        this.TypeData   = TypeData;
        this.OptionData = OptionData;
        
        // initComponents must run first, because the text fields, combo box and spinners used
        // below are null until it creates them. Its placeholder texts are overwritten right after.
        this.initComponents();
	// Each name field starts as PinName followed by the pin number, e.g. PinName "pin" with
	// RX_PinNo 0 gives "pin0". The user may edit it, and the allocation getters use the edited
	// text.
	RX_PinNameTextField.setText(PinName + RX_PinNo);
	TX_PinNameTextField.setText(PinName + TX_PinNo);
	OptionTextField.setText(OptionData);
        
        // TypeData holds entries separated by commas, and each entry may carry ':'-separated
        // attributes. A null TypeData throws NullPointerException here.
        TypeList = TypeData.split(",");
        this.coordX = coordX;
        this.coordY = coordY;
       
        for (int i = 0; i < TypeList.length; i++) {
            // Trimming turns "Serial, Lcd1602" into the items "Serial" and "Lcd1602", which the
            // exact equals checks in getConstructor and getVariablesDeclaration need.
            TypeComboBox.addItem(TypeList[i].trim());
        }  
        xSpinner.setValue(coordX);
        ySpinner.setValue(coordY);
    }
    /**
     * The defaults 0 and 1 are always replaced by the constructor's arguments.
     */
    int RX_PinNo = 0;
    int TX_PinNo = 1;
    String PinName;
    String TypeData;
    String OptionData;
    String TypeList[];
    
    public int getRX_PinNo() {
        return RX_PinNo;
    }
    
    public int getTX_PinNo() {
        return TX_PinNo;
    }
    
    /**
     * Reports the panel's "use" checkbox, which starts unchecked.
     */
    public boolean isSelected() {
        return isUseCheckBox.isSelected();
    }

    public String getRX_PinAllocation() {
	// Pads the name to 4 and the number to 3 characters, e.g. name "RX", pin 0, type "Serial"
	// gives "int   RX =   0;  // Serial".
	return String.format("int %4s = %3d;  // %s", RX_PinNameTextField.getText(), RX_PinNo, getTypeComboBox_SelectedItem());
    }

    public String getTX_PinAllocation() {
	return String.format("int %4s = %3d;  // %s", TX_PinNameTextField.getText(), TX_PinNo, getTypeComboBox_SelectedItem());
    }

    public String getTypeComboBox_SelectedItem() {
	// Returns the whole entry, including any ':' attributes, while the generators below use only
	// the part before the first ':'.
	return TypeComboBox.getSelectedItem().toString();
    }

    // 接続された各シリアルのコンストラクタの生成
    public String getConstructor(int n) {
        String result = "";
        
	String device_name = "";

        String[] selected = TypeComboBox.getSelectedItem().toString().split(":");
	device_name = selected[0];

        String option = OptionTextField.getText().trim();
	// The spinner values are pasted as text into the generated code as the position arguments.
	String x = xSpinner.getValue().toString().trim();
	String y = ySpinner.getValue().toString().trim();
    
        if (device_name.equals("Serial")) {
            result = (String.format("Serial = new SerialConsole(%s, %s);", x, y));
        } else
	if (device_name.equals("SevenSegmentDisplay")) {
	    int column = 1;
	    int row    = 1;
	    String[] opt;
            StringBuffer sb = new StringBuffer();
	    opt = option.split(",");
	    // One field sets the column count with one row, and two fields set columns and rows. Three
	    // or more fields leave a single 1x1 display, and a non-numeric field throws
	    // NumberFormatException.
	    switch (opt.length) {
	    case 0:
	    case 1:	column = Integer.parseInt(opt[0].trim());
                        row    = 1;
			break;
	    case 2:	column = Integer.parseInt(opt[0].trim());
                        row    = Integer.parseInt(opt[1].trim());
	    default:    break;
	    }
	    // With option "4,2", n=1, x=0 and y=16, this generates an ssd1 array of 8 with i = r*4 +
	    // c. Each display is placed at 0 + c*144, 16 + r*264, so element 5 (r=1, c=1) lands at
	    // 144, 280.
	    sb.append(String.format("  ssd%d = new SevenSegmentDisplay[%d];\n",n,column*row));
	    sb.append(String.format("  for (int r = 0; r < %d;    r++) {\n",row));
	    sb.append(String.format("    for (int c = 0; c < %d; c++) {\n",column));
	    sb.append(String.format("      int i = (r * %d) + c;\n",column));
	    sb.append("      String ssd_num = \"SSD \" + Integer.valueOf(i).toString();\n");
	    sb.append(String.format("      ssd%d[i] = new SevenSegmentDisplay(i , ssd_num, %s + c * 144, %s + r * 264);\n",n,x,y));
	    sb.append("    }\n");
	    sb.append("  }\n");
	    result = sb.toString();
	} else
	if (device_name.equals("NixieTube")) {
	    int column = 1;
	    int row    = 1;
	    String[] opt;
            StringBuffer sb = new StringBuffer();
	    opt = option.split(",");
	    switch (opt.length) {
	    case 0:
	    case 1:	column = Integer.parseInt(opt[0].trim());
                        row    = 1;
			break;
	    case 2:	column = Integer.parseInt(opt[0].trim());
                        row    = Integer.parseInt(opt[1].trim());
	    default:    break;
	    }
	    // The layout matches the seven-segment case but with cells 168 wide and 460 high, e.g.
	    // option "3" yields nixie<n> of 3 tubes in one row.
	    sb.append(String.format("  nixie%d = new NixieTube[%d];\n",n,column*row));
	    sb.append(String.format("  for (int r = 0; r < %d;   r++) {\n",row));
	    sb.append(String.format("    for (int c = 0; c < %d; c++) {\n",column));
	    sb.append(String.format("      int i = (r * %d) + c;\n",column));
	    sb.append("      String nixie_num = \"Nixie \" + Integer.valueOf(i).toString();\n");
	    sb.append(String.format("      nixie%d[i] = new NixieTube(i , nixie_num, %s + c * 168, %s + r * 460);\n",n,x,y));
	    sb.append("    }\n");
	    sb.append("  }\n");
	    result = sb.toString();
	} else
	if (device_name.equals("Lcd0802")) {
	    // The four Lcd variants differ only in the last number. n serves as both the name suffix
	    // and the first argument.
	    result = (String.format("lcd%d = new Lcd(%d , %s, %s,  802);", n,n,x,y));
        } else
	if (device_name.equals("Lcd1602")) {
	    result = (String.format("lcd%d = new Lcd(%d , %s, %s, 1602);", n,n,x,y));
        } else
	if (device_name.equals("Lcd1608")) {
	    result = (String.format("lcd%d = new Lcd(%d , %s, %s, 1608);", n,n,x,y));
        } else
	if (device_name.equals("Lcd2004")) {
	    result = (String.format("lcd%d = new Lcd(%d , %s, %s, 2004);", n,n,x,y));
        } else
	if (device_name.equals("LedMatrix")) {
	    int width  = 1;
	    int height = 1;
	    String[] opt = option.split(",");
	    switch (opt.length) {
	    case 0:
	    // Unlike the display grids, the width and height go straight to one LedMatrix rather than
	    // sizing an array. A single field sets width with height 1.
	    case 1:	width  = Integer.parseInt(opt[0].trim());
                        height = 1;
			break;
	    case 2:	width  = Integer.parseInt(opt[0].trim());
                        height = Integer.parseInt(opt[1].trim());
	    default:    break;
	    }
	    result = (String.format("ledmatrix%d = new LedMatrix(%d, \"LedMatrix %d\", %d, %d, %s, %s);", n,n,n,width,height,x,y));
        } else
	if (device_name.equals("LedCube")) {
	    int width  = 3;
	    int height = 3;
	    int depth  = 3;
	    String[] opt = option.split(",");
	    // Each dimension defaults to 3, and one to three fields override width, height and depth
	    // in that order. Option "4,2" gives 4, 2, 3, and any other field count keeps 3, 3, 3.
	    switch (opt.length) {
	    case 1:	width  = Integer.parseInt(opt[0].trim());
			break;
	    case 2:	width  = Integer.parseInt(opt[0].trim());
                        height = Integer.parseInt(opt[1].trim());
			break;
	    case 3:	width  = Integer.parseInt(opt[0].trim());
                        height = Integer.parseInt(opt[1].trim());
			depth  = Integer.parseInt(opt[2].trim());
			break;
	    default:    break;
	    }
	    result = (String.format("ledcube%d = new LedCube(%d, \"LedCube %d\", %d, %d, %d, %s, %s);", n,n,n,width,height,depth,x,y));
        } else
	if (device_name.equals("Duke")) {
	    // Duke and Droid take n as their first argument and a label built from the type and n,
	    // e.g. "Duke 2".
	    result = (String.format("duke%d = new Duke(%d , \"Duke %d\", %s, %s);", n,n,n,x,y));
        } else
	if (device_name.equals("Droid")) {
	    result = (String.format("droid%d = new Droid(%d , \"Droid %d\", %s, %s);", n,n,n,x,y));
	}

        // An entry whose name matches none of the cases above yields "".
        return result;
    }

    /**
     * Uses the same before-the-first-':' rule as getConstructor, so it always declares the type
     * chosen there.
     */
    public String getVariablesDeclaration(int n) {
	String device_name = "";

        String[] selected = TypeComboBox.getSelectedItem().toString().split(":");
	device_name = selected[0];

        // This declares the variable that getConstructor(n) assigns: Serial the SerialConsole
        // "Serial", SevenSegmentDisplay and NixieTube the arrays ssd<n> and nixie<n>, and
        // Lcd0802 ... Lcd2004 the Lcd lcd<n>.
        if (device_name.equals("Serial")) {
            return "private  net.beldavel.emuduino.SerialConsole Serial;";
        } else
	if (device_name.equals("SevenSegmentDisplay")) {
	    return String.format("private  net.beldavel.emuduino.SevenSegmentDisplay[] ssd%d;", n);
	} else
	if (device_name.equals("NixieTube")) {
	    return String.format("private  net.beldavel.emuduino.NixieTube[] nixie%d;", n);
	} else
	if (device_name.matches("Lcd(0802|1602|1608|2004)")) {
	    return String.format("private  net.beldavel.emuduino.Lcd lcd%d;", n);
	}
        // Any other type, e.g. "Duke" with n=2, gives "private  net.beldavel.emuduino.Duke duke2;",
        // which matches the duke2 name used by getConstructor.
        return "private  net.beldavel.emuduino." + device_name + " " + device_name.toLowerCase() + n + ";";
    }

    public String getDeviceName() {
	String device_name = "";
	String[] temp;

	// An entry "A:B:C" yields "A" here, "B" from getDeviceAttribute1 and "C" from
	// getDeviceAttribute2. An entry without ':' yields the whole entry.
	temp = getTypeComboBox_SelectedItem().split(":");
	device_name = temp[0];

	return device_name;
    }

    public String getDeviceAttribute1() {
	String attribute1 = "";
	String[] temp;

	temp = getTypeComboBox_SelectedItem().split(":");
	// A missing part gives "" rather than an index exception.
	if (temp.length > 1)
	    attribute1 = temp[1];

	return attribute1;
    }

    public String getOption() {
	// This is the same trimmed text that getConstructor splits on commas.
	return OptionTextField.getText().trim();
    }

    public String getDeviceAttribute2() {
	String attribute2 = "";
	String[] temp;

	temp = getTypeComboBox_SelectedItem().split(":");
	if (temp.length > 2)
	    attribute2 = temp[2];

	return attribute2;
    }

    /**
     * Changes only the number printed by getRX_PinAllocation, while the name field keeps the text
     * built in the constructor.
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
   
    public void setTypeData(String TypeData) {
        this.TypeData = TypeData;
    }
    
    /**
     * Stores the field only, whereas getOption and getConstructor read OptionTextField, which
     * keeps its current text.
     */
    public void setOptionData(String OptionData) {
	this.OptionData = OptionData;
    }

    public int getCoordX() { return coordX; }
    public void setCoordX(int coordX) { this.coordX = coordX; }
    public int getCoordY() { return coordY; }
    public void setCoordY(int coordY) { this.coordY = coordY; }

    /**
     * The constructor also loads these starting coordinates into the spinners.
     */
    int coordX = 0;
    int coordY = 0;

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
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        isUseCheckBox = new javax.swing.JCheckBox();
        itemPanel = new javax.swing.JPanel();
        PinNamePanel = new javax.swing.JPanel();
        RX_PinNameTextField = new javax.swing.JTextField();
        TX_PinNameTextField = new javax.swing.JTextField();
        Type_Option_Panel = new javax.swing.JPanel();
        TypeComboBox = new javax.swing.JComboBox<String>();
        OptionTextField = new javax.swing.JTextField();
        coordPanel = new javax.swing.JPanel();
        xPanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        xSpinner = new javax.swing.JSpinner();
        yLabel = new javax.swing.JLabel();
        ySpinner = new javax.swing.JSpinner();

        // The checkbox goes WEST, the name and type/option panels CENTER, and the coordinate
        // spinners EAST.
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

        // X steps by 16 and Y steps by 8, and both range from 0 to 2048.
        xSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 16));
        xPanel.add(xSpinner);

        yLabel.setText("Y");
        // The Y label and spinner are also added to xPanel, so both coordinates sit in one row.
        xPanel.add(yLabel);

        ySpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 8));
        xPanel.add(ySpinner);

        coordPanel.add(xPanel);

        add(coordPanel, java.awt.BorderLayout.EAST);

    }

    private void OptionTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }
    
    
}
