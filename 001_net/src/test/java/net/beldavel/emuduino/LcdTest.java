/*
 * Checks that the Lcd demo opens four windows titled by model, that print cuts text to the row
 * width, and that clear blanks each row. Each label corresponds to one display row.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * キャラクタLCD
 */
public class LcdTest {

    @Test
    public void demoOpensFourLcdsWithTheirText() throws Exception {
        // Rows are keyed by window title, so the order in which the windows open does not matter.
        Map<String, List<String>> rows = new HashMap<>();
        for (Lcd lcd : Swing.startMain(Lcd.class, 4)) {
            rows.put(lcd.getTitle(), Swing.labelTexts(lcd));
        }
        assertEquals(List.of("emuduino", "01234567"), rows.get("LCD SC802-1"));
        assertEquals(List.of("Hello emuduino !", "0123456789ABCDEF"), rows.get("LCD SC1602-1"));
        // SC2004 has four rows, so only the count is checked. SC1608 has eight rows, and the
        // eighth holds a 16-character width marker.
        assertEquals(4, rows.get("LCD SC2004-2").size());
        assertEquals("<-- 16 chars -->", rows.get("LCD SC1608-3").get(7));
    }

    @Test
    public void printCutsToTheRowWidthAndClearBlanksEveryRow() {
        // Model 802 gives 8 columns and 2 rows. print returns the number of characters kept, so
        // the nine-character string yields 8.
        Lcd lcd = new Lcd(1, 0, 0, 802);
        assertEquals(8, lcd.print(0, "emuduino!"));
        assertEquals(3, lcd.print(1, "abc"));
        assertEquals(List.of("emuduino", "abc"), Swing.labelTexts(lcd));
        lcd.clear();
        assertEquals(List.of("", ""), Swing.labelTexts(lcd));
        lcd.dispose();
    }
}
