/*
 * Drives one SerialConsole window through its Swing controls to check that flush empties only the
 * received-text area while bytes queued by Send stay readable, and that the Auto scroll box makes
 * println move the caret to the end.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/**
 * 004 の SerialConsole（自動スクロール、flush は表示だけを消す）
 */
public class SerialConsoleTest {

    @Test
    public void flushEmptiesOnlyTheShownTextAndPrintlnScrollsWhenAsked() throws Exception {
        SerialConsole console = Swing.startMain(SerialConsole.class, 1).get(0);
        JTextArea received = Swing.find(console, JTextArea.class).get(0);
        // The surrounding spaces are not queued, since available() later reports 2 and read()
        // returns 'a'.
        console.setSendText(" ab ");
        Swing.click(console, "Send");
        // For hello the returned count is 5, the length of the text alone.
        assertEquals(5, console.println("hello"));
        console.flush();
        assertEquals("", received.getText());
        assertEquals(2, console.available());
        assertEquals('a', console.read());

        Swing.onEventThread(() -> Swing.find(console, JCheckBox.class).get(0).setSelected(true));
        // Resetting the caret on the event thread before output shows whether printing moved it.
        Swing.onEventThread(() -> {
            received.setCaretPosition(0);
            console.println(12);
        });
        assertEquals(received.getDocument().getLength(), received.getCaretPosition());
        Swing.onEventThread(() -> {
            received.setCaretPosition(0);
            console.print(3);
        });
        // With Auto scroll on, print still leaves the caret where it was.
        assertEquals(0, received.getCaretPosition());

        Swing.click(console, "Clear");
        assertEquals("", received.getText());
        assertEquals("Auto scroll", Swing.find(console, JCheckBox.class).get(0).getText());
    }
}
