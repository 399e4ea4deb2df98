package net.beldavel.emuduino;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * テスト用: ウィンドウ内の部品をたどる
 */
final class Swing {

    private Swing() {
    }

    /** 部品ツリーの中の cls の部品を表示順に返す */
    static <T> List<T> find(Container root, Class<T> cls) {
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

    /** 表示文字列が text のボタンを押す */
    static void click(Container root, String text) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
