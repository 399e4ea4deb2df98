/*
 * Checks the Arduino window of module 002. The demo's three boards each go HIGH and then LOW,
 * showing On while high. Only HIGH selects the on picture, while other values are stored but shown
 * as off.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * 002 の Arduino（メインスレッドで点滅、HIGH 以外は Off 表示）
 */
public class ArduinoTest {

    @Test
    public void demoBoardsBlinkOnScreen() throws Exception {
        for (Arduino board : Swing.startMain(Arduino.class, 3)) {
            Swing.await(() -> board.isState() == Arduino.HIGH, "the board to turn on");
            // The board is switched by the demo's own thread, so the label is read on the event
            // thread.
            Swing.onEventThread(() -> assertEquals("On", Swing.labelTexts(board).get(1)));
            Swing.await(() -> board.isState() == Arduino.LOW, "the board to turn off");
        }
    }

    @Test
    public void onlyHighShowsOn() {
        Arduino arduino = new Arduino(3, "Uno", 0, 0);
        arduino.setState(Arduino.HIGH);
        assertSame(arduino.ArduinoImageIconOn, Swing.labels(arduino).get(0).getIcon());
        assertEquals("On", Swing.labelTexts(arduino).get(1));
        // 2 is not HIGH, so isState keeps 2 while the picture and text show off.
        arduino.setState(2);
        assertEquals(2, arduino.isState());
        assertSame(arduino.ArduinoImageIconOff, Swing.labels(arduino).get(0).getIcon());
        assertEquals("Off", Swing.labelTexts(arduino).get(1));
        arduino.dispose();
    }
}
