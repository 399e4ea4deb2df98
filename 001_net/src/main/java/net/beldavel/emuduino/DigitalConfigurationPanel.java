/*
 * Generates Java source fragments for one digital pin from the device chosen in the type combo
 * box, whose item text is split on ':' into a device name followed by attributes. getConstructor
 * yields a line that creates the device, named after the lowercased device and pin.
 * getDigitalReadFunction and getDigitalWriteFunction yield switch case lines, or an empty string
 * when the device takes no part in reads or writes.
 */
package net.beldavel.emuduino;

public class DigitalConfigurationPanel extends ConfigurationPanel {
    /**
     * コンストラクタ
     * @param PinNo
     * @param PinName
     * @param TypeData 
     * @param coordX 
     * @param coordY 
     */
    public DigitalConfigurationPanel( int PinNo , String PinName , String TypeData , int coordX , int coordY )
    {
        super( PinNo , PinName , TypeData , coordX , coordY );
    }

    /**
     * callback関数
     * @return コンストラクタ文字列
     */
    @Override
    public String getConstructor()
    {
        // The Led, Switch and Arduino branches read str[1], so their item needs at least two
        // parts. An item "Led:Red" on pin 13 with spinner values 100 and 50 gives led13
        // left-padded to 24 columns, then = new Led(13 , "red",  100,   50);
        String[] str = getTypeComboBox_SelectedItem().split(":");
        String deviceName = str[0];
        String x = getSpinnerValueX();
        String y = getSpinnerValueY();
        
        String result = null;

        if( deviceName.equals("Led") )
        {
            result = String.format( "%24s = new %s(%d , \"%s\", %4s, %4s);" , deviceName.toLowerCase() + PinNo, deviceName, PinNo , str[1].toLowerCase() , x , y);
        }
        else if( deviceName.equals("Switch") )
        {
            // The quoted label is the attribute plus the pin number, so attribute "Sw" on pin 2
            // gives "Sw2".
            result = String.format( "%24s = new %s(%d , \"%s\", %4s, %4s);" , deviceName.toLowerCase() + PinNo, deviceName, PinNo , str[1] + PinNo , x , y);
        }
        else if( deviceName.equals("Arduino") )
        {
            // Adds a quoted controller name, "controller_arduino_" plus the lowercased attribute,
            // and ends the line with a newline, which no other branch does.
            result = String.format( "%24s = new %s(%d , \"%s\", %4s, %4s, \"controller_arduino_%s\");\n" , deviceName.toLowerCase() + PinNo, deviceName, PinNo , deviceName.toLowerCase() + PinNo , x , y , str[1].toLowerCase());
        }
        else
        {
            result = String.format( "%24s = new %s(%d , \"%s\", %4s, %4s);" , deviceName.toLowerCase() + PinNo, deviceName, PinNo , deviceName.toLowerCase() + PinNo , x , y);
        }

        return result;
    }


    /**
     * callback関数
     * @return デバイス名
     */
    public String getDeviceName()
    {
        String[] str = getTypeComboBox_SelectedItem().split(":");

        String deviceName = str[0];

        return deviceName;
    }

    /**
     * callback関数
     * @return デビース属性１
     */
    public String getDeviceAttribute1()
    {
        String[] str = getTypeComboBox_SelectedItem().split(":");


        String attribute1 = str[1];

        return attribute1;
    }

    /**
     * callback関数
     * @return デバイス属性２
     */
    public String getDeviceAttribute2()
    {
        String[] str = getTypeComboBox_SelectedItem().split(":");


        // Throws ArrayIndexOutOfBoundsException when the item has fewer than three ':'-separated
        // parts.
        String attribute2 = str[2];

        return attribute2;
    }

    /**
     * callback関数
     * @return デジタルリード関数
     */
    public String getDigitalReadFunction()
    {
        String[] str = getTypeComboBox_SelectedItem().split(":");

        String deviceName = str[0];

        if( deviceName.equals("Switch") )
        {
            // Only Switch pins produce a read case; pin 2 gives "case  2 : value =
            // switch2.isState(); break;".
            return "case  " + PinNo + " : value = " + deviceName.toLowerCase() + PinNo + ".isState(); break;";
        }
        return  "";
    }

    /**
     * callback関数
     * @return デジタルライト関数
     */
    public String getDigitalWriteFunction()
    {
        String[] str = getTypeComboBox_SelectedItem().split(":");

        String deviceName = str[0];

        if( deviceName.equals("Arduino") )
        {
           // Arduino and Led pins produce the same setState case line; every other device gets an
           // empty string.
           return "case " + PinNo + " : " + deviceName.toLowerCase() + PinNo + ".setState(value); break;";
        }

        else if( deviceName.equals("Led") )
        {
           return "case " + PinNo + " : " + deviceName.toLowerCase() + PinNo + ".setState(value); break;";
        }

        return "";
    }

}
