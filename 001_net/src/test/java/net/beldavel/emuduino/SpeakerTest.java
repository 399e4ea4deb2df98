/*
 * Checks that setFrequency stores the frequency and that the second and third labels show it as
 * "440" and "Hz".
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * スピーカー
 */
public class SpeakerTest {

    @Test
    public void frequencyIsShownOverHz() {
        Speaker speaker = new Speaker(8, "spk", 0, 0);
        speaker.setFrequency(440);
        assertEquals(440, speaker.getFrequency());
        assertEquals("440 Hz", String.join(" ", Swing.labelTexts(speaker).subList(1, 3)));
        speaker.dispose();
    }
}
