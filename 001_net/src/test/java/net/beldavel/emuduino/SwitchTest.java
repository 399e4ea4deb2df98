/*
 * Checks the Switch window, whose slide toggle and push button drive a single level. The slide
 * latches HIGH or LOW on each click, and the push button is HIGH only between press and release,
 * by mouse or by space key. Presses are ignored while the slide is on, and setState updates both
 * controls and the text. Each test builds a fresh switch in open, finds the first toggle and the
 * first plain button, and disposes the switch in close.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * スライドスイッチと押しボタンスイッチ
 */
public class SwitchTest {

    Switch sw;
    JToggleButton slide;
    JButton push;

    @BeforeEach
    public void open() {
        sw = new Switch(2, "Push", 0, 0);
        // JToggleButton and JButton are separate AbstractButton subclasses, so each find returns
        // only its own kind.
        slide = Swing.find(sw, JToggleButton.class).get(0);
        push = Swing.find(sw, JButton.class).get(0);
    }

    @AfterEach
    public void close() {
        sw.dispose();
    }

    void mouse(int id) {
        // Press and release are dispatched directly to the button on the event thread, as separate
        // events with the left button and a click count of 1. The tests show the level changes on
        // the press alone.
        Swing.onEventThread(() -> push.dispatchEvent(new MouseEvent(push, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    void key(int id) {
        // A space key event with no modifiers; key presses must drive the push switch in the same
        // way as mouse presses.
        Swing.onEventThread(() -> push.dispatchEvent(new KeyEvent(push, id, 0, 0, KeyEvent.VK_SPACE, ' ')));
    }

    String stateText() {
        // The first label holds the state text, which may be padded, so it is trimmed.
        return Swing.labelTexts(sw).get(0).trim();
    }

    @Test
    public void slideLatchesTheLevel() {
        // Each doClick flips the slide, so a second click returns the level to LOW.
        Swing.onEventThread(slide::doClick);
        assertEquals(Switch.HIGH, sw.isState());
        assertSame(sw.OnSlideSwitchImageIcon, slide.getIcon());
        assertEquals("On", stateText());
        Swing.onEventThread(slide::doClick);
        assertEquals(Switch.LOW, sw.isState());
        assertSame(sw.OffSlideSwitchImageIcon, slide.getIcon());
        assertEquals("Off", stateText());
    }

    @Test
    public void pushIsHighOnlyWhilePressed() {
        mouse(MouseEvent.MOUSE_PRESSED);
        assertEquals(Switch.HIGH, sw.isState());
        assertSame(sw.OnPushSwitchImageIcon, push.getIcon());
        mouse(MouseEvent.MOUSE_RELEASED);
        assertEquals(Switch.LOW, sw.isState());
        assertSame(sw.OffPushSwitchImageIcon, push.getIcon());

        key(KeyEvent.KEY_PRESSED);
        assertEquals(Switch.HIGH, sw.isState());
        assertEquals("On", stateText());
        key(KeyEvent.KEY_RELEASED);
        assertEquals(Switch.LOW, sw.isState());
        assertEquals("Off", stateText());
    }

    @Test
    public void pushIsIgnoredWhileTheSlideIsOn() {
        Swing.onEventThread(slide::doClick);
        mouse(MouseEvent.MOUSE_PRESSED);
        mouse(MouseEvent.MOUSE_RELEASED);
        // With the slide on, releasing the push button does not pull the level down to LOW.
        assertEquals(Switch.HIGH, sw.isState());
        key(KeyEvent.KEY_PRESSED);
        key(KeyEvent.KEY_RELEASED);
        // The same holds for the space key.
        assertEquals(Switch.HIGH, sw.isState());
        assertEquals("On", stateText());
    }

    @Test
    public void setStateShowsTheLevel() {
        // A level set from code selects or clears the slide and also swaps the push picture, so
        // both controls reflect it.
        sw.setState(Switch.HIGH);
        assertEquals(true, slide.isSelected());
        assertSame(sw.OnPushSwitchImageIcon, push.getIcon());
        assertEquals("On", stateText());
        sw.setState(Switch.LOW);
        assertEquals(false, slide.isSelected());
        assertSame(sw.OffSlideSwitchImageIcon, slide.getIcon());
        assertEquals("Off", stateText());
    }
}
