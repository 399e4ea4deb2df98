/*
 * Turns the device chosen for one digital pin into lines of generated Java source. The selected
 * combo-box text is split on colons into a device name and attributes. getConstructor emits the
 * assignment that creates the device at the spinner coordinates, while the read and write methods
 * emit switch case lines that route a pin number to that device. Each method re-reads the current
 * selection, so results follow whatever is chosen at call time.
 */
package net.beldavel.emuduino;

public class DigitalConfigurationPanel extends ConfigurationPanel {

    public DigitalConfigurationPanel(int PinNo, String PinName, String TypeData, int coordX, int coordY) {
        super(PinNo, PinName, TypeData, coordX, coordY);
    }

    @Override
    public String getConstructor() {
        // The selection is expected as Name:attribute[:attribute]; the Led and Switch branches
        // read type[1], so a selection without a colon throws ArrayIndexOutOfBoundsException
        // there.
        String[] type = getTypeComboBox_SelectedItem().split(":"); // parsing text
        String deviceName = type[0];
        String x = getSpinnerValueX();
        String y = getSpinnerValueY();

        String result = null;
        if (deviceName.equals("Led")) {
            // The variable name is right-aligned in 24 columns and each coordinate in 4; for
            // example "Led:Red" on pin 13 at x 10, y 20 gives led13 = new Led(13 , "red",   10,
            // 20); after the padding.
            result = String.format("%24s = new %s(%d , \"%s\", %4s, %4s);",
                    deviceName.toLowerCase() + PinNo,
                    deviceName,
                    (PinNo),
                    type[1].toLowerCase(), x, y);
        } else if (deviceName.equals("Switch")) {
            // Switch labels join the first attribute with the pin number, so "Switch:Key" on pin 2
            // is labelled Key2.
            result = String.format("%24s = new %s(%d , \"%s\", %4s, %4s);",
                    deviceName.toLowerCase() + PinNo,
                    deviceName,
                    (PinNo),
                    type[1] + PinNo, x, y);
        } else if (deviceName.equals("Arduino")) {
            // Two statements are produced: the active one uses the diecimila image, and the
            // second, prefixed with //, is an inactive alternative using the red pro mini image.
            result = String.format("%24s = new %s(%d , \"%s\", %4s, %4s, \"controller_arduino_diecimila\");\n",
                    deviceName.toLowerCase() + PinNo,
                    deviceName,
                    (PinNo),
                    deviceName.toLowerCase() + PinNo, x, y)
                    + String.format("//%24s = new %s(%d , \"%s\", %4s, %4s, \"controller_arduino_pro_mini_red\");",
                            deviceName.toLowerCase() + PinNo,
                            deviceName,
                            (PinNo),
                            deviceName.toLowerCase() + PinNo, x, y);
        } else {
            // Any other device is labelled with its lowercased name plus pin, the same text as its
            // variable name.
            result = String.format("%24s = new %s(%d , \"%s\", %4s, %4s);",
                    deviceName.toLowerCase() + PinNo,
                    deviceName,
                    (PinNo),
                    deviceName.toLowerCase() + PinNo, x, y);
        }
        return result;
    }

    public String getDeviceName() {
        String[] type = getTypeComboBox_SelectedItem().split(":"); // parsing text
        String deviceName = type[0];
        return deviceName;
    }

    public String getDeviceAttribute1() {
        String[] type = getTypeComboBox_SelectedItem().split(":"); // parsing text
        String attribute1 = type[1];
        return attribute1;
    }

    public String getDeviceAttribute2() {
        String[] type = getTypeComboBox_SelectedItem().split(":"); // parsing text
        // Needs three colon-separated fields; with fewer, the index throws.
        String attribute2 = type[2];
        return attribute2;
    }

    public String getDigitalReadFunction() {
        String[] type = getTypeComboBox_SelectedItem().split(":"); // parsing text
        String deviceName = type[0];
        // Only switches can be read, returning their isState() value; other devices yield an empty
        // string.
        if (deviceName.equals("Switch")) {
            return "case "
                    + " " + PinNo + " : value = " + deviceName.toLowerCase() + PinNo + ".isState();"
                    + " break;";
        } else {
            return "";
        }
    }

    public String getDigitalWriteFunction() {
        String[] type = getTypeComboBox_SelectedItem().split(":"); // parsing text
        String deviceName = type[0];
        // Arduino and Led pins both take writes through setState(value); every other device gives
        // an empty string.
        if (deviceName.equals("Arduino")) {
            return "case " + PinNo + " : "
                    + deviceName.toLowerCase() + PinNo + ".setState(value); break;";
        } else if (deviceName.equals("Led")) {
            return "case " + PinNo + " : "
                    + deviceName.toLowerCase() + PinNo + ".setState(value); break;";
        } else {
            return "";
        }
    }

}
