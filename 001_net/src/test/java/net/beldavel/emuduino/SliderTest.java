/*
 * Checks that the Slider demo opens one horizontal and one vertical slider. In each, the JSlider
 * knob and the Slider value follow each other in both directions, and setValue keeps values within
 * 0..1023.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

/**
 * アナログ入力スライダー 0..1023
 */
public class SliderTest {

    @Test
    public void demoOpensHorizontalAndVerticalSlidersThatFollowDragsAndSetValue() throws Exception {
        List<Slider> sliders = Swing.startMain(Slider.class, 2);
        // Indexed by orientation, which works because JSlider.HORIZONTAL is 0 and VERTICAL is 1.
        int[] orientations = new int[2];
        for (Slider slider : sliders) {
            JSlider knob = Swing.find(slider, JSlider.class).get(0);
            orientations[knob.getOrientation()]++;
            // ドラッグはスライダーのモデルを動かす
            Swing.onEventThread(() -> knob.setValue(512));
            assertEquals(512, slider.getValue());
            assertEquals("512", Swing.labelTexts(slider).get(0));
            // setValue also runs on the event thread, so the knob and the label are read only
            // after the update has finished.
            Swing.onEventThread(() -> slider.setValue(112));
            assertEquals(112, knob.getValue());
            assertEquals("112", Swing.labelTexts(slider).get(0));
        }
        // Exactly one of each orientation must be found.
        assertEquals(1, orientations[JSlider.HORIZONTAL]);
        assertEquals(1, orientations[JSlider.VERTICAL]);
    }

    @Test
    public void valuesAreKeptWithin0To1023() {
        Slider slider = new Slider(0, "A0", 0, 0);
        // 5000 becomes 1023 and -5 becomes 0, and the label shows the limited number.
        slider.setValue(5000);
        assertEquals(1023, slider.getValue());
        assertEquals("1023", Swing.labelTexts(slider).get(0));
        slider.setValue(-5);
        assertEquals(0, slider.getValue());
        slider.dispose();
    }
}
