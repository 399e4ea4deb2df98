/*
 * Checks module 002's LedMatrix: clear resets a lit dot in both its state and its icon, and points
 * outside the 3 by 2 grid are ignored and read as -1.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * 002 の LedMatrix
 */
public class LedMatrixTest {

    @Test
    public void clearTurnsLitDotsOffInStateAndPicture() {
        LedMatrix matrix = new LedMatrix(0, "m", 3, 2, 0, 0);
        matrix.setPixel(2, 1, LedMatrix.BLUE);
        assertSame(LedMatrix.BlueImageIcon, matrix.LedDots[2][1].getIcon());
        matrix.clear();
        assertEquals(LedMatrix.OFF, matrix.getPixel(2, 1));
        // The off picture is the shared static OffImageIcon.
        assertSame(LedMatrix.OffImageIcon, matrix.LedDots[2][1].getIcon());
        // 範囲外は無視され -1
        matrix.setPixel(3, 0, LedMatrix.RED);
        assertEquals(-1, matrix.getPixel(3, 0));
        assertEquals(-1, matrix.getPixel(0, -1));
        matrix.dispose();
    }
}
