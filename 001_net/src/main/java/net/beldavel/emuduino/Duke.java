/*
 * Shows a single pin's state as a small window holding an image and a caption, with five states
 * numbered OFF to BLUE. Each constructor first loads or wraps the five icons, then builds the
 * panel through initComponents. It then shows the off icon with the text Off and titles the border
 * with the pin number and name. After construction, setColor swaps icon and caption together and
 * setPinNo retitles the border; both rely on the labels and panel that initComponents creates. The
 * main method opens one window per state, side by side, as a demonstration.
 */
package net.beldavel.emuduino;

import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

/**
 * Each instance is its own top-level window, and the user cannot close it from its title bar
 * because initComponents sets DO_NOTHING_ON_CLOSE.
 */
public class Duke extends javax.swing.JFrame {

    /**
     * State codes for setColor; only these five values change the icon and caption.
     */
    public static final int OFF = 0;
    public static final int RED = 1;
    public static final int YELLOW = 2;
    public static final int GREEN = 3;
    public static final int BLUE = 4;
    
    /**
     * Pin number and name appear in the border title as number:name, for example 3:Duke.
     */
    int PinNo = 0;
    String Name = "Duke";
    public int getPinNo() {
        return PinNo;
    }

    public void setPinNo(int PinNo) {
        this.PinNo = PinNo;
        // The new title always ends in the literal text Duke, not in Name, so for PinNo 7 the
        // border reads 7:Duke whatever name a constructor was given.
        basePanel.setBorder(BorderFactory.createTitledBorder(PinNo + ":Duke"));
    }

    int Color = OFF;

    public int getColor() {
        return Color;
    }

    /**
     * Stores the code first, then updates icon and caption together. A code outside 0 to 4 is
     * still stored and returned by getColor, but the window keeps its previous picture and text.
     */
    public void setColor(int Color) {
        this.Color = Color;
        switch (Color) {
            case OFF:
                imageLabel.setIcon(OffImageIcon);
                stateLabel.setText("Off");
                break;
            case RED:
                imageLabel.setIcon(RedImageIcon);
                stateLabel.setText("Red");
                break;
            case YELLOW:
                imageLabel.setIcon(YellowImageIcon);
                stateLabel.setText("Yellow");
                break;
            case GREEN:
                imageLabel.setIcon(GreenImageIcon);
                stateLabel.setText("Green");
                break;
            case BLUE:
                imageLabel.setIcon(BlueImageIcon);
                stateLabel.setText("Blue");
                break;
        }
    }
    
    /**
     * One icon per state, filled by every constructor before initComponents runs, so setColor only
     * switches between images already held.
     */
    ImageIcon OffImageIcon;
    ImageIcon RedImageIcon;
    ImageIcon YellowImageIcon;
    ImageIcon GreenImageIcon;
    ImageIcon BlueImageIcon;
    
    /**
     * Creates new form duke
     */
    public Duke() {

        // Paths start at the classpath root, so the duke image folder must be packaged under
        // resources for these lookups to find the files.
        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_white.png"));
        RedImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_red.png"));
        YellowImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_yellow.png"));
        GreenImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_green.png"));
        BlueImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_blue.png"));
        
        initComponents();
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText("Off");
        // The no-argument form keeps the field defaults, so the title reads 0:Duke.
        basePanel.setBorder(BorderFactory.createTitledBorder(PinNo + ":" + Name));
        setVisible(true);
        pack();
    }

    public Duke(int no, String name, int x, int y) {
        
        PinNo = no;
        Name = name;
        
        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_white.png"));
        RedImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_red.png"));
        YellowImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_yellow.png"));
        GreenImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_green.png"));
        BlueImageIcon = new ImageIcon(getClass().getResource("/resources/images/duke/duke_blue.png"));
        initComponents();
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText("Off");
        basePanel.setBorder(BorderFactory.createTitledBorder(PinNo + ":" + Name));
        setVisible(true);
        // Places the window at screen position x, y in pixels; the pack that follows changes only
        // the size, not this location.
        setLocation(x, y);
        pack();
    }

    /**
     * Takes the five state images from the caller instead of the classpath, in the order off, red,
     * yellow, green, blue, which matches state codes 0 to 4.
     */
    public Duke(int no, String name,
            Image offImage, Image redImage, Image yellowImage, Image greenImage, Image blueImage,
            int x, int y) {

        PinNo = no;
        Name = name;

        OffImageIcon = new ImageIcon(offImage);
        RedImageIcon = new ImageIcon(redImage);
        YellowImageIcon = new ImageIcon(yellowImage);
        GreenImageIcon = new ImageIcon(greenImage);
        BlueImageIcon = new ImageIcon(blueImage);
        
        initComponents();
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText("Off");
        basePanel.setBorder(BorderFactory.createTitledBorder(PinNo + ":" + Name));
        setVisible(true);
        setLocation(x, y);
        pack();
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        basePanel.setLayout(new java.awt.BorderLayout());

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        basePanel.add(imageLabel, java.awt.BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        stateLabel.setText("Off");
        basePanel.add(stateLabel, java.awt.BorderLayout.SOUTH);

        // The panel sits at the top of the content pane, with the image centred and the caption
        // below it.
        getContentPane().add(basePanel, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks Nimbus when it is installed; if no entry matches, the loop ends and the
            // default look and feel stays, and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Duke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Duke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Duke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Duke.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event thread and builds five windows 200 pixels apart along the top
                // edge, each set to a different state, from Off at x 0 to Blue at x 800.
                Duke white,red,yellow,green,blue;
                white = new Duke();
                red = new Duke();
                yellow = new Duke();
                green = new Duke();
                blue = new Duke();
                white.setLocation(0, 0);
                red.setLocation(200, 0);
                yellow.setLocation(400, 0);
                green.setLocation(600, 0);
                blue.setLocation(800, 0);
                white.setColor(OFF);
                red.setColor(RED);
                yellow.setColor(YELLOW);
                green.setColor(GREEN);
                blue.setColor(BLUE);
            }
        });
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel basePanel;
    private javax.swing.JLabel imageLabel;
    private javax.swing.JLabel stateLabel;
    // End of variables declaration//GEN-END:variables
}
