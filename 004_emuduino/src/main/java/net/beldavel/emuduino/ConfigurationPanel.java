/*
 * A Swing row for one pin: a checkbox, a pin-name field, a device-type combo box and X/Y position
 * spinners. The constructor fills the widgets from its arguments. The combo box items come from a
 * comma-separated type string. The getters turn the current widget state into lines of Java
 * source: a pin constant, a field declaration and a constructor call. All of them name the device
 * by the text before the first colon of the selected type, so the three generated lines use the
 * same variable name.
 */
package net.beldavel.emuduino;

public class ConfigurationPanel extends javax.swing.JPanel {

    /**
     * Pin number used in every generated name; pin 5 with type "Led" yields the variable led5.
     */
    int PinNo = 0;
    String Name;
    String PinName;
    String TypeData;
    /**
     * TypeData split on commas; each piece is trimmed when it is added to the combo box.
     */
    String[] TypeList;

    public int getPinNo() {
        return PinNo;
    }

    public boolean isSelected() {
        return isUseCheckBox.isSelected();
    }

    public void setSelected(boolean b) {
        isUseCheckBox.setSelected(b);
    }

    /**
     * Example: name field "ledPin", pin 13, type "Led" gives "int     ledPin =  13;  // Led"; %10s
     * pads the name with leading spaces to width 10 and %3d pads the number to width 3.
     */
    public String getPinAllocation() {
        return String.format("int %10s = %3d;  // %s", PinNameTextField.getText(), PinNo, getTypeComboBox_SelectedItem());
    }

    /**
     * Throws NullPointerException when nothing is selected, which happens if the type list
     * produced no items.
     */
    public String getTypeComboBox_SelectedItem() {
        return TypeComboBox.getSelectedItem().toString();
    }

    public String getSpinnerValueX() {
        return xSpinner.getValue().toString();
    }

    public String getSpinnerValueY() {
        return ySpinner.getValue().toString();
    }

    public String getConstructor() {
        // Only the part before the first colon is used; anything after it is ignored here.
        String[] Cmd = TypeComboBox.getSelectedItem().toString().split(":");
        String DeviceName = Cmd[0];
        String x = xSpinner.getValue().toString().trim();
        String y = ySpinner.getValue().toString().trim();

        // Example: type "Led:out", pin 3, X 64, Y 16 gives led3 = new Led(3, "led3", 64, 16);
        return DeviceName.toLowerCase() + PinNo
                + " = new " + DeviceName + "(" + PinNo + ", "
                + "\"" + DeviceName.toLowerCase() + PinNo + "\""
                + ", " + x + ", " + y + ");";
    }

    public String getVariablesDeclaration() {
        String[] Cmd = TypeComboBox.getSelectedItem().toString().split(":");
        String DeviceName = Cmd[0];

        // Declares the same variable that getConstructor assigns, e.g. "private
        // net.beldavel.emuduino.Led led3;".
        return String.format("private  net.beldavel.emuduino.%s %s;", DeviceName, DeviceName.toLowerCase() + PinNo);
    }

    public void setPinNo(int PinNo) {
        this.PinNo = PinNo;
    }

    public String getPinName() {
        return PinNameTextField.getText();
    }

    public String getTypeData() {
        return TypeData;
    }

    public void setTypeData(String TypeData) {
        this.TypeData = TypeData;
    }

    /**
     * Returns the stored value from the constructor or the setter, not the spinner;
     * getSpinnerValueX reads what the user has set.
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
     * Creates new form ConfigurationPanel
     */
    public ConfigurationPanel(int PinNo, String PinName, String TypeData, int coordX, int coordY) {
        this.PinNo = PinNo;
        this.Name = Name;

        this.PinName = PinName;
        this.TypeData = TypeData;
        // The widgets are null until initComponents runs, so every widget setter must come after
        // this call.
        initComponents();
        isUseCheckBox.setText(Name);
        PinNameTextField.setText(PinName);
        TypeList = TypeData.split(",");
        this.coordX = coordX;
        this.coordY = coordY;
        for (int i = 0; i < TypeList.length; i++) {
            TypeComboBox.addItem(TypeList[i].trim());
        }
        // Spinner positions start from the coordinates passed in, overriding the model's initial
        // 0.
        xSpinner.setValue(coordX);
        ySpinner.setValue(coordY);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        isUseCheckBox = new javax.swing.JCheckBox();
        itemPanel = new javax.swing.JPanel();
        PinNameTextField = new javax.swing.JTextField();
        TypeComboBox = new javax.swing.JComboBox<>();
        coordPanel = new javax.swing.JPanel();
        xPanel = new javax.swing.JPanel();
        xLabel = new javax.swing.JLabel();
        xSpinner = new javax.swing.JSpinner();
        yLabel = new javax.swing.JLabel();
        ySpinner = new javax.swing.JSpinner();

        setLayout(new java.awt.BorderLayout());

        // BorderLayout places the checkbox left, the name and type in the centre, and the
        // coordinates right.
        add(isUseCheckBox, java.awt.BorderLayout.WEST);

        PinNameTextField.setText("PinName");
        itemPanel.add(PinNameTextField);

        itemPanel.add(TypeComboBox);

        add(itemPanel, java.awt.BorderLayout.CENTER);

        coordPanel.setLayout(new java.awt.GridLayout(1, 0));

        xLabel.setText("X");
        xPanel.add(xLabel);

        // X runs from 0 to 2048 and the arrows step by 16; Y below uses steps of 8.
        xSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 16));
        xPanel.add(xSpinner);

        yLabel.setText("Y");
        // The Y label and spinner also go into xPanel, so all four coordinate widgets share one
        // row.
        xPanel.add(yLabel);

        ySpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 8));
        xPanel.add(ySpinner);

        coordPanel.add(xPanel);

        add(coordPanel, java.awt.BorderLayout.EAST);
    }


    private javax.swing.JTextField PinNameTextField;
    private javax.swing.JComboBox TypeComboBox;
    private javax.swing.JPanel coordPanel;
    private javax.swing.JCheckBox isUseCheckBox;
    private javax.swing.JPanel itemPanel;
    private javax.swing.JLabel xLabel;
    private javax.swing.JPanel xPanel;
    private javax.swing.JSpinner xSpinner;
    private javax.swing.JLabel yLabel;
    private javax.swing.JSpinner ySpinner;
}
