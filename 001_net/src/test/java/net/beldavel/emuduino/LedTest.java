/*
 * Checks that the Led demo opens nine unlit windows whose off pictures name nine distinct colours.
 * It also checks that only HIGH shows the lit picture, while other values are stored but shown as
 * off.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * LED
 */
public class LedTest {

    @Test
    public void demoOpensNineColouredLeds() throws Exception {
        List<Led> leds = Swing.startMain(Led.class, 9);
        Set<String> pictures = new TreeSet<>();
        for (Led led : leds) {
            assertSame(led.OffImageIcon, Swing.labels(led).get(0).getIcon());
            // The colour is cut from the icon description: the word after "LED-" up to the next
            // hyphen. For example, .../LED-red-x.png yields red.
            pictures.add(led.OffImageIcon.getDescription().replaceAll(".*/LED-(\\w+)-.*", "$1"));
        }
        assertEquals(Set.of("red", "orange", "yellow", "green", "cyan", "blue", "magenta", "pink", "white"), pictures);
    }

    @Test
    public void onlyHighLightsTheLed() {
        // Takes a pin number, a colour word and two further numbers.
        Led led = new Led(13, "green", 0, 0);
        led.setState(Led.HIGH);
        assertSame(led.OnImageIcon, Swing.labels(led).get(0).getIcon());
        assertEquals("On", Swing.labelTexts(led).get(1));
        // HIGH 以外の値は記録されるが消灯表示
        led.setState(2);
        // isState returns the raw stored value 2 rather than a normalised level.
        assertEquals(2, led.isState());
        assertSame(led.OffImageIcon, Swing.labels(led).get(0).getIcon());
        assertEquals("Off", Swing.labelTexts(led).get(1));
        led.dispose();
    }
}
