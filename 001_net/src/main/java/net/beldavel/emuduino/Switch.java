/*
 * Shows a switch window whose two buttons drive a single HIGH/LOW value in State, which callers
 * read with isState or force with setState. The slide toggle latches State: while it is selected,
 * State stays HIGH and the push button only changes its own icon. While the slide is off, the push
 * button gives a momentary HIGH: mouse or key press sets HIGH and release sets LOW. Every
 * constructor loads the icon fields, then calls initComponents, then replaces the default icons
 * with those fields, so the icons must be assigned before initComponents runs.
 */
package net.beldavel.emuduino;

import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

public class Switch extends javax.swing.JFrame {

    /**
     * Icon pairs swapped in by the handlers and setState; the push pair shows whether the button
     * is held, the slide pair whether the toggle is latched.
     */
    ImageIcon OnPushSwitchImageIcon, OffPushSwitchImageIcon;
    ImageIcon OnSlideSwitchImageIcon, OffSlideSwitchImageIcon;
    
    /**
     * Values stored in State: HIGH for on, LOW for off.
     */
    static final int HIGH = 1;
    static final int LOW = 0;
    static final int INPUT = 0;
    static final int OUTPUT = 1;
    
    /** 状態(0=OFF,1=ON) */
    int State = LOW; 
    /** スイッチ番号(0=未設定) */
    int No = 0; 
    /** スイッチ名 */
    String Name = "none";

    /**
     *
     * @return 状態
     */
    public int isState() {
        // Returns the raw State; the handlers only store HIGH or LOW, but setState stores whatever
        // value it is given.
        return State;
    }

    /**
     * 状態を設定する。
     *
     * @param State 状態(0=OFF,1=ON)
     */
    @Override
    public void setState(int State) {
        // This overrides Frame.setState, so any call to setState on this window, including through
        // a Frame reference, sets the switch value instead of the window state.
        this.State = State;
        // Only exactly HIGH shows On; any other value, such as 2 or -1, shows Off while State
        // keeps that value.
        if(HIGH == this.State) {
            // Selecting the toggle makes the push handlers' guard skip, so a state forced on here
            // is not cleared when the push button is released.
            SlideSwitchToggleButton.setSelected(true);
            SlideSwitchToggleButton.setIcon(OnSlideSwitchImageIcon);
            PushSwitchButton.setIcon(OnPushSwitchImageIcon);
            stateLabel.setText("On");
        }else {
            SlideSwitchToggleButton.setSelected(false);
            SlideSwitchToggleButton.setIcon(OffSlideSwitchImageIcon);
            PushSwitchButton.setIcon(OffPushSwitchImageIcon);
            stateLabel.setText("Off");
        }
    }

    /**
     * コンストラクタ
     */
    public Switch() {
        // The no-argument form loads the bundled images and leaves the default number 0 and name
        // "none".
        OnPushSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/PushSwitchOn.png"));
        OffPushSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/PushSwitchOff.png"));
        OnSlideSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/SlideSwitchOn.png"));
        OffSlideSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/SlideSwitchOff.png"));
        initComponents();
        // initComponents already set bundled icons; these lines replace them with the field icons,
        // which matters in the constructor that takes caller images.
        PushSwitchButton.setIcon(OffPushSwitchImageIcon);
        SlideSwitchToggleButton.setIcon(OffSlideSwitchImageIcon);
        stateLabel.setText("Off");
        // The panel border shows number and name, for example No 3 and Name "SW1" give "3:SW1".
        this.basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
    }

    /**
     * コンストラクタ
     *
     * @param No スイッチ番号
     * @param Name スイッチ名
     * @param x 配置位置x座標
     * @param y 配置位置y座標
     */
    public Switch(int No, String Name, int x, int y) {
        this.No = No;
        this.Name = Name;
        OnPushSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/PushSwitchOn.png"));
        OffPushSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/PushSwitchOff.png"));
        OnSlideSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/SlideSwitchOn.png"));
        OffSlideSwitchImageIcon = new ImageIcon(getClass().getResource("/resources/images/switch/SlideSwitchOff.png"));
        initComponents();
        PushSwitchButton.setIcon(OffPushSwitchImageIcon);
        SlideSwitchToggleButton.setIcon(OffSlideSwitchImageIcon);
        stateLabel.setText("Off");
        this.basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
        // This constructor places and shows the window itself, while the no-argument one leaves
        // showing it to the caller, as main does.
        this.setLocation(x, y);
        this.setVisible(true);
    }

