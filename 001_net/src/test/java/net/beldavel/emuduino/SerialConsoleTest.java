/*
 * Checks the SerialConsole window. print and println append to the received text area and return
 * the number of characters printed, not counting the newline. Text sent with the Send button is
 * queued and then consumed through read, peek and available. Each test gets a fresh console from
 * open, which close disposes.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * シリアルコンソール
 */
public class SerialConsoleTest {

    SerialConsole console;
    JTextArea received;

    @BeforeEach
    public void open() {
        console = new SerialConsole(0, 0);
        // The first text area found is the received output.
        received = Swing.find(console, JTextArea.class).get(0);
    }

    @AfterEach
    public void close() {
        console.dispose();
    }

    @Test
    public void printAppendsAndReturnsTheLength() {
        assertEquals(3, console.print("abc"));
        // println counts only the printed characters: "de" returns 2 even though a newline follows
        // it.
        assertEquals(2, console.println("de"));
        // -42 prints as three characters, and the next println(1.5) adds "1.5" plus a newline.
        assertEquals(3, console.print(-42));
        assertEquals(3, console.println(1.5));
        assertEquals("abcde\n-421.5\n", received.getText());
    }

    @Test
    public void sendQueuesTheTrimmedTextForReading() {
        assertEquals(-1, console.read());
        // Leading and trailing spaces are trimmed before queuing, so "  hi " queues two
        // characters.
        console.setSendText("  hi ");
        Swing.click(console, "Send");
        assertEquals(2, console.available());
        assertEquals('h', console.peek());
        assertEquals('h', console.read());
        assertEquals('i', console.read());
        // Once the queue is empty, read and peek both return -1.
        assertEquals(-1, console.read());
        assertEquals(-1, console.peek());
        assertEquals(0, console.available());
    }

    @Test
    public void clearEmptiesTheTextAndTheQueueAndFlushOnlyTheQueue() {
        console.print("shown");
        console.setSendText("queued");
        Swing.click(console, "Send");
        // flush empties the queue but leaves the shown text.
        console.flush();
        assertEquals(0, console.available());
        assertEquals("shown", received.getText());

        console.setSendText("queued");
        Swing.click(console, "Send");
        // Clear empties both the text area and the queue.
        Swing.click(console, "Clear");
        assertEquals(0, console.available());
        assertEquals("", received.getText());
    }
}
