/*
 * Checks the NixieTube demo: tubes 1 to 9 show their own number as both value and picture, while
 * tube 0 keeps changing. It also checks that a value with no digit picture updates the value and
 * the text but leaves the last picture in place.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * ニキシー管
 */
public class NixieTubeTest {

    /**
     * Finds a tube by its No field, so the window order does not matter. The test fails when no
     * tube matches.
     */
    static NixieTube tube(List<NixieTube> tubes, int no) {
        for (NixieTube tube : tubes) {
            if (tube.No == no) {
                return tube;
            }
        }
        throw new AssertionError("no tube " + no);
    }

    @Test
    public void demoShowsTenDigitsAndTubeZeroCounts() throws Exception {
        List<NixieTube> tubes = Swing.startMain(NixieTube.class, 10);
        for (int i = 1; i < 10; i++) {
            NixieTube tube = tube(tubes, i);
            assertEquals(i, tube.getValue());
            assertSame(tube.NumImageIcon[i], Swing.labels(tube).get(0).getIcon());
        }
        NixieTube first = tube(tubes, 0);
        int start = first.getValue();
        // Only a change away from the first value read is awaited, so any counting direction
        // passes.
        Swing.await(() -> first.getValue() != start, "tube 0 to count");
    }

    @Test
    public void onlyDigitsChangeThePicture() {
        NixieTube tube = new NixieTube(0, "n");
        tube.setValue(7);
        // After setValue(10) the picture of 7 remains, while getValue and the text label follow
        // 10.
        tube.setValue(10);
        assertEquals(10, tube.getValue());
        assertEquals("10", Swing.labelTexts(tube).get(1));
        assertSame(tube.NumImageIcon[7], Swing.labels(tube).get(0).getIcon());
        tube.dispose();
    }
}
