package net.beldavel.emuduino;

import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * One window per emulated piezo speaker: its image, with the number and name as the border title,
 * and the current frequency shown above a fixed "Hz" label.
 */
public class Speaker extends javax.swing.JFrame {

    ImageIcon SpkImageIcon;
    /** 状態 */
    boolean State = false; 
    /** 番号(0=未設定) */
    int No = 0; 
    /** 名前 */
    String Name = "none";
    /** 周波数(Hz) */
    int frequency_hz = 0;
    /**
     * @return the frequency
     */
    public int getFrequency() {
        return frequency_hz;
    }
    /**
     * @param frequency_hz the frequency to set
     */
    public void setFrequency(int frequency_hz) {
        // No range check: any int, including 0 or a negative value, is stored and shown as is; for
        // example, 440 shows "440". Swing labels should be updated on the event dispatch thread.
        this.frequency_hz = frequency_hz;
        frequencyLabel.setText(Integer.toString(frequency_hz));
    }

    /**
     * コンストラクタ
     */
    public Speaker() {
        SpkImageIcon = new ImageIcon(getClass().getResource("/resources/images/speaker/piezo_speaker.png"));
        initComponents();
        // Replaces the icon that initComponents loaded from resources with the one chosen by this
        // constructor.
        imageLabel.setIcon(SpkImageIcon);
        frequencyLabel.setText("0");
        // Set after initComponents because basePanel is created there; with the default fields the
        // title reads "0:none".
        this.basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        // Packed after the border is set, so the window size includes the title.
        this.pack();
    }

    /**
     * コンストラクタ
     *
     * @param No 番号
     * @param Name 名前
     * @param x 配置位置x座標
     * @param y 配置位置y座標
     */
    public Speaker(int No, String Name, int x, int y) {
        this.No = No;
        this.Name = Name;
        SpkImageIcon = new ImageIcon(getClass().getResource("/resources/images/speaker/piezo_speaker.png"));
        initComponents();
        imageLabel.setIcon(SpkImageIcon);
        frequencyLabel.setText("0");
        this.basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        this.pack();
        // Placed after pack, so the window is positioned at its final size, and shown at once,
        // unlike the no-argument constructor.
        this.setLocation(x, y);
        this.setVisible(true);
    }

    /**
     * コンストラクタ
     *
     * @param No 番号
     * @param Name 名前
     * @param SpkImage スピーカーイメージ
     * @param x 配置位置x座標
     * @param y 配置位置y座標
     */
    public Speaker(int No, String Name, Image SpkImage, int x, int y) {
        this.No = No;
        this.Name = Name;
        SpkImageIcon = new ImageIcon(SpkImage);
        // initComponents still loads the bundled speaker image first, so that resource must exist
        // even when an image is passed in.
        initComponents();
        imageLabel.setIcon(SpkImageIcon);
        frequencyLabel.setText("0");
        this.basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
        this.setLocation(x, y);
        this.setVisible(true);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        basePanel = new javax.swing.JPanel();
        imageLabel = new javax.swing.JLabel();
        frequencyPanel = new javax.swing.JPanel();
        frequencyLabel = new javax.swing.JLabel();
        unitLabel = new javax.swing.JLabel();

        // Closing any one speaker window ends the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        basePanel.setLayout(new java.awt.BorderLayout());

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        imageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/speaker/piezo_speaker.png"))); // NOI18N
        basePanel.add(imageLabel, java.awt.BorderLayout.CENTER);

        getContentPane().add(basePanel, java.awt.BorderLayout.PAGE_START);

        frequencyLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        frequencyLabel.setText("0");
        frequencyPanel.add(frequencyLabel);

        unitLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        unitLabel.setText("Hz");
        frequencyPanel.add(unitLabel);

        getContentPane().add(frequencyPanel, java.awt.BorderLayout.PAGE_END);

        pack();
    }

    /**
     * メイン
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // The look and feel is set before any component is created. If Nimbus is not installed
            // the loop ends and the default stays; failures are only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Speaker.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Speaker.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Speaker.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Speaker.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Created on the event dispatch thread; this constructor leaves the window hidden
                // and at the default location until shown here.
                new Speaker().setVisible(true);
            }
        });
    }

    // Variables declaration
    private javax.swing.JPanel basePanel;
    private javax.swing.JLabel frequencyLabel;
    private javax.swing.JPanel frequencyPanel;
    private javax.swing.JLabel imageLabel;
    private javax.swing.JLabel unitLabel;
    // End of variables declaration
}
