/*
 * Checks a Droid window: the picture label and the colour text follow setColor, and the pin number
 * and name appear in a titled border. Labels are read in the order Swing.find returns them, so
 * label 0 holds the icon and label 1 holds the colour name.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

/**
 * Droid フィギュア
 */
public class DroidTest {

    @Test
    public void colourAndPinNoAreShown() {
        Droid droid = new Droid(1, "Droid", 0, 0);
        droid.setColor(Droid.RED);
        assertSame(droid.RedImageIcon, Swing.labels(droid).get(0).getIcon());
        assertEquals("Red", Swing.labelTexts(droid).get(1));
        droid.setColor(Droid.GREEN);
        assertSame(droid.GreenImageIcon, Swing.labels(droid).get(0).getIcon());
        assertEquals("Green", Swing.labelTexts(droid).get(1));
        // 画像のない色は表示を変えない
        droid.setColor(Droid.YELLOW);
        // getColor still returns YELLOW while the text stays Green, so the stored colour and the
        // shown colour can differ.
        assertEquals(Droid.YELLOW, droid.getColor());
        assertEquals("Green", Swing.labelTexts(droid).get(1));
        droid.setColor(Droid.OFF);
        assertSame(droid.OffImageIcon, Swing.labels(droid).get(0).getIcon());
        assertEquals("Off", Swing.labelTexts(droid).get(1));

        // The title is expected as pin number, a colon, then the name, so setPinNo(3) with the
        // name Droid gives 3:Droid. The loop keeps the last titled panel it finds.
        droid.setPinNo(3);
        String title = null;
        for (JPanel panel : Swing.find(droid, JPanel.class)) {
            if (panel.getBorder() instanceof TitledBorder) {
                title = ((TitledBorder) panel.getBorder()).getTitle();
            }
        }
        assertEquals("3:Droid", title);
        droid.dispose();
    }
}
