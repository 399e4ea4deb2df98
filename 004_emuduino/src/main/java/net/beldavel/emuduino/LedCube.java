/*
 * A window that hosts a LedCubePApplet and passes colour reads and writes, capture mode and the
 * frame file name straight through to it. Its vertical slider drives the sketch's perspective
 * angle. The no-argument constructor builds a 5x5x5 test cube in red, with opacity that drops
 * layer by layer along the depth axis. main applies the Nimbus look and opens that test cube on
 * the event thread.
 */
package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.Color;

public class LedCube extends javax.swing.JFrame {

    LedCubePApplet ledCubePApplet;
    /**
     * The sizes are stored as given; the applet adjusts them itself, so the two can differ (a
     * width of 4 becomes 3 in the applet).
     */
    int Width = 3, Height = 3, Depth = 3;
    int No = 0;
    String Name = "none";

    public void setCaptureMode(boolean CaptureMode)
    {
        ledCubePApplet.setCaptureMode(CaptureMode);
    }
    public boolean getCaptureMode()
    {
        return ledCubePApplet.getCaptureMode();
    }

    public void setFrameFileName(String FrameFileName)
    {
        ledCubePApplet.setFrameFileName(FrameFileName);
    }

    public LedCube(int no, String name, int Width, int Height, int Depth, int x, int y) {
        this.No = no;
        this.Name = name;
        this.Width = Width;
        this.Height = Height;
        this.Depth = Depth;
        // basePanel must exist before the applet is added to it; init then starts the Processing
        // sketch so that setup and draw run.
        initComponents();
        ledCubePApplet = new LedCubePApplet(Width, Height, Depth);
        basePanel.add(ledCubePApplet, BorderLayout.CENTER);
        ledCubePApplet.init();
        pack();
        // This fixed size replaces whatever size pack chose.
        setSize(720, 640);
        setVisible(true);

        this.setLocation(x, y);

        // フォーカスを取っておく
        scalingSlider.requestFocus();
    }

    public LedCube() {
        // 変更元コンストラクタに飛ばす
        this(0, "LedCubeTest", 5, 5, 5, 0, 0);
        // Opaque red in ARGB; each depth layer subtracts 0x30 from alpha, giving 0xff, 0xcf, 0x9f,
        // 0x6f and 0x3f for the five layers.
        int color = 0xffff0000;
        for (int z = 0; z < 5; z++) {
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 5; x++) {
                    setColor(x, y, z, color);
                }
            }
            color -= 0x30000000;
        }
    }

    public boolean setColor(int width, int height, int depth, int color) {
        // Color with hasAlpha true keeps the alpha byte, so getRGB returns the same packed ARGB
        // int; the result is false when any index is outside the applet's cube.
        Color rgba = new Color(color, true);
        return ledCubePApplet.setCuboid(width, height, depth, rgba.getRGB());
    }

    public int getColor(int width, int height, int depth) {
        // Returns the stored ARGB value, or 0 for out-of-range indices, the same as an unlit LED.
        return ledCubePApplet.getCuboid(width, height, depth);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        basePanel = new javax.swing.JPanel();
        scalingSlider = new javax.swing.JSlider();

        // Closing any cube window ends the whole JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        basePanel.setLayout(new java.awt.BorderLayout());

        scalingSlider.setMajorTickSpacing(10);
        scalingSlider.setMaximum(150);
        // The range 30 to 150 matches the clamp in LedCubePApplet.setScaling; the start value 90
        // matches its default.
        scalingSlider.setMinimum(30);
        scalingSlider.setMinorTickSpacing(5);
        scalingSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        scalingSlider.setPaintLabels(true);
        scalingSlider.setPaintTicks(true);
        // Snapping to the minor ticks keeps the value a multiple of 5.
        scalingSlider.setSnapToTicks(true);
        scalingSlider.setValue(90);
        scalingSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                scalingSliderStateChanged(evt);
            }
        });
        basePanel.add(scalingSlider, java.awt.BorderLayout.LINE_END);

        getContentPane().add(basePanel, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void scalingSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        // The slider value is passed as the field-of-view angle in degrees.
        ledCubePApplet.setScaling(scalingSlider.getValue());
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // If Nimbus is not installed, the loop finds nothing and the default look and feel
                // stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LedCube.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LedCube.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LedCube.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LedCube.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The constructor already shows the frame; this call repeats it.
                new LedCube().setVisible(true);
            }
        });
    }
    private javax.swing.JPanel basePanel;
    private javax.swing.JSlider scalingSlider;
}
