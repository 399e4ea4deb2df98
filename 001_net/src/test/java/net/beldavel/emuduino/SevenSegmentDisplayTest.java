/*
 * Checks that the SevenSegmentDisplay demo keeps changing its value and shows the matching
 * picture. It also checks that values 0 to 15 select a picture, while 16 updates only the text.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * 7セグメント表示器
 */
public class SevenSegmentDisplayTest {

    @Test
    public void demoCountsThroughTheHexDigits() throws Exception {
        SevenSegmentDisplay display = Swing.startMain(SevenSegmentDisplay.class, 1).get(0);
        Set<Integer> seen = new HashSet<>();
        // Seeing three distinct values proves the demo counts; await samples the value about every
        // 50 ms.
        Swing.await(() -> {
            seen.add(display.getValue());
            return seen.size() >= 3;
        }, "the display to count");
        int value = display.getValue();
        // The icon shown must be the picture at the index of the current value.
        assertSame(display.NumImageIcon[value], Swing.labels(display).get(0).getIcon());
    }

    @Test
    public void zeroToFifteenChangeThePicture() {
        SevenSegmentDisplay display = new SevenSegmentDisplay(11, "7Seg");
        display.setValue(15);
        assertSame(display.NumImageIcon[15], Swing.labels(display).get(0).getIcon());
        // 16 is past the hex digits, so the text shows 16 and the picture of 15 stays.
        display.setValue(16);
        assertEquals("16", Swing.labelTexts(display).get(1));
        assertSame(display.NumImageIcon[15], Swing.labels(display).get(0).getIcon());
        display.dispose();
    }
}
