/*
 * One Swing row that configures a single pin: a use checkbox, an editable pin name, a device-type
 * combo box filled from a comma-separated list, and X/Y position spinners. Its getters turn the
 * current widget values into generated Java source text: a pin constant, a field declaration and a
 * constructor call. The declaration and the base constructor call name the variable from the
 * lowercase type plus the pin number. Subclasses override getConstructor for devices that need
 * more than number, name and position.
 */
package net.beldavel.emuduino;

public class ConfigurationPanel extends javax.swing.JPanel {

    int PinNo = 0;
    String Name;
    String PinName;
    String TypeData;

    /**
     * Holds TypeData split on commas; each entry is trimmed before it becomes a combo box item.
     */
    String[] TypeList;

    public int getPinNo() {
        return PinNo;
    }

    public boolean isSelected() {
        return isUseCheckBox.isSelected();
    }

    /**
     * With name field "led", pin 13 and item "LED" this gives "int        led =  13;  // LED",
     * with the name right-aligned in ten columns and the number in three.
     */
    public String getPinAllocation() {
        return String.format("int %10s = %3d;  // %s", PinNameTextField.getText(), PinNo, getTypeComboBox_SelectedItem());
    }

    public String getTypeComboBox_SelectedItem() {
            return TypeComboBox.getSelectedItem().toString();
    }

    public String getSpinnerValueX() {
        return xSpinner.getValue().toString();
    }

    public   String getSpinnerValueY() {
        return ySpinner.getValue().toString();
    }

    /**
     * With item "LED", pin 13 and spinners 16 and 8 this returns "led13 = new LED(13, "led13", 16,
     * 8);", where the variable name and the display name are both the lowercase type plus the pin
     * number.
     */
    public String getConstructor() {
        String deviceName;
        String[] parts = TypeComboBox.getSelectedItem().toString().split(":");
        deviceName = parts[0];
        String x, y;
        x = xSpinner.getValue().toString().trim();
        y = ySpinner.getValue().toString().trim();
        return deviceName.toLowerCase() + PinNo + " = new " + deviceName + "(" + PinNo + ", \"" + deviceName.toLowerCase() + PinNo + "\", " + x + ", " + y + ");";
    }

    public String getVariablesDeclaration() {
        String deviceName;
        deviceName = TypeComboBox.getSelectedItem().toString().split(":")[0];
        // The device name must match a class in net.beldavel.emuduino for the generated declaration
        // to compile.
        return String.format("private  net.beldavel.emuduino.%s %s;", deviceName, deviceName.toLowerCase() + PinNo);
    }

    /**
     * Changes the number used in later generated names, but no widget shows it, so the UI stays
     * unchanged.
     */
    public void setPinNo(int PinNo) {
        this.PinNo = PinNo;
    }

    /**
     * Reads the text field, so user edits are included; the PinName field keeps only the
     * constructor value.
     */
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
     * These get and set the stored fields only; the spinners take these values just once, in the
     * constructor, and the generated code reads the spinners rather than these fields.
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
    public ConfigurationPanel(int PinNo,String PinName,String TypeData,int coordX,int coordY) {
        // initComponents must run before any widget is touched, since the widget fields stay null
        // until it creates them.
        this.PinNo = PinNo;
        this.Name = Name;
        this.PinName =PinName;
        this.TypeData = TypeData;
        initComponents();
        isUseCheckBox.setText(Name);
        PinNameTextField.setText(PinName);
        
        // A JComboBox with the default model selects the first item added, so the first listed
        // type is the initial choice.
        TypeList = TypeData.split(",");
        this.coordX = coordX;
        this.coordY = coordY;
        
        for (int i = 0; i < TypeList.length; i++) {
            TypeComboBox.addItem(TypeList[i].trim());
        }
        xSpinner.setValue(coordX);
        ySpinner.setValue(coordY);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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

        add(isUseCheckBox, java.awt.BorderLayout.WEST);

        PinNameTextField.setText("PinName");
        itemPanel.add(PinNameTextField);

        itemPanel.add(TypeComboBox);

        add(itemPanel, java.awt.BorderLayout.CENTER);

        coordPanel.setLayout(new java.awt.GridLayout(1, 0));

        xLabel.setText("X");
        xPanel.add(xLabel);

        // X steps by 16 and Y by 8, both within 0 to 2048.
        xSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 16));
        xPanel.add(xSpinner);

        yLabel.setText("Y");
        xPanel.add(yLabel);

        ySpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 2048, 8));
        xPanel.add(ySpinner);

        coordPanel.add(xPanel);

        add(coordPanel, java.awt.BorderLayout.EAST);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    // End of variables declaration//GEN-END:variables
}
