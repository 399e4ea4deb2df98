/*
 * Checks the LedMatrix window: its demo lights dots and later turns some of them off, setPixel and
 * clear keep the state values and the dot icons in step, and coordinates outside the grid are
 * ignored. The helper lit counts the dots that are not OFF across Width by Height and reads them
 * through getPixel.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;

/**
 * LEDドットマトリクス
 */
public class LedMatrixTest {

    /**
     * Counts through getPixel, so it sees the stored states rather than the pictures.
     */
    static int lit(LedMatrix matrix) {
        int count = 0;
        for (int x = 0; x < matrix.Width; x++) {
            for (int y = 0; y < matrix.Height; y++) {
                if (matrix.getPixel(x, y) != LedMatrix.OFF) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void demoDotsLightAndGoOut() throws Exception {
        LedMatrix matrix = Swing.startMain(LedMatrix.class, 1).get(0);
        // More than ten lit dots shows the demo is running before the snapshot is taken.
        Swing.await(() -> lit(matrix) > 10, "dots to light");
        // 点灯中のドットのどれかがいずれ消える
        int[][] before = new int[matrix.Width][];
        for (int x = 0; x < matrix.Width; x++) {
            // Each column is cloned so the snapshot stays fixed while the demo keeps writing to
            // StateMap.
            before[x] = matrix.StateMap[x].clone();
        }
        // Passes once any dot that was lit in the snapshot reads OFF.
        Swing.await(() -> {
            for (int x = 0; x < matrix.Width; x++) {
                for (int y = 0; y < matrix.Height; y++) {
                    if (before[x][y] != LedMatrix.OFF && matrix.getPixel(x, y) == LedMatrix.OFF) {
                        return true;
                    }
                }
            }
            return false;
        }, "a lit dot to go out");
    }

    @Test
    public void pictureAndStateStayInStep() {
        // Width 4 and height 3, so valid x runs from 0 to 3 and valid y from 0 to 2.
        LedMatrix matrix = new LedMatrix(0, "m", 4, 3, 0, 0);
        // The unlit icon is captured before any change, so the test does not need to know which
        // off picture is used.
        Icon off = matrix.LedDots[1][1].getIcon();
        matrix.setPixel(1, 1, LedMatrix.RED);
        assertEquals(LedMatrix.RED, matrix.getPixel(1, 1));
        assertSame(LedMatrix.RedImageIcon, matrix.LedDots[1][1].getIcon());
        matrix.clear();
        assertEquals(LedMatrix.OFF, matrix.getPixel(1, 1));
        assertSame(off, matrix.LedDots[1][1].getIcon());
        matrix.dispose();
    }

    @Test
    public void outsideTheMatrixNothingIsSetAndGetPixelIsMinusOne() {
        LedMatrix matrix = new LedMatrix(0, "m", 4, 3, 0, 0);
        // Both writes are outside the grid and must change nothing; lit confirms that no dot
        // turned on.
        matrix.setPixel(4, 0, LedMatrix.RED);
        matrix.setPixel(0, -1, LedMatrix.RED);
        // Outside coordinates read as -1, which is distinct from OFF.
        assertEquals(-1, matrix.getPixel(4, 0));
        assertEquals(-1, matrix.getPixel(0, 3));
        assertEquals(-1, matrix.getPixel(-1, 0));
        assertEquals(0, lit(matrix));
        matrix.dispose();
    }
}
