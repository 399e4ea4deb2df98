/*
 * Generates Java source lines for an analog pin whose selected type is a Slider or a
 * DataReproducer, reading everything from the inherited combo box and X/Y spinners. The selected
 * item is parsed as colon-separated fields: device class name, a label prefix and, for sliders, an
 * orientation. getConstructor supplies the creation statement, and the two function builders each
 * supply one switch case for analog reads or writes on this pin.
 */
package net.beldavel.emuduino;

public  class AnalogConfigurationPanel extends ConfigurationPanel {
    
    public AnalogConfigurationPanel(int PinNo, String PinName, String TypeData, int coordX ,int coordY) {
       super(PinNo,PinName,TypeData,coordX, coordY);
   }

    /*
     * コンストラクタの記述作成を個別に実装する。
     */
    @Override    
    public String getConstructor(){
        String deviceName;
        String deviceOption1;
        String deviceOption2;
        String x ,y;

        // Unlike the attribute getters, this indexes parts[1] and parts[2] unchecked, so the item
        // needs three fields with a non-empty last one, or an ArrayIndexOutOfBoundsException is
        // thrown; e.g. "Slider:A:HORIZONTAL" at pin 3 yields slider3 labelled "A3" and sized 384
        // by 120.
        String[] parts = getTypeComboBox_SelectedItem().split(":");
        deviceName = parts[0];
        deviceOption1 = parts[1];
        deviceOption2 = parts[2];

        x = getSpinnerValueX();
        y = getSpinnerValueY();
        
        String result = null;
        
        if (deviceName.equals("Slider")) {
            if (deviceOption2.equals("HORIZONTAL")) {
                String format = "%24s = new %s(%d , \"%s\", %4s, %4s, javax.swing.JSlider.HORIZONTAL);\n%26s.setSize(384, 120);";
                result = String.format(format
                        , deviceName.toLowerCase() + PinNo
                        , deviceName, PinNo, parts[1] + PinNo, x, y
                        , deviceName.toLowerCase() + PinNo
                );
            } else if (deviceOption2.equals("VERTICAL")) {
                String format = "%24s = new %s(%d , \"%s\", %4s, %4s, javax.swing.JSlider.VERTICAL);\n%26s.setSize(120, 280);";
                result = String.format(format
                        , deviceName.toLowerCase() + PinNo
                        , deviceName, PinNo, parts[1] + PinNo, x, y
                        , deviceName.toLowerCase() + PinNo
                );
            }
        } else if (deviceName.equals("DataReproducer")) {
            // The variable is named device name plus pin number, as in its declaration, and the
            // device name is passed as the display name.
            String format = "%24s = new DataReproducer(\"%s\", %4s, %4s);";
            result = String.format(format
                    , deviceName.toLowerCase() + PinNo
                    , deviceName, x, y
            );
        }
        // Null for an unknown device or for a slider orientation other than HORIZONTAL or
        // VERTICAL.
        return result;
    }
    
    public String getDeviceName() {
        String[] parts = getTypeComboBox_SelectedItem().split(":");
        String deviceName = parts[0];
        return deviceName;
    }
    
    
    public String getDeviceAttribute1() {
        String[] parts = getTypeComboBox_SelectedItem().split(":");
        String attribute1 = "";
        if (parts.length > 1) { 
            attribute1 = parts[1];
        }
        return attribute1;
    }

    /**
     * split drops trailing empty strings, so "Slider:A:" has only two parts and this returns the
     * empty string.
     */
    public String getDeviceAttribute2() {
        String[] parts = getTypeComboBox_SelectedItem().split(":");
        String attribute2 = "";
        if (parts.length > 2) { 
            attribute2 = parts[2];
        }
        return attribute2;
    }

    
    /**
     * Produces one case of a switch on the pin number, e.g. pin 3 with a Slider gives "case  3 :
     * value = slider3.getValue(); break;"; a DataReproducer is also passed the pin, and other
     * devices give an empty string.
     */
    public String getAnalogReadFunction(){
        String deviceName;

        String[] parts = getTypeComboBox_SelectedItem().split(":");
        deviceName = parts[0];
        
        if (deviceName.equals("Slider")) {
            return "case  "+ PinNo + " : value = " + deviceName.toLowerCase()+PinNo + ".getValue(); break;";        
        } else if (deviceName.equals("DataReproducer")) {
            return "case  "+ PinNo + " : value = " + deviceName.toLowerCase()+PinNo + ".getValue(" + PinNo + "); break;";
        }
        
        return "";
    }
    /**
     * Only sliders can be written; other devices yield an empty string, so no case is generated
     * for that pin.
     */
    public String getAnalogWriteFunction(){
        String deviceName;

        String[] parts = getTypeComboBox_SelectedItem().split(":");
        deviceName = parts[0];
        
        if (deviceName.equals("Slider")) {
            return "case " + PinNo+" : " + deviceName.toLowerCase()+PinNo + ".setValue(value); break;";        
        }
        return "";
    }
}
