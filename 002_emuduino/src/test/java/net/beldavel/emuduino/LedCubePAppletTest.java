/*
 * Checks the size rules, cell bounds and scaling limits of module 002's LedCubePApplet without
 * opening a window.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * 002 の LedCubePApplet の規則
 */
public class LedCubePAppletTest {

    @Test
    public void sizesAreOddCellsAreBoundedAndScalingIsClamped() {
        // Sizes 1 and 4 both become 3, while 7 is kept.
        LedCubePApplet cube = new LedCubePApplet(1, 4, 7);
        assertEquals(3, cube.Width);
        assertEquals(3, cube.Height);
        assertEquals(7, cube.Depth);
        // setCuboid returns true inside the cube and false outside it, and getCuboid reads 0
        // outside.
        assertTrue(cube.setCuboid(2, 2, 6, 0xffff0000));
        assertEquals(0xffff0000, cube.getCuboid(2, 2, 6));
        assertFalse(cube.setCuboid(3, 0, 0, 1));
        assertFalse(cube.setCuboid(0, 0, -1, 1));
        assertEquals(0, cube.getCuboid(0, 3, 0));
        // Scaling is limited to 30..150: 10 becomes 30, 200 becomes 150, and 100 is kept.
        cube.setScaling(10);
        assertEquals(30, cube.Scaling);
        cube.setScaling(200);
        assertEquals(150, cube.Scaling);
        cube.setScaling(100);
        assertEquals(100, cube.Scaling);
    }
}
