/*
 * Exercises the CSV playback window. It covers loading through the menu, the Open button or
 * load_Data, and playing rows back through getValue. It also covers Stop and Clear, the menu's
 * exit run in a separate JVM, the parsing rules of load_Data, and the time-stamp and log-line
 * format. Each test gets a new window in open and disposes of it in close. File dialogs are found
 * by polling the windows that are showing.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import com.quatano.template.TemplateTest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CSVデータの再生
 */
public class DataReproducerTest {

    @TempDir
    Path dir;

    DataReproducer reproducer;
    JTextArea text;

    @BeforeEach
    public void open() {
        reproducer = new DataReproducer("dr", 0, 0);
        // The first text area shows the loaded text and the appended log lines.
        text = Swing.find(reproducer, JTextArea.class).get(0);
    }

    @AfterEach
    public void close() {
        reproducer.dispose();
    }

    File csv(String content) throws IOException {
        return Files.writeString(dir.resolve("data.csv"), content).toFile();
    }

    /** 開く操作をしてファイル選択ダイアログを待つ */
    static JFileChooser chooser(Runnable open) throws InterruptedException {
        // The open action runs later on the event thread, which leaves this thread free to poll
        // for the dialog while it is shown.
        SwingUtilities.invokeLater(open);
        JFileChooser[] found = new JFileChooser[1];
        Swing.await(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog) {
                    List<JFileChooser> choosers = Swing.find((JDialog) window, JFileChooser.class);
                    if (!choosers.isEmpty()) {
                        found[0] = choosers.get(0);
                        return true;
                    }
                }
            }
            return false;
        }, "the file chooser");
        return found[0];
    }

    @Test
    public void openedCsvIsShownAndPlayedBack() throws Exception {
        File file = csv("1,2\n3,4\n");
        // File > Open: csv の絞り込みが表示される
        JFileChooser fromMenu = chooser(reproducer.getJMenuBar().getMenu(0).getItem(0)::doClick);
        // The menu chooser carries the csv filter, which accepts csv files and directories and
        // rejects a .txt file.
        assertEquals("csv data", fromMenu.getFileFilter().getDescription());
        assertTrue(fromMenu.getFileFilter().accept(file));
        assertTrue(fromMenu.getFileFilter().accept(dir.toFile()));
        assertFalse(fromMenu.getFileFilter().accept(new File(dir.toFile(), "data.txt")));
        // Cancelling loads nothing, so the text stays empty.
        Swing.onEventThread(fromMenu::cancelSelection);
        assertEquals("", text.getText());

        JFileChooser fromButton = chooser(Swing.button(reproducer, "Open")::doClick);
        Swing.onEventThread(() -> {
            fromButton.setSelectedFile(file);
            fromButton.approveSelection();
        });
        Swing.await(() -> text.getText().equals("1,2\n3,4\n"), "the csv text");

        // getValue gives 0 before Play. After Play each call reads from the current row and moves
        // on, wrapping after the last row: rows "1,2" and "3,4" give 1, then 4, then 1 again.
        assertEquals(0, reproducer.getValue(0));
        Swing.click(reproducer, "Play");
        assertEquals(1, reproducer.getValue(0));
        assertEquals(4, reproducer.getValue(1));
        assertEquals(1, reproducer.getValue(0));
        // Stop and Clear both make getValue return 0, and Clear also empties the text.
        Swing.click(reproducer, "Stop");
        assertEquals(0, reproducer.getValue(0));
        Swing.click(reproducer, "Play");
        Swing.click(reproducer, "Clear");
        assertEquals(0, reproducer.getValue(0));
        assertEquals("", text.getText());
    }

    @Test
    public void anotherOpenedFilePlaysFromItsFirstRow() throws Exception {
        reproducer.load_Data(csv("1\n2\n3\n").getPath());
        Swing.click(reproducer, "Play");
        // Two reads move playback past the first two rows of the three.
        reproducer.getValue(0);
        reproducer.getValue(0);
        // 点をいくつも含む名前の、短いファイルを開く
        File shorter = Files.writeString(dir.resolve("short.v2.csv"), "7\n").toFile();
        JFileChooser chooser = chooser(Swing.button(reproducer, "Open")::doClick);
        Swing.onEventThread(() -> {
            chooser.setSelectedFile(shorter);
            chooser.approveSelection();
        });
        // The text ends with both files' contents, so the new file's text is appended after the
        // old one.
        Swing.await(() -> text.getText().endsWith("3\n7\n"), "the shorter csv");
        // An empty task on the event thread returns only after the events queued before it,
        // including the load, have run.
        Swing.onEventThread(() -> { });
        // The new file plays from its first row, not from where the old file had stopped.
        assertEquals(7, reproducer.getValue(0));
        assertFalse(TemplateTest.isOpen(shorter.toPath()));
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        // The child program clicks the second File menu item. The process must end with status 0,
        // so the later System.exit(3) must never be reached.
        Path main = Files.writeString(dir.resolve("ExitDemo.java"), "public class ExitDemo {\n"
                + "  public static void main(String[] args) throws Exception {\n"
                + "    net.beldavel.emuduino.DataReproducer reproducer = new net.beldavel.emuduino.DataReproducer();\n"
                + "    javax.swing.SwingUtilities.invokeAndWait(reproducer.getJMenuBar().getMenu(0).getItem(1)::doClick);\n"
                + "    System.exit(3);\n  }\n}\n");
        String classes = Path.of(DataReproducer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // The JDK launcher runs a .java file directly. Standard error is merged into the output so
        // a failure shows its messages.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classes, main.toString()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
    }

    @Test
    public void loadSkipsBlankAndCommentLinesAndReadsUpToSixFields() throws Exception {
        // 行数は空行とコメント行も数える
        assertEquals(5, reproducer.load_Data(csv("# pins\n1,2,3,4,5,6,7\n\n10,20\nx,5\n").getPath()));
        // Playing starts at "1,...,7". getValue(5) gives 6 from that row, getValue(2) on "10,20"
        // gives 0 because field 2 is missing, and getValue(1) on "x,5" gives 5.
        Swing.click(reproducer, "Play");
        assertEquals(6, reproducer.getValue(5));
        assertEquals(0, reproducer.getValue(2));
        assertEquals(5, reproducer.getValue(1));
        // 範囲外のピンは 0 だが行は進む
        assertEquals(0, reproducer.getValue(6));
        assertEquals(20, reproducer.getValue(1));
    }

    @Test
    public void playDoesNotStartWithoutData() {
        // With nothing loaded, Play keeps its label and getValue stays 0.
        Swing.click(reproducer, "Play");
        assertEquals("Play", Swing.button(reproducer, "Play").getText());
        assertEquals(0, reproducer.getValue(0));
    }

    @Test
    public void timeIsZeroPaddedAndLogLinesAreAppended() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 7, 5, 4, 9);
        calendar.set(Calendar.MILLISECOND, 7);
        // Month, day, hour, minute and second are padded to 2 digits, and milliseconds to 3.
        assertEquals("2024-03-07,05:04:09.007", reproducer.CalendarToString(calendar));
        calendar.set(2024, Calendar.DECEMBER, 25, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 45);
        assertEquals("2024-12-25,23:59:59.045", reproducer.CalendarToString(calendar));

        // A log line is the time stamp, then the value padded to width 11 after a comma, then a
        // comma and a 13-digit number, ending in a newline.
        reproducer.addLogData(42);
        assertTrue(text.getText().matches("\\d{4}-\\d\\d-\\d\\d,\\d\\d:\\d\\d:\\d\\d\\.\\d{3},         42, +\\d{13}\n"),
                text.getText());
    }
}
