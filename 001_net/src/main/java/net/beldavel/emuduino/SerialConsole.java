package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * OSS Serial Console
 *
 */
public class SerialConsole extends JFrame {
    /**
     * Stored by begin and setBaudRate and returned by getBaudRate; nothing in this class uses it
     * to pace or limit output.
     */
    int BaudRate = 9600;            // Default Baudrate (ISP SPEED)
    /**
     * Static, so every SerialConsole shares one input buffer. Each constructor replaces it through
     * initComponents, so opening a second console discards input still unread by the first.
     */
    private static StringBuffer DataBuffer;     // Recive data buffer

    /**
     * Creates new form SerialConsole
     */
    public SerialConsole() {
        initComponents();
        pack();
        setVisible(true);
    }

    /**
     * Same as the no-argument constructor, but the receive area is switched to a monospaced font
     * of the same size, so columns of printed values line up.
     */
    public SerialConsole(int x, int y) {
        initComponents();
        Font font = receiveTextArea.getFont();
        int fontsize = font.getSize();
        receiveTextArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, fontsize));
        pack();
        setVisible(true);
        // setLocation runs after setVisible, so the window may briefly show at its default
        // position before moving to (x, y).
        setLocation(x, y);
    }

    /**
     * Flush receive buffer
     */
    public void flush() {
        // Clears pending input only. Text already shown in the receive area stays.
        DataBuffer.delete(0, DataBuffer.length());
    }

    /**
     * Print some text in receiving text field,
     * and add new line.
     *
     * @param data Strings data
     * @return Length of string
     */
    public int println(String data) {
        // The returned count excludes the added newline. A null argument throws here, before
        // anything is appended.
        int len = data.length();
        receiveTextArea.append(data + "\n");
        return len;
    }

    /**
     * Print some text in receiving text field.
     *
     * @param data Strings data
     * @return Length of string
     */
    public int print(String data) {
        int len = data.length();
        receiveTextArea.append(data);
        return len;
    }

    /**
     * Print integer value in receiving text field.
     *
     * @param data integer data
     * @return Length of string
     */
    public int print(int data) {
        // The returned count is the number of characters shown, including a minus sign: -42
        // returns 3.
        String value = Integer.toString(data);
        receiveTextArea.append(value);
        return value.length();
    }

    /**
     * Print integer value in receiving text field,
     * and add new line.
     *
     * @param data integer data
     * @return Length of string
     */
    public int println(int data) {
        String value = Integer.toString(data);
        receiveTextArea.append(value + "\n");
        return value.length();
    }

    /**
     * Print long value in receive text field.
     *
     * @param data long data
     * @return Length of string
     */
    public int print(long data) {
        String value = Long.toString(data);
        receiveTextArea.append(value);
        return value.length();
    }

    /**
     * Print long value in receiving text field,
     * and add new line.
     *
     * @param data long data
     * @return Length of string
     */
    public int println(long data) {
        String value = Long.toString(data);
        receiveTextArea.append(value + "\n");
        return value.length();
    }

    /**
     * Print float value in receive text field.
     *
     * @param data float data
     * @return Length of string
     */
    public int print(float data) {
        // Uses Java's float formatting, not a fixed number of decimals: 1.5f prints "1.5" (3),
        // 1.0e10f prints "1.0E10" (6).
        String value = Float.toString(data);
        receiveTextArea.append(value);
        return value.length();
    }

    /**
     * Print float value in receiving text field,
     * and add new line.
     *
     * @param data float data
     * @return Length of string
     */
    public int println(float data) {
        String value = Float.toString(data);
        receiveTextArea.append(value + "\n");
        return value.length();
    }

    /**
     * Print double value in receive text field.
     *
     * @param data double data
     * @return Length of string
     */
    public int print(double data) {
        String value = Double.toString(data);
        receiveTextArea.append(value);
        return value.length();
    }

    /**
     * Print double value in receiving text field,
     * and add new line.
     *
     * @param data double data
     * @return Length of string
     */
    public int println(double data) {
        String value = Double.toString(data);
        receiveTextArea.append(value + "\n");
        return value.length();
    }

    /**
     * Recive buffer Length.
     * @return recive buffer length
     */
    public int available() {
        // Counts characters typed and sent, not encoded bytes.
        return DataBuffer.length();
    }

    /**
     * Read a byte is recive buffer.
     * (Read and Delete)
     * @return firstbyte In recive data.
     */
    public byte read() {
        byte b;
        // An empty buffer reads as -1. A received character whose low 8 bits are all ones also
        // yields -1, so the two cases look the same to the caller.
        if (0 == DataBuffer.length()) {
            return -1;
        }
        // The cast keeps only the low 8 bits of the char: 'A' gives 65, and a char above 127 wraps
        // negative, for example 233 gives -23.
        b = (byte) DataBuffer.charAt(0);
        // Only the first char is dropped, in one step, so text that Send appends meanwhile stays.
        DataBuffer.deleteCharAt(0);

        return b;
    }

    /**
     * Read a byte is recive buffer.
     * (Read but not Delete)
     * @return firstbyte In recive data.
     */
    public byte peek() {
        byte b;
        if (0 == DataBuffer.length()) {
            return -1;
        }
        // Same -1 and 8-bit rules as read(), but the buffer is left unchanged.
        b = (byte) DataBuffer.charAt(0);
        return b;
    }

    /**
     * Set ISP baud rate;
     * @param BaudRate ISP speed[bit/s].
     */
    public void begin(int BaudRate) {
        // Only records the rate; it has no effect on how text is received or shown.
        setBaudRate(BaudRate);
    }

    /**
     * Get BaudRate(Now) from Serial Monitor.
     * @return Baudrate[bit/s]
     */
    public int getBaudRate() {
        return this.BaudRate;
    }

    /**
     * Set Baudrate.
     * @param BaudRate Baudrate[bit/s]
     */
    public void setBaudRate(int BaudRate) {
        this.BaudRate = BaudRate;
    }

    /**
     * Set String to sendTEXT FIELD (Test Only)
     * @param text text
     */
    public void setSendText(String text) {
        // Fills the field only. The text reaches the input buffer when Send is pressed.
        sendTextField.setText(text);
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Runs on every construction and replaces the shared static buffer.
        DataBuffer = new StringBuffer();
        basePanel = new JPanel();
        inputPanel = new JPanel();
        sendTextField = new JTextField();
        sendButton = new JButton();
        outputPanel = new JPanel();
        receiveScrollPane = new JScrollPane();
        receiveTextArea = new JTextArea();
        settingPanel = new JPanel();
        clearButton = new JButton();

        // The window's close button is ignored, so closing the console neither hides it nor ends
        // the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Serial console");

        basePanel.setLayout(new BorderLayout());

        inputPanel.setLayout(new BorderLayout());

        sendTextField.setColumns(30);
        inputPanel.add(sendTextField, BorderLayout.CENTER);

        sendButton.setText("Send");
        sendButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendButtonActionPerformed(evt);
            }
        });
        inputPanel.add(sendButton, BorderLayout.EAST);

        basePanel.add(inputPanel, BorderLayout.NORTH);

        outputPanel.setLayout(new BorderLayout());

        // Read-only: the area shows output only. Input goes through sendTextField.
        receiveTextArea.setEditable(false);
        receiveTextArea.setColumns(40);
        receiveTextArea.setRows(15);
        receiveTextArea.setTabSize(4);
        receiveScrollPane.setViewportView(receiveTextArea);

        outputPanel.add(receiveScrollPane, BorderLayout.CENTER);

        basePanel.add(outputPanel, BorderLayout.CENTER);

        clearButton.setText("Clear");
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });
        settingPanel.add(clearButton);

        basePanel.add(settingPanel, BorderLayout.SOUTH);

        getContentPane().add(basePanel, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void sendButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_sendButtonActionPerformed
    {//GEN-HEADEREND:event_sendButtonActionPerformed
        // Leading and trailing spaces are trimmed, and no line terminator is added. Two sends of
        // "ab" and "cd" leave "abcd" in the buffer, and an empty field appends nothing.
        String str = sendTextField.getText().trim();
        DataBuffer.append(str);
        sendTextField.setText("");
    }//GEN-LAST:event_sendButtonActionPerformed

    private void clearButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_clearButtonActionPerformed
    {//GEN-HEADEREND:event_clearButtonActionPerformed
        // Clear wipes both the shown output and any unread input.
        receiveTextArea.setText("");
        flush();
    }//GEN-LAST:event_clearButtonActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // If Nimbus is not installed, the loop ends without a change and the default look and
            // feel stays. Failures are only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SerialConsole.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(SerialConsole.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(SerialConsole.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SerialConsole.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The constructor already makes the window visible.
                new SerialConsole().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel basePanel;
    private JButton clearButton;
    private JPanel inputPanel;
    private JPanel outputPanel;
    private JScrollPane receiveScrollPane;
    private JTextArea receiveTextArea;
    private JButton sendButton;
    private JTextField sendTextField;
    private JPanel settingPanel;
    // End of variables declaration//GEN-END:variables
}
