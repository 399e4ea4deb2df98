/*
 * Shows one analog input as a standalone window with a vertical slider from 0 to 1023 and a label
 * beneath it that echoes the current value. Constructors store a number and name, build the
 * widgets, then title the slider border "No:Name"; the four-argument form also sizes, places and
 * shows the window. getValue and setValue give other code read and write access to the slider
 * position, and the change listener keeps the label in step.
 */
package net.beldavel.emuduino;

import javax.swing.BorderFactory;

public class Slider extends javax.swing.JFrame {

    /**
     * Default number and name, used in the title when the no-argument constructor runs.
     */
    int No = 0;
    String Name = "none";

    public Slider() {
        initComponents();
        // Set after initComponents, so it replaces the placeholder Analog0 title given there.
        analogSlider.setBorder(BorderFactory.createTitledBorder(No+":"+Name));
    }

    public Slider(int no, String name) {
        No = no;
        Name = name;
        initComponents();
        analogSlider.setBorder(BorderFactory.createTitledBorder(No+":"+Name));
    }

    public Slider(int no, String name, int x, int y) {
        No = no;
        Name = name;
        initComponents();
        analogSlider.setBorder(BorderFactory.createTitledBorder(No+":"+Name));
        // Packing before setLocation and setVisible gives the window its preferred size, so it
        // appears at x, y already laid out.
        pack();
        this.setLocation(x, y);
        setVisible(true);
    }

    public int getValue(){
        return analogSlider.getValue();
    }

    public void setValue(int value) {
        // A value change made this way also fires the change listener, so the label updates too.
        analogSlider.setValue(value);
    }
    
    private void initComponents() {

        basePanel = new javax.swing.JPanel();
        valueLabel = new javax.swing.JLabel();
        analogSlider = new javax.swing.JSlider();

        // Closing any slider window exits the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(48, 49));

        basePanel.setMinimumSize(new java.awt.Dimension(36, 49));
        basePanel.setLayout(new java.awt.BorderLayout());

        valueLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        valueLabel.setText("0");
        valueLabel.setMinimumSize(null);
        basePanel.add(valueLabel, java.awt.BorderLayout.SOUTH);

        // Labels every 64 units; with snap-to-ticks enabled, user drags settle on the minor ticks,
        // which are multiples of 16.
        analogSlider.setMajorTickSpacing(64);
        // With the default minimum of 0, this upper bound gives 1024 positions.
        analogSlider.setMaximum(1023);
        analogSlider.setMinorTickSpacing(16);
        analogSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        analogSlider.setPaintLabels(true);
        analogSlider.setPaintTicks(true);
        analogSlider.setPaintTrack(false);
        analogSlider.setSnapToTicks(true);
        analogSlider.setValue(0);
        analogSlider.setBorder(BorderFactory.createTitledBorder("Analog0"));
        analogSlider.setMaximumSize(new java.awt.Dimension(120, 32767));
        analogSlider.setMinimumSize(null);
        analogSlider.setPreferredSize(new java.awt.Dimension(36, 200));
        analogSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                analogSliderStateChanged(evt);
            }
        });
        basePanel.add(analogSlider, java.awt.BorderLayout.CENTER);

        getContentPane().add(basePanel, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void analogSliderStateChanged(javax.swing.event.ChangeEvent evt) {

        // Runs on every value change, including while the knob is being dragged.
        valueLabel.setText(String.valueOf(analogSlider.getValue()));
    }

    public static void main(String args[]) {
        try {
            // Nimbus is picked if it is installed; otherwise the default look and feel stays, and
            // any error is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Slider.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Slider.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Slider.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Slider.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Creating the window on the event dispatch thread keeps Swing access on that thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Slider().setVisible(true);
            }
        });
    }
    /**
     * Created in initComponents, which each constructor calls before touching these fields.
     */
    private javax.swing.JSlider analogSlider;
    private javax.swing.JPanel basePanel;
    private javax.swing.JLabel valueLabel;
}