    /**
     * コンストラクタ
     *
     * @param No スイッチ番号
     * @param Name スイッチ名
     * @param OnPushSwitch ON押しボタンイメージ
     * @param OffPushSwitch OFF押しボタンイメージ
     * @param OnSlideSwitch ONスライドスイッチイメージ
     * @param OffSlideSwitch OFFスライドスイッチイメージ
     * @param x 配置位置x座標
     * @param y 配置位置y座標
     */
    public Switch(int No, String Name, Image OnPushSwitch, Image OffPushSwitch, Image OnSlideSwitch, Image OffSlideSwitch, int x, int y) {
        this.No = No;
        this.Name = Name;
        // Caller-supplied images replace the bundled resources for all four icons.
        OnPushSwitchImageIcon = new ImageIcon(OnPushSwitch);
        OffPushSwitchImageIcon = new ImageIcon(OffPushSwitch);
        OnSlideSwitchImageIcon = new ImageIcon(OnSlideSwitch);
        OffSlideSwitchImageIcon = new ImageIcon(OffSlideSwitch);
        initComponents();
        PushSwitchButton.setIcon(OffPushSwitchImageIcon);
        SlideSwitchToggleButton.setIcon(OffSlideSwitchImageIcon);
        stateLabel.setText("Off");
        this.basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
        this.setLocation(x, y);
        this.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        basePanel = new javax.swing.JPanel();
        stateLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        SlideSwitchToggleButton = new javax.swing.JToggleButton();
        PushSwitchButton = new javax.swing.JButton();

        // Closing any switch window ends the whole JVM, not only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        basePanel.setLayout(new java.awt.BorderLayout());

        stateLabel.setFont(new java.awt.Font("MS UI Gothic", 0, 24)); // NOI18N
        stateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        basePanel.add(stateLabel, java.awt.BorderLayout.PAGE_START);

        // Two rows: the slide toggle on top, the push button below.
        buttonPanel.setLayout(new java.awt.GridLayout(2, 1));

        SlideSwitchToggleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/switch/SlideSwitchOff.png"))); // NOI18N
        SlideSwitchToggleButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // The toggle uses an action event, which fires after the selection has flipped, so
        // isSelected in the handler reports the new position.
        SlideSwitchToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SlideSwitchToggleButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(SlideSwitchToggleButton);

        PushSwitchButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/switch/PushSwitchOff.png"))); // NOI18N
        PushSwitchButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        // The push button listens for press and release instead of action events, so the switch is
        // on only while the mouse button is held down.
        PushSwitchButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                PushSwitchButtonMouseReleased(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                PushSwitchButtonMousePressed(evt);
            }
        });
        // Any key pressed while the push button has keyboard focus acts like a mouse press, and
        // its release acts like a mouse release.
        PushSwitchButton.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PushSwitchButtonKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                PushSwitchButtonKeyReleased(evt);
            }
        });
        buttonPanel.add(PushSwitchButton);

        basePanel.add(buttonPanel, java.awt.BorderLayout.CENTER);

        getContentPane().add(basePanel, java.awt.BorderLayout.PAGE_END);

        pack();
    }

    /**
     * Reads the toggle's new selection and copies it into the icon, the label and State, so the
     * latched value wins over the push button.
     */
    private void SlideSwitchToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (true == SlideSwitchToggleButton.isSelected()) {
            SlideSwitchToggleButton.setIcon(OnSlideSwitchImageIcon);
            stateLabel.setText("On ");
            State = HIGH;
        } else {
            SlideSwitchToggleButton.setIcon(OffSlideSwitchImageIcon);
            stateLabel.setText("Off");
            State = LOW;
        }
    }

    private void PushSwitchButtonMousePressed(java.awt.event.MouseEvent evt) {
        PushSwitchButton.setIcon(OnPushSwitchImageIcon);
        // The icon always follows the press, but State changes only when the slide is off; with
        // the slide on, State is already HIGH.
        if (false == SlideSwitchToggleButton.isSelected()) {
            stateLabel.setText("On ");
            State = HIGH;
        }
    }

    private void PushSwitchButtonMouseReleased(java.awt.event.MouseEvent evt) {
        PushSwitchButton.setIcon(OffPushSwitchImageIcon);
        // With the slide off, releasing returns State to LOW; with it on, State stays HIGH, for
        // example: slide on, press, release leaves HIGH.
        if (false == SlideSwitchToggleButton.isSelected()) {
            stateLabel.setText("Off");
            State = LOW;
        }
    }

    private void PushSwitchButtonKeyPressed(java.awt.event.KeyEvent evt) {
        PushSwitchButton.setIcon(OnPushSwitchImageIcon);
        if (false == SlideSwitchToggleButton.isSelected()) {
            stateLabel.setText("On ");
            State = HIGH;
        }
    }

    private void PushSwitchButtonKeyReleased(java.awt.event.KeyEvent evt) {
        PushSwitchButton.setIcon(OffPushSwitchImageIcon);
        if (false == SlideSwitchToggleButton.isSelected()) {
            stateLabel.setText("Off");
            State = LOW;
        }
    }

    /**
     * メイン
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus if it is installed; otherwise the loop ends without a match and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Switch.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Switch.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Switch.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Switch.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            // Builds the window on the event dispatch thread; this no-argument form does not show
            // itself, so setVisible is called here.
            public void run() {
                new Switch().setVisible(true);
            }
        });
    }

    // Variables declaration
    private javax.swing.JButton PushSwitchButton;
    private javax.swing.JToggleButton SlideSwitchToggleButton;
    private javax.swing.JPanel basePanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JLabel stateLabel;
    // End of variables declaration
}
