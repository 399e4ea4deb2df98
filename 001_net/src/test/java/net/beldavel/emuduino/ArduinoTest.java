/*
 * Exercises the Arduino board window. Boards started by the demo main change their label text over
 * time, setState swaps both the picture and the On/Off label, and getVersion is expected to return
 * "1.0".
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Arduinoボードの表示とバージョン
 */
public class ArduinoTest {

    @Test
    public void demoBoardsBlinkOnScreen() throws Exception {
        List<Arduino> boards = Swing.startMain(Arduino.class, 3);
        for (Arduino board : boards) {
            // Label index 1 holds the On/Off text and index 0 holds the picture, as
            // setStateFlipsPictureAndLabel checks.
            String first = Swing.labelTexts(board).get(1);
            // 表示が切り替わるのはイベントスレッドが動いているときだけ
            Swing.await(() -> {
                String[] now = new String[1];
                // The label is read on the event thread so that the read sees updates made there.
                Swing.onEventThread(() -> now[0] = Swing.labelTexts(board).get(1));
                return !now[0].equals(first);
            }, "the board label to flip");
        }
    }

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
