/*
 * Checks that module 003's Slider demo opens a single vertical slider whose knob and value follow
 * each other both ways, with the label showing the value.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

/**
 * 003 の Slider（縦向き）
 */
public class SliderTest {

    @Test
    public void demoOpensAVerticalSliderThatFollowsDragsAndSetValue() throws Exception {
        Slider slider = Swing.startMain(Slider.class, 1).get(0);
        JSlider knob = Swing.find(slider, JSlider.class).get(0);
        assertEquals(JSlider.VERTICAL, knob.getOrientation());
        // The knob is moved on the event thread and only then read, so the change has reached the
        // Slider before the checks.
        Swing.onEventThread(() -> knob.setValue(256));
        assertEquals(256, slider.getValue());
        assertEquals("256", Swing.labelTexts(slider).get(0));
        // 1023, the top of the range, passes through unchanged.
        Swing.onEventThread(() -> slider.setValue(1023));
        assertEquals(1023, knob.getValue());
        assertEquals("1023", Swing.labelTexts(slider).get(0));
    }
}
