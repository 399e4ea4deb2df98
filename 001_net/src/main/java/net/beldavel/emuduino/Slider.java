/*
 * Emulates an analog input as a slider from 0 to 1023 in its own frame, with the current number
 * shown below it. initComponents builds the slider and hooks up a change listener that copies each
 * new value into the label. The constructors then retitle the slider as "No:Name"; those that take
 * x and y also pack, place and show the frame. Other code reads the input through getValue and can
 * move it through setValue.
 */
package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Emulated Analog Input(Slider) for Arduino Boards.
 */
public class Slider extends JFrame {

    /**
     * Used with Name only for the slider's border title; the no-argument constructor keeps these
     * defaults and so shows "0:none".
     */
    int No = 0;
    String Name = "none";

    /**
     * Creates new form Slider
     */
    public Slider() {
        initComponents();
        // Replaces the "Analog0" border set in initComponents.
        analogSlider.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
    }

    public Slider(int no, String name) {
        No = no;
        Name = name;
        initComponents();
        analogSlider.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
    }

    /**
     * Only the constructors that take a position pack, place and show the frame; the others leave
     * it hidden.
     */
    public Slider(int no, String name, int x, int y) {
        No = no;
        Name = name;
        initComponents();
        analogSlider.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    public Slider(int no, String name, int x, int y, int orientation) {
        No = no;
        Name = name;
        initComponents();
        // Accepts JSlider.HORIZONTAL or JSlider.VERTICAL, and JSlider rejects other values with
        // IllegalArgumentException. It is applied before pack, so the frame is sized for the
        // chosen direction.
        analogSlider.setOrientation(orientation);
        analogSlider.setBorder(BorderFactory.createTitledBorder(No + ":" + Name));
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    /**
     * Reads the slider itself, so the result follows both user drags and setValue, within 0 to
     * 1023.
     */
    public int getValue() {
        return analogSlider.getValue();
    }

    /**
     * The slider model clamps values outside 0 to 1023 to the nearest end. When the value actually
     * changes, the listener updates the label too.
     */
    public void setValue(int value) {
        analogSlider.setValue(value);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {

        basePanel = new JPanel();
        valueLabel = new JLabel();
        analogSlider = new JSlider();

        // Closing this frame exits the whole program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(48, 49));

        basePanel.setMinimumSize(new Dimension(36, 49));
        basePanel.setLayout(new BorderLayout());

        valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
        valueLabel.setText("0");
        valueLabel.setMinimumSize(null);
        basePanel.add(valueLabel, BorderLayout.SOUTH);

        // Labels are painted every 64 steps (0, 64, … 960), so 1023 itself gets no label.
        analogSlider.setMajorTickSpacing(64);
        // The minimum stays at JSlider's default of 0, which gives the 1024 values of a 10-bit
        // reading.
        analogSlider.setMaximum(1023);
        // With snapToTicks on, a drag settles on a multiple of this spacing of 16; for example, a
        // release near 500 lands on 496. Values passed to setValue are not snapped.
        analogSlider.setMinorTickSpacing(16);
        analogSlider.setPaintLabels(true);
        analogSlider.setPaintTicks(true);
        analogSlider.setPaintTrack(false);
        analogSlider.setSnapToTicks(true);
        analogSlider.setValue(0);
        analogSlider.setBorder(BorderFactory.createTitledBorder("Analog0"));
        analogSlider.setMaximumSize(new java.awt.Dimension(32767, 32767));
        analogSlider.setPreferredSize(new Dimension(36, 200));
        analogSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                analogSliderStateChanged(evt);
            }
        });
        basePanel.add(analogSlider, BorderLayout.CENTER);

        getContentPane().add(basePanel, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void analogSliderStateChanged(ChangeEvent evt)//GEN-FIRST:event_analogSliderStateChanged
    {//GEN-HEADEREND:event_analogSliderStateChanged
        // Runs on each change of the slider model, including each step of a drag, so the label
        // matches getValue.
        valueLabel.setText(String.valueOf(analogSlider.getValue()));
    }//GEN-LAST:event_analogSliderStateChanged

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus when it is installed; otherwise the loop finds nothing and the
            // default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure to set the look and feel is only logged, and the frames are still built.
            Logger.getLogger(Slider.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Slider.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Slider.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Slider.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the frames */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Both demo sliders get No 0, and the trailing spaces in the vertical title become
                // part of the border text.
                Slider sliderH = new Slider(0, "HORIZONTAL", 0, 0, JSlider.HORIZONTAL);
                Slider sliderV = new Slider(0, "VERTICAL  ", 0, 120, JSlider.VERTICAL);
                sliderH.setVisible(true);
                // Setting the size after construction overrides the size that pack gave the frame.
                sliderH.setSize(384, 120);
                sliderV.setVisible(true);
                sliderV.setSize(120, 280);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JSlider analogSlider;
    private JPanel basePanel;
    private JLabel valueLabel;
    // End of variables declaration//GEN-END:variables
}
