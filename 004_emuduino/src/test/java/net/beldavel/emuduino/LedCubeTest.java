/*
 * Checks the LedCube window of module 004. The demo fills the cube with red whose alpha drops per
 * layer, and the slider sets the view scaling. setColor and getColor respect the cube's bounds,
 * and on x86-64 a screen capture confirms that both bright and faded red are drawn. A second test
 * checks the size and scaling rules of LedCubePApplet directly.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

/**
 * 3次元LEDキューブ
 */
public class LedCubeTest {

    @Test
    public void demoDrawsAFadingCubeAndTheSliderSetsTheViewAngle() throws Exception {
        LedCube cube = Swing.startMain(LedCube.class, 1).get(0);
        // 層ごとにアルファが 0x30 ずつ下がる
        assertEquals(0xffff0000, cube.getColor(0, 0, 0));
        // Four layers down, the alpha is 0xff minus 4 times 0x30, that is 0xff - 0xc0 = 0x3f,
        // giving 0x3fff0000.
        assertEquals(0x3fff0000, cube.getColor(4, 4, 4));

        JSlider angle = Swing.find(cube, JSlider.class).get(0);
        // The slider value becomes Scaling directly, so 120 sets 120.
        Swing.onEventThread(() -> angle.setValue(120));
        assertEquals(120, cube.ledCubePApplet.Scaling);

        assertTrue(cube.setColor(2, 2, 2, 0xff00ff00));
        assertEquals(0xff00ff00, cube.getColor(2, 2, 2));
        // x = 5 is past the last index 4, so setColor returns false, and a read outside the cube
        // returns 0.
        assertFalse(cube.setColor(5, 0, 0, 0xff00ff00));
        assertEquals(0, cube.getColor(0, -1, 0));

        // JOGL 2.1.5-01 の描画は x86-64 でのみ動く
        if ("amd64".equals(System.getProperty("os.arch"))) {
            // Waiting for more than ten drawn frames gives the capture a complete picture.
            Swing.await(() -> cube.ledCubePApplet.frameCount > 10, "the cube to be drawn");
            // The capture takes the applet's area as it appears on screen, so the window must be
            // showing and uncovered.
            Rectangle area = new Rectangle(cube.ledCubePApplet.getLocationOnScreen(), cube.ledCubePApplet.getSize());
            BufferedImage shot = new Robot().createScreenCapture(area);
            int bright = 0;
            int dim = 0;
            for (int x = 0; x < shot.getWidth(); x++) {
                for (int y = 0; y < shot.getHeight(); y++) {
                    int rgb = shot.getRGB(x, y);
                    int red = (rgb >> 16) & 0xff;
                    // Only pixels with green and blue both under 40 count. Red above 200 counts as
                    // bright, and red between 30 and 120 exclusive counts as faded.
                    if (((rgb >> 8) & 0xff) < 40 && (rgb & 0xff) < 40) {
                        bright += red > 200 ? 1 : 0;
                        dim += red > 30 && red < 120 ? 1 : 0;
                    }
                }
            }
            // More than 500 pixels of each kind are required.
            assertTrue(bright > 500, "bright red pixels: " + bright);
            assertTrue(dim > 500, "faded red pixels: " + dim);
        }
    }

    @Test
    public void sizesAreOddCellsAreBoundedAndScalingIsClamped() {
        // Sizes 4 and 2 both become 3 and 9 is kept, so valid indices run 0..2, 0..2 and 0..8.
        LedCubePApplet cube = new LedCubePApplet(4, 2, 9);
        assertEquals(3, cube.Width);
        assertEquals(3, cube.Height);
        assertEquals(9, cube.Depth);
        assertTrue(cube.setCuboid(2, 2, 8, 7));
        assertFalse(cube.setCuboid(0, 3, 0, 7));
        assertEquals(0, cube.getCuboid(0, 0, 9));
        // 29 is raised to 30 and 151 lowered to 150, each just outside the 30..150 limits.
        cube.setScaling(29);
        assertEquals(30, cube.Scaling);
        cube.setScaling(151);
        assertEquals(150, cube.Scaling);
    }
}
