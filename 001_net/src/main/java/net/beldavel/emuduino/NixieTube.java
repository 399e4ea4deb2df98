/*
 * Shows one decimal digit as a picture in its own Swing window: each instance is a JFrame with a
 * titled panel holding an image label and a text label below it. A constructor fills a ten-entry
 * table of digit icons, either from the bundled nixie JPEG resources or from caller-supplied
 * images, plus an off icon, then leaves the tube showing the off icon and a blank text label.
 * setValue then swaps in the matching icon and prints the number. main is a demo that opens ten
 * tubes and counts forever on the first one.
 */
package net.beldavel.emuduino;

import java.awt.Image;

import javax.swing.ImageIcon;

public class NixieTube extends javax.swing.JFrame {

    /**
     * Shown after construction until the first setValue; no method switches back to it later.
     */
    ImageIcon OffImageIcon;
    /**
     * Indexed by digit, so entry d is the picture shown for value d.
     */
    ImageIcon NumImageIcon[] = new ImageIcon[10];

    public int getValue() {
        return Value;
    }

    /**
     * Text label and stored value change for any int, but the icon changes only for 0..9. For
     * example, setValue(12) shows "12" under whatever picture was already there.
     */
    public void setValue(int Value) {

        stateLabel.setText(Integer.toString(Value));
        this.Value = Value;

        switch (Value) {
            case 0:
                imageLabel.setIcon(NumImageIcon[0]);
                break;
            case 1:
                imageLabel.setIcon(NumImageIcon[1]);
                break;
            case 2:
                imageLabel.setIcon(NumImageIcon[2]);
                break;
            case 3:
                imageLabel.setIcon(NumImageIcon[3]);
                break;
            case 4:
                imageLabel.setIcon(NumImageIcon[4]);
                break;
            case 5:
                imageLabel.setIcon(NumImageIcon[5]);
                break;
            case 6:
                imageLabel.setIcon(NumImageIcon[6]);
                break;
            case 7:
                imageLabel.setIcon(NumImageIcon[7]);
                break;
            case 8:
                imageLabel.setIcon(NumImageIcon[8]);
                break;
            case 9:
                imageLabel.setIcon(NumImageIcon[9]);
                break;
            default:
                break;

        }
    }

    /**
     * Starts at 0, so getValue returns 0 even while the tube still shows the off icon and a blank
     * label.
     */
    private int Value;
    int No = 0;
    String Name = "none";

    /**
     * Builds and packs the window but neither positions nor shows it; the caller must call
     * setVisible.
     */
    public NixieTube(int no, String name) {
        No = no;
        Name = name;
        initComponents();

        NumImageIcon[0] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie0.jpg"));
        NumImageIcon[1] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie1.jpg"));
        NumImageIcon[2] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie2.jpg"));
        NumImageIcon[3] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie3.jpg"));
        NumImageIcon[4] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie4.jpg"));
        NumImageIcon[5] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie5.jpg"));
        NumImageIcon[6] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie6.jpg"));
        NumImageIcon[7] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie7.jpg"));
        NumImageIcon[8] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie8.jpg"));
        NumImageIcon[9] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie9.jpg"));

        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie0.jpg"));

        // Each digit icon is set in turn before the off icon is set as the final one.
        for (int i = 0; i < 10; i++) {
            imageLabel.setIcon(NumImageIcon[i]);
        }
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText(" ");
        // Border title is the number and name joined by a colon, e.g. 3 and "Hr" give "3:Hr".
        this.basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
    }

    /**
     * Same as the two-argument constructor, then moves the window to screen point (x, y) and shows
     * it.
     */
    public NixieTube(int no, String name, int x, int y) {
        No = no;
        Name = name;
        initComponents();

        NumImageIcon[0] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie0.jpg"));
        NumImageIcon[1] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie1.jpg"));
        NumImageIcon[2] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie2.jpg"));
        NumImageIcon[3] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie3.jpg"));
        NumImageIcon[4] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie4.jpg"));
        NumImageIcon[5] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie5.jpg"));
        NumImageIcon[6] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie6.jpg"));
        NumImageIcon[7] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie7.jpg"));
        NumImageIcon[8] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie8.jpg"));
        NumImageIcon[9] = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie9.jpg"));

        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/Nixie/nixie0.jpg"));

        for (int i = 0; i < 10; i++) {
            imageLabel.setIcon(NumImageIcon[i]);
        }
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText(" ");
        this.basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
        this.setLocation(x, y);
        this.setVisible(true);
    }

    /**
     * numImage needs at least ten entries, indexed by digit; fewer throws
     * ArrayIndexOutOfBoundsException before the window appears.
     */
    public NixieTube(int no, String name, Image numImage[], Image offImage, int x, int y) {
        No = no;
        Name = name;
        initComponents();

        this.NumImageIcon[0] = new ImageIcon(numImage[0]);
        NumImageIcon[1] = new ImageIcon(numImage[1]);
        NumImageIcon[2] = new ImageIcon(numImage[2]);
        NumImageIcon[3] = new ImageIcon(numImage[3]);
        NumImageIcon[4] = new ImageIcon(numImage[4]);
        NumImageIcon[5] = new ImageIcon(numImage[5]);
        NumImageIcon[6] = new ImageIcon(numImage[6]);
        NumImageIcon[7] = new ImageIcon(numImage[7]);
        NumImageIcon[8] = new ImageIcon(numImage[8]);
        NumImageIcon[9] = new ImageIcon(numImage[9]);

        OffImageIcon = new ImageIcon(offImage);

        for (int i = 0; i < 10; i++) {
            imageLabel.setIcon(NumImageIcon[i]);
            // Here pack runs after every icon change rather than once.
            this.pack();
        }
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText(" ");
        this.basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(No + ":" + Name));
        this.pack();
        this.setLocation(x, y);
        this.setVisible(true);
    }

    /**
     * Builds the frame's components.
     */
    private void initComponents() {

        basePanel = new javax.swing.JPanel();
        imageLabel = new javax.swing.JLabel();
        stateLabel = new javax.swing.JLabel();

        // Closing any single tube window exits the whole JVM, including every other tube.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // A tube window is never smaller than 144 by 264 pixels.
        setMinimumSize(new java.awt.Dimension(144, 264));

        basePanel.setLayout(new java.awt.BorderLayout());

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        imageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/Nixie/nixie0.jpg")));
        imageLabel.setMaximumSize(new java.awt.Dimension(384, 512));
        basePanel.add(imageLabel, java.awt.BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        basePanel.add(stateLabel, java.awt.BorderLayout.SOUTH);

        getContentPane().add(basePanel, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Lays out ten tubes in 2 rows of 5, using x = c*172 and y = r*450. Tube 7, for example,
        // has r = 1 and c = 2, so it is placed at (344, 450) and shows 7.
        int max = 10;
        NixieTube[] nixie = new NixieTube[max];
        int i = 0;
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 5; c++) {
                nixie[i] = new NixieTube(i, "Nixie tube:" + i, c * 172, r * 450);
                nixie[i].setVisible(true);
                nixie[i].pack();
                nixie[i].setValue(i);
                i++;
            }
        }

        int n = 0;
        // Endless loop that steps tube 0 through 0..9 once a second and wraps 9 back to 0; an
        // interrupt only ends the current sleep early.
        for (;;) {
            nixie[0].setValue(n);
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
            }
            n++;
            if (n>9) n=0;
        }
    }

    private javax.swing.JPanel basePanel;
    private javax.swing.JLabel imageLabel;
    private javax.swing.JLabel stateLabel;
}
