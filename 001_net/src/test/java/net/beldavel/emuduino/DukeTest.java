/*
 * Starts Duke's main, which must open five windows. Together they must show each of the five
 * colour names, and each window's picture must match its own colour.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Duke フィギュア
 */
public class DukeTest {

    @Test
    public void demoShowsFiveColours() throws Exception {
        List<Duke> dukes = Swing.startMain(Duke.class, 5);
        Set<String> shown = new TreeSet<>();
        for (Duke duke : dukes) {
            shown.add(Swing.labelTexts(duke).get(1));
            // The array is indexed by getColor, so this relies on OFF, RED, YELLOW, GREEN and BLUE
            // being the values 0 to 4 in that order.
            ImageIcon[] byColour = {duke.OffImageIcon, duke.RedImageIcon, duke.YellowImageIcon, duke.GreenImageIcon, duke.BlueImageIcon};
            assertSame(byColour[duke.getColor()], Swing.labels(duke).get(0).getIcon());
        }
        assertEquals(Set.of("Off", "Red", "Yellow", "Green", "Blue"), shown);
    }
}
