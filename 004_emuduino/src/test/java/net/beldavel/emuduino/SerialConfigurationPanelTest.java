/*
 * Checks the Java source text that SerialConfigurationPanel generates for a serial row, both the
 * constructor call built from the row type and option and the matching field declaration. Both
 * helpers pass the same fixed arguments and index 2, so names end in 2 and each call ends with 16,
 * 8.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * 004 のシリアル行（LedMatrix と LedCube）
 */
public class SerialConfigurationPanelTest {

    /**
     * Index 2 becomes both the variable suffix and the label number, as in ledmatrix2 and
     * "LedMatrix 2".
     */
    static String constructor(String type, String option) {
        return new SerialConfigurationPanel(0, 1, "pin", type, option, 16, 8).getConstructor(2);
    }

    static String declaration(String type) {
        return new SerialConfigurationPanel(0, 1, "pin", type, "", 16, 8).getVariablesDeclaration(2);
    }

    @Test
    public void ledMatrixAndLedCubeSizesComeFromTheOption() {
        assertEquals("ledmatrix2 = new LedMatrix(2, \"LedMatrix 2\", 16, 8, 16, 8);", constructor("LedMatrix", "16,8"));
        // A single LedMatrix number is kept as the first size, and 1 fills the second.
        assertEquals("ledmatrix2 = new LedMatrix(2, \"LedMatrix 2\", 8, 1, 16, 8);", constructor("LedMatrix", "8"));
        // LedCube fills a missing third size with 3, while four numbers make it fall back to 3, 3,
        // 3.
        assertEquals("ledcube2 = new LedCube(2, \"LedCube 2\", 5, 7, 3, 16, 8);", constructor("LedCube", "5,7"));
        assertEquals("ledcube2 = new LedCube(2, \"LedCube 2\", 5, 7, 9, 16, 8);", constructor("LedCube", "5, 7, 9"));
        assertEquals("ledcube2 = new LedCube(2, \"LedCube 2\", 3, 3, 3, 16, 8);", constructor("LedCube", "1,2,3,4"));
        assertThrows(NumberFormatException.class, () -> constructor("LedMatrix", "wide"));
        // A Serial type ignores both its option and the text after the colon.
        assertEquals("Serial = new SerialConsole(16, 8);", constructor("Serial:115200", "x"));
    }

    @Test
    public void serialRowsDeclareTheVariableThatTheConstructorAssigns() {
        assertEquals("private  net.beldavel.emuduino.SerialConsole Serial;", declaration("Serial"));
        assertEquals("private  net.beldavel.emuduino.SevenSegmentDisplay[] ssd2;", declaration("SevenSegmentDisplay"));
        assertEquals("private  net.beldavel.emuduino.NixieTube[] nixie2;", declaration("NixieTube"));
        // The type text after Lcd is not used for the field, so Lcd0802:8:2 still declares a
        // single Lcd named lcd2.
        assertEquals("private  net.beldavel.emuduino.Lcd lcd2;", declaration("Lcd0802:8:2"));
        assertEquals("private  net.beldavel.emuduino.LedCube ledcube2;", declaration("LedCube"));
    }
}
