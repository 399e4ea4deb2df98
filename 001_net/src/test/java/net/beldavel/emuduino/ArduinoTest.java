package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * J1: Arduinoボードの表示とバージョン
 */
public class ArduinoTest {

    @Test
    public void setStateFlipsPictureAndLabel() {
        Arduino arduino = new Arduino(1, "Lilypad", 0, 0, "controller_arduino_lilypad");
        assertEquals("Off", Swing.labelTexts(arduino).get(1));

        arduino.setState(Arduino.HIGH);
        assertEquals(Arduino.HIGH, arduino.isState());
        assertSame(arduino.ArduinoImageIconOn, Swing.labels(arduino).get(0).getIcon());
        assertEquals("On", Swing.labelTexts(arduino).get(1));

        arduino.setState(Arduino.LOW);
        assertEquals(Arduino.LOW, arduino.isState());
        assertSame(arduino.ArduinoImageIconOff, Swing.labels(arduino).get(0).getIcon());
        assertEquals("Off", Swing.labelTexts(arduino).get(1));
        arduino.dispose();
    }

    @Test
    public void versionComesFromTheBundle() {
        assertEquals("1.0", Arduino.getVersion());
    }
}
