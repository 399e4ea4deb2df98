package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 *  Arduino画像の表示要素
 */
public class Arduino extends JFrame {

    ImageIcon ArduinoImageIconOn;
    ImageIcon ArduinoImageIconOff;
    static final int HIGH = 1;
    static final int LOW = 0;
    /**
     * Holds HIGH (1) or LOW (0). Every constructor shows the Off image to match this start value.
     */
    int State = LOW;
    int No = 0;
    String Name = "none";

    /**
     * バージョン
     * @return Version String
     */
    public static String getVersion() {
        // Throws MissingResourceException if the bundle or its "Version" key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Arduino");
        return bundle.getString("Version");
    }

    /**
     * Stateの取得{@link State}
     * @return State 現在の{@link State} 内変数
     */
    public int isState() {
        return State;
    }

    /**
     * Stateの設定{@link State}
     * @param State (HIGH or LOW) {@link HIGH , LOW}
     */
    @Override
    public void setState(int State) {
        this.State = State;
        if (Arduino.HIGH == this.State) {
            imageLabel.setIcon(ArduinoImageIconOn);
            stateLabel.setText("On");
            // Writes each change to standard output as "true" or "false".
            System.out.print("true\n");
        } else {
            imageLabel.setIcon(ArduinoImageIconOff);
            stateLabel.setText("Off");
            System.out.print("false\n");
        }
    }

    /**
     * コンストラクタ<br>
     * { @link initComponents} を呼び出す
     */
    public Arduino() {
        // Both icons must be loaded before initComponents, because the label is given the Off icon
        // right after it.
        ArduinoImageIconOn =  new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_diecimilaOn.png"));
        ArduinoImageIconOff = new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_diecimilaOff.png"));

        initComponents();

        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        // With the default No and Name the title reads "0:none".
        basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        pack();
        setVisible(true);
    }

    /**
     * コンストラクタ<br>
     * { @link initComponents} を呼び出す
     * @param no        番号
     * @param name      表示名
     * @param  x        X位置
     * @param  y        Y位置
     */
    public Arduino(int no, String name, int x, int y) {

        No = no;
        Name = name;
        ArduinoImageIconOn =  new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_diecimilaOn.png"));
        ArduinoImageIconOff = new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_diecimilaOff.png"));

        initComponents();

        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        pack();
        // Placed after pack and before setVisible, so the frame first appears at x,y.
        setLocation(x, y);
        setVisible(true);
    }

    /**
     * コンストラクタ<br>
     * { @link initComponents} を呼び出す
     * @param no        番号
     * @param name      表示名
     * @param x         X位置
     * @param y         Y位置
     * @param ImageName 画像ファイル名の接頭辞（"On.png" / "Off.png" を付けて読み込む）
     */
    public Arduino(int no, String name, int x, int y, String ImageName) {

        No = no;
        Name = name;
        // The prefix is joined directly to "On.png" and "Off.png". For example,
        // "controller_arduino_lilypad" loads controller_arduino_lilypadOn.png. getResource returns
        // null when such a file is absent.
        ArduinoImageIconOn = new ImageIcon(getClass().getResource("/resources/images/Arduino/" + ImageName + "On.png"));
        ArduinoImageIconOff = new ImageIcon(getClass().getResource("/resources/images/Arduino/" + ImageName + "Off.png"));
        initComponents();
        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    /**
     * コンストラクタ
     * { @link initComponents} を呼び出す
     * @param no              番号
     * @param name            表示名
     * @param arduinoImageOn  On時の画像
     * @param arduinoImageOff Off時の画像
     * @param x               X位置
     * @param y               Y位置
     */
    public Arduino(int no, String name, Image arduinoImageOn, Image arduinoImageOff, int x, int y) {
        No = no;
        Name = name;
        ArduinoImageIconOn = new ImageIcon(arduinoImageOn);
        ArduinoImageIconOff = new ImageIcon(arduinoImageOff);

        initComponents();

        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        pack();
        setLocation(x, y);
        setVisible(true);

    }

    private void initComponents() {

        basePanel = new JPanel();
        imageLabel = new JLabel();
        stateLabel = new JLabel();

        // Closing any of these frames exits the whole JVM, including the other Arduino frames.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        basePanel.setLayout(new BorderLayout());

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        basePanel.add(imageLabel, BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        stateLabel.setText("Off");
        basePanel.add(stateLabel, BorderLayout.SOUTH);

        getContentPane().add(basePanel, BorderLayout.PAGE_START);

        pack();
    }

    /*
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // If Nimbus is not installed, the loop finds nothing and the default look and feel
            // stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel errors are only logged. Startup goes on with whatever look and feel is
            // active.
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the form
         */
        // The loop runs on the main thread, off the event thread, so the boards can repaint.
        new Runnable() {

            int state = HIGH;
            // These fields are set when the Runnable is constructed, on the calling thread, before
            // run is called.
            Arduino arduinoLilypad = new Arduino(1, "Lilypad", 0, 0, "controller_arduino_lilypad");
            Arduino arduinoProMini = new Arduino(2, "Pro mini red", 200, 0, "controller_arduino_pro_mini_red");
            Arduino arduinoDiecimila = new Arduino(3, "Diecimila", 400, 0, "controller_arduino_diecimila");

            @Override
            public void run() {

                arduinoDiecimila.setVisible(true);
                arduinoDiecimila.pack();
                arduinoProMini.setVisible(true);
                arduinoProMini.pack();
                arduinoLilypad.setVisible(true);
                arduinoLilypad.pack();
                // Never exits. Since state starts HIGH, the first pass shows Off and each later
                // pass flips it after 1000 ms. An interrupt is ignored.
                while (true) {
                    if (HIGH == state) {
                        state = LOW;
                    } else {
                        state = HIGH;
                    }
                    arduinoDiecimila.setState(state);
                    arduinoProMini.setState(state);
                    arduinoLilypad.setState(state);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                }
            }
        }.run();
    }
    // Variables declaration - do not modify                     
    private JPanel basePanel;
    private JLabel imageLabel;
    private JLabel stateLabel;
    // End of variables declaration                   
}
