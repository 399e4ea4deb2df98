/*
 * Test helpers shared by the window tests. find walks a component tree depth first and collects
 * the components of one class, and labels, labelTexts and button are built on it. click and
 * onEventThread run work on the Swing event thread and block until it is done, with a five-second
 * limit, while await polls a condition for up to ten seconds. startMain runs a class's main on a
 * daemon thread and waits until the requested number of new windows of that class are showing.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * テスト用: ウィンドウの起動と部品の探索
 */
final class Swing {

    private Swing() {
    }

    /** 部品ツリーの中の cls の部品を追加順に返す */
    static <T> List<T> find(Container root, Class<T> cls) {
        // Each component is tested before its children, so a matching container comes before the
        // matches inside it, and nested matches follow directly after it.
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (cls.isInstance(c)) {
                found.add(cls.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, cls));
            }
        }
        return found;
    }

    static List<JLabel> labels(Container root) {
        return find(root, JLabel.class);
    }

    static List<String> labelTexts(Container root) {
        List<String> texts = new ArrayList<>();
        for (JLabel label : labels(root)) {
            texts.add(label.getText());
        }
        return texts;
    }

    /** 表示文字列が text のボタン */
    static AbstractButton button(Container root, String text) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        // A missing button fails the test rather than returning null.
        throw new AssertionError("no button " + text);
    }

    /** イベントスレッドでボタンを押し、処理が終わるまで待つ */
    static void click(Container root, String text) {
        AbstractButton button = button(root, text);
        // doClick runs the button's listeners on the event thread, so the handler has finished
        // before click returns.
        onEventThread(button::doClick);
    }

    /** イベントスレッドで実行して終わるまで待つ（止まっていれば失敗） */
    static void onEventThread(Runnable task) {
        // assertTimeoutPreemptively runs the wait on another thread and aborts it after five
        // seconds, so a blocked event thread fails the test instead of hanging it.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> SwingUtilities.invokeAndWait(task),
                "the event thread does not answer");
    }

    /** 条件が成り立つまで待つ */
    static void await(BooleanSupplier condition, String what) throws InterruptedException {
        // The deadline is checked only after the condition fails, so the condition is tried at
        // least once and then about every 50 ms until ten seconds have passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /**
     * main を利用者と同じように別スレッドで起動し、開いた cls のウィンドウを count 個返す
     */
    static <T extends Frame> List<T> startMain(Class<T> cls, int count) throws InterruptedException {
        // Frames that already exist are recorded so that windows left open by earlier tests are
        // not counted.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        Thread thread = new Thread(() -> {
            try {
                cls.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (ReflectiveOperationException ex) {
                // Any reflective failure, including an exception thrown by main and wrapped as
                // InvocationTargetException, ends the thread. The waiting test then times out.
                throw new IllegalStateException(ex);
            }
        }, cls.getSimpleName() + " main");
        // A daemon thread means a main that never returns does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        List<T> opened = new ArrayList<>();
        await(() -> {
            // The list is rebuilt on every poll, so a window that is no longer showing drops out
            // of the count.
            opened.clear();
            for (Frame frame : Frame.getFrames()) {
                if (cls.isInstance(frame) && frame.isShowing() && !before.contains(frame)) {
                    opened.add(cls.cast(frame));
                }
            }
            return opened.size() >= count;
        }, count + " " + cls.getSimpleName() + " windows");
        // The empty task returns only after the event thread has handled the events queued before
        // it, so updates posted while the windows opened are done before the caller reads them.
        onEventThread(() -> { });
        return opened;
    }
}
