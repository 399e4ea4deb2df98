/*
 * Shows a number from 0 to 15 as one of sixteen digit images in its own frame, and writes the
 * number as text below it. Each constructor first builds the widgets through initComponents. It
 * then fills the icon table from bundled classpath images or from images the caller supplies, and
 * shows the off image with a blank text label. After that only setValue changes what is displayed,
 * and getValue returns the last number passed to it. Closing the frame ends the whole application.
 */
package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Seven segment display output pin
 */
public class SevenSegmentDisplay extends JFrame {

    /**
     * Shown from construction until the first setValue call; setValue never switches back to it.
     */
    ImageIcon OffImageIcon;
    /**
     * Indexed by the displayed value, so entry n holds the image for value n; only 0 to 15 have an
     * image.
     */
    ImageIcon[] NumImageIcon = new ImageIcon[16];

    /**
     * Returns the last value given to setValue, even one that had no image, or 0 if setValue was
     * never called.
     */
    public int getValue() {
        return Value;
    }

    /**
     * The text label and the stored value are updated for any int, but the image only for 0 to 15.
     * For example setValue(16) shows "16" as text while the image stays at whatever was shown
     * before.
     */
    public void setValue(int Value) {

        stateLabel.setText(Integer.toString(Value));

        this.Value = Value;
        // Each case picks the table entry with the same index as the value, so case 7 shows
        // NumImageIcon[7].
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
            case 10:
                imageLabel.setIcon(NumImageIcon[10]);
                break;
            case 11:
                imageLabel.setIcon(NumImageIcon[11]);
                break;
            case 12:
                imageLabel.setIcon(NumImageIcon[12]);
                break;
            case 13:
                imageLabel.setIcon(NumImageIcon[13]);
                break;
            case 14:
                imageLabel.setIcon(NumImageIcon[14]);
                break;
            case 15:
                imageLabel.setIcon(NumImageIcon[15]);
                break;
            // Out-of-range values, negatives included, leave the current image in place.
            default:
                break;
        }
    }
    /**
     * Used only to build the border title, together with Name, as "No:Name"; for example No 11 and
     * Name "7Seg" give "11:7Seg".
     */
    int No = 0;
    String Name = "none";
    private int Value;

    /**
     * Creates a display using the bundled digit images.
     */
    public SevenSegmentDisplay(int no, String name) {
        // No and Name are assigned before the border title is built further down, which reads
        // both.
        No = no;
        Name = name;
        // Must run first, because it creates imageLabel, stateLabel and basePanel, which the rest
        // of the constructor uses.
        initComponents();
        // The leading slash resolves each path from the classpath root, and the two-digit file
        // names match the table index.
        NumImageIcon[0] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/00.png"));
        NumImageIcon[1] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/01.png"));
        NumImageIcon[2] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/02.png"));
        NumImageIcon[3] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/03.png"));
        NumImageIcon[4] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/04.png"));
        NumImageIcon[5] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/05.png"));
        NumImageIcon[6] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/06.png"));
        NumImageIcon[7] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/07.png"));
        NumImageIcon[8] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/08.png"));
        NumImageIcon[9] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/09.png"));
        NumImageIcon[10] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/10.png"));
        NumImageIcon[11] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/11.png"));
        NumImageIcon[12] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/12.png"));
        NumImageIcon[13] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/13.png"));
        NumImageIcon[14] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/14.png"));
        NumImageIcon[15] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/15.png"));
        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/off.png"));
        // Each digit image is set on the label in turn; only the last one stays, and the off image
        // replaces it right after.
        for (int i = 0; i < 16; i++) {
            imageLabel.setIcon(NumImageIcon[i]);
        }
        imageLabel.setIcon(OffImageIcon);
        // Holds a single space instead of a number until the first setValue call.
        stateLabel.setText(" ");
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));

        // This constructor neither positions nor shows the frame, so the caller must call
        // setVisible(true), as main does.
        pack();

    }

    /**
     * Does the same setup as the two-argument constructor, then moves the frame to screen position
     * x, y and shows it.
     */
    public SevenSegmentDisplay(int no, String name, int x, int y) {
        No = no;
        Name = name;
        initComponents();
        NumImageIcon[0] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/00.png"));
        NumImageIcon[1] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/01.png"));
        NumImageIcon[2] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/02.png"));
        NumImageIcon[3] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/03.png"));
        NumImageIcon[4] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/04.png"));
        NumImageIcon[5] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/05.png"));
        NumImageIcon[6] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/06.png"));
        NumImageIcon[7] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/07.png"));
        NumImageIcon[8] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/08.png"));
        NumImageIcon[9] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/09.png"));
        NumImageIcon[10] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/10.png"));
        NumImageIcon[11] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/11.png"));
        NumImageIcon[12] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/12.png"));
        NumImageIcon[13] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/13.png"));
        NumImageIcon[14] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/14.png"));
        NumImageIcon[15] = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/15.png"));
        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/off.png"));
        for (int i = 0; i < 16; i++) {
            imageLabel.setIcon(NumImageIcon[i]);
        }
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText(" ");
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));

        pack();

        setLocation(x, y);
        setVisible(true);
    }

    /**
     * Takes the images from the caller instead of the bundled files. numImage needs at least 16
     * entries, indexed by digit value, or an ArrayIndexOutOfBoundsException is thrown at the first
     * missing index.
     */
    public SevenSegmentDisplay(int no, String name, Image[] numImage, Image offImage, int x, int y) {
        No = no;
        Name = name;
        initComponents();
        NumImageIcon[0] = new ImageIcon(numImage[0]);
        NumImageIcon[1] = new ImageIcon(numImage[1]);
        NumImageIcon[2] = new ImageIcon(numImage[2]);
        NumImageIcon[3] = new ImageIcon(numImage[3]);
        NumImageIcon[4] = new ImageIcon(numImage[4]);
        NumImageIcon[5] = new ImageIcon(numImage[5]);
        NumImageIcon[6] = new ImageIcon(numImage[6]);
        NumImageIcon[7] = new ImageIcon(numImage[7]);
        NumImageIcon[8] = new ImageIcon(numImage[8]);
        NumImageIcon[9] = new ImageIcon(numImage[9]);
        NumImageIcon[10] = new ImageIcon(numImage[10]);
        NumImageIcon[11] = new ImageIcon(numImage[11]);
        NumImageIcon[12] = new ImageIcon(numImage[12]);
        NumImageIcon[13] = new ImageIcon(numImage[13]);
        NumImageIcon[14] = new ImageIcon(numImage[14]);
        NumImageIcon[15] = new ImageIcon(numImage[15]);
        OffImageIcon = new ImageIcon(offImage);
        // Unlike the other constructors, this loop calls pack after each digit image is set, as
        // well as once at the end.
        for (int i = 0; i < 16; i++) {
            imageLabel.setIcon(NumImageIcon[i]);
            pack();
        }
        imageLabel.setIcon(OffImageIcon);
        stateLabel.setText(" ");
        basePanel.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));

        pack();

        setLocation(x, y);
        setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        basePanel = new JPanel();
        imageLabel = new JLabel();
        stateLabel = new JLabel();

        // EXIT_ON_CLOSE makes closing any one of these frames stop the whole program, not just
        // hide the display.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // With both minimum and preferred size fixed, pack keeps the frame at 144 by 264 rather
        // than fitting it to the image.
        setMinimumSize(new Dimension(144, 264));
        setPreferredSize(new Dimension(144, 264));

        basePanel.setLayout(new BorderLayout());

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The label starts with the bundled off image; every constructor later replaces it with
        // its own OffImageIcon.
        imageLabel.setIcon(new ImageIcon(getClass().getResource("/resources/images/SevenSegmentDisplay/off.png")));
        imageLabel.setMaximumSize(new Dimension(384, 512));
        basePanel.add(imageLabel, BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        basePanel.add(stateLabel, BorderLayout.SOUTH);

        getContentPane().add(basePanel, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the frame */
        SevenSegmentDisplay ssd = new SevenSegmentDisplay(11, "7Seg");
        // The two-argument constructor does not show the frame, so main makes it visible itself.
        ssd.setVisible(true);
        int n = 0;
        // Runs on the main thread with no exit, stepping the value once a second; the program ends
        // only when the frame is closed.
        while (true) {
            ssd.setValue(n);
            try {
                // An interrupt only cuts the one-second wait short, and the loop carries on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                /* nop */
            }
            n++;
            // Wraps the counter: after value 15, n becomes 16, passes this test and is reset to 0,
            // so the display cycles through 0 to 15.
            if (n > 15) {
                n = 0;
            }

        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel basePanel;
    /**
     * Shows the digit image chosen by setValue.
     */
    private JLabel imageLabel;
    /**
     * Shows the value as decimal text under the image.
     */
    private JLabel stateLabel;
    // End of variables declaration//GEN-END:variables
}
