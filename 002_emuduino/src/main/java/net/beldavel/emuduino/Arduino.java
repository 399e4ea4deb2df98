package net.beldavel.emuduino;

import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * Board window that shows an On or Off image and label for a two-valued State. Every constructor
 * packs the window and makes it visible before returning.
 */
public class Arduino extends javax.swing.JFrame {
    ImageIcon ArduinoImageIconOn;
    ImageIcon ArduinoImageIconOff;
    final static int HIGH = 1;
    final static int LOW = 0;
    /**
     * Starts at LOW, which matches the Off icon and label that every constructor installs.
     */
    int State = LOW;

    int No = 0;
    String Name = "none";

    /**
     * Reads the "Version" key from the "resources/Arduino" bundle; ResourceBundle throws
     * MissingResourceException if the bundle or key is absent.
     */
    public static String getVersion() {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/Arduino");
        return bundle.getString("Version");
    }

    /**
     * @return the State
     */
    public int isState() {
        return State;
    }

    @Override
    public void setState(int State) {
        // Setting the current value again returns early, so repeated calls with an unchanged state
        // never reset the icon or label.
        if (this.State == State) {
            return;
        }
        this.State = State;
        // Only HIGH (1) shows On. Any other value shows Off but is still stored, so isState
        // returns it unchanged.
        if (HIGH == this.State) {
            imageLabel.setIcon(ArduinoImageIconOn);
            stateLabel.setText("On");
        } else {
            imageLabel.setIcon(ArduinoImageIconOff);
            stateLabel.setText("Off");
        }
    }

    /**
     * Creates new form arduino
     */
    public Arduino() {
        // The image must be on the classpath; getResource returns null for a path it cannot find.
        ArduinoImageIconOn = new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_uno_r3On.png"));
        ArduinoImageIconOff = new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_uno_r3Off.png"));
        // initComponents creates imageLabel, stateLabel and basePanel, so it must run before the
        // lines below use them.
        initComponents();
        // Replaces the designer's default icon with the loaded Off icon so the display matches
        // State 0.
        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        // The title reads "No:Name"; with this constructor that is "0:none".
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        pack();
        setVisible(true);
    }

    /**
     * Creates new form arduino
     *
     * @param No
     * @param Name
     *
     */
    public Arduino(int No, String Name, int x, int y) {
        this.No = No;
        this.Name = Name;
        ArduinoImageIconOn = new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_uno_r3On.png"));
        ArduinoImageIconOff = new ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_uno_r3Off.png"));
        initComponents();
        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    /**
     * Creates new form arduino
     *
     * @param No
     * @param Name
     * @param x
     * @param y
     * @param ImageName
     *
     */
    public Arduino(int No, String Name, int x, int y, String ImageName) {
        this.No = No;
        this.Name = Name;
        // ImageName is a file prefix. For example, "controller_arduino_uno_r3" loads
        // controller_arduino_uno_r3On.png and controller_arduino_uno_r3Off.png.
        ArduinoImageIconOn = new ImageIcon(getClass().getResource("/resources/images/Arduino/" + ImageName + "On.png"));
        ArduinoImageIconOff = new ImageIcon(getClass().getResource("/resources/images/Arduino/" + ImageName + "Off.png"));
        initComponents();
        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        System.out.print(No + ":" + Name);
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    /**
     * Creates new form arduino
     *
     * @param No
     * @param Name
     * @param arduinoImageOn
     * @param arduinoImageOff
     *
     */
    public Arduino(int No, String Name, Image arduinoImageOn, Image arduinoImageOff, int x, int y) {
        this.No = No;
        this.Name = Name;
        // Uses the caller's images directly, with no resource lookup. Unlike the other
        // constructors, this one prints nothing to standard output.
        ArduinoImageIconOn = new ImageIcon(arduinoImageOn);
        ArduinoImageIconOff = new ImageIcon(arduinoImageOff);
        initComponents();
        imageLabel.setIcon(ArduinoImageIconOff);
        stateLabel.setText("Off");
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        basePanel = new javax.swing.JPanel();
        imageLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();

        // Closing any board window ends the whole JVM, including the other boards.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        basePanel.setLayout(new java.awt.BorderLayout());

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        imageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/Arduino/controller_arduino_uno_r3Off.png"))); // NOI18N
        basePanel.add(imageLabel, java.awt.BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        stateLabel.setText("Off");
        basePanel.add(stateLabel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(basePanel, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the
         * default look and feel.
         */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Arduino.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>
        int state = HIGH;
        Arduino arduinoLilypad = new Arduino(1, "Lilypad", 0, 0, "controller_arduino_lilypad");
        // The prefix ends in an underscore, so the files loaded are "..._On.png" and
        // "..._Off.png".
        Arduino arduinoProMini = new Arduino(2, "Pro mini", 220, 0, "controller_arduino_pro_mini_");
        Arduino arduinoUno = new Arduino(3, "Uno", 400, 0, "controller_arduino_uno_r3");

        /* Create and display the form */
        arduinoUno.setVisible(true);
        arduinoUno.pack();
        arduinoProMini.setVisible(true);
        arduinoProMini.pack();
        arduinoLilypad.setVisible(true);
        arduinoLilypad.pack();
        // state starts at HIGH, so the first pass sets LOW. The boards are already LOW, so setState
        // returns early and the first visible change is to On, one second later.
        while (true) {
            if (HIGH == state) {
                state = LOW;
            } else {
                state = HIGH;
            }
            arduinoUno.setState(state);
            arduinoProMini.setState(state);
            arduinoLilypad.setState(state);
            // An interrupt is swallowed and the loop keeps toggling once a second.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {

            }
        }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel basePanel;
    private javax.swing.JLabel imageLabel;
    private javax.swing.JLabel stateLabel;
    // End of variables declaration//GEN-END:variables
}
