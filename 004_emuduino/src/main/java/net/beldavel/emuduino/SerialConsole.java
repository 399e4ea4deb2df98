/*
 * Shows a text window that stands in for a serial port. print and println append values to a
 * read-only output area and return the length of the text they wrote. Text typed into the send
 * field is appended by the Send button to a static buffer, which available, read and peek then
 * consume one character at a time. The baud rate is only stored. The buffer is static, so input
 * typed into any console is seen by every instance.
 */
package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SerialConsole extends JFrame
{
    
    /** Creates new form SerialConsole */
    public SerialConsole() {
	// This constructor keeps the default font and location, unlike the (x, y) one.
	this.initComponents();
	this.pack();
	this.setVisible(true);
    }
	
	public SerialConsole(int x, int y) {
		this.initComponents();
		// Keeps the current font size and switches to Monospaced so that columns of output line
		// up.
		Font font = receiveTextArea.getFont();
		int fontsize = font.getSize();
        receiveTextArea.setFont(new Font("Monospaced", Font.PLAIN, fontsize));
		// The frame is packed and shown first, then moved so its top-left corner is at x, y.
		this.pack();
		this.setVisible(true);
		this.setLocation(x, y);
	}

    /**
     * Clears only the visible output, and characters still waiting in DataBuffer stay.
     */
    public void flush() {
	receiveTextArea.setText("");
    }

	public int println(String data) {
		// The returned length excludes the added newline, e.g. "abc" appends 4 characters but
		// returns 3.
		int len = data.length();
		receiveTextArea.append(data + "\n");
		// Moving the caret to the end scrolls the view only when auto-scroll is checked. The print
		// variants never scroll.
		if (autoScrollCheckBox.isSelected()) {
			receiveTextArea.setCaretPosition(receiveTextArea.getDocument().getLength());
		}
		return len;
	}

	public int print(String data) {
		int len = data.length();
		receiveTextArea.append(data);
		return len;
	}

	public int print(int data) {
		// The count includes a minus sign, e.g. -42 writes "-42" and returns 3.
		String value = Integer.toString(data);
		receiveTextArea.append(value);
		return value.length();
	}
	public int println(int data) {
		String value = Integer.toString(data);
		receiveTextArea.append(value + "\n");
		if (autoScrollCheckBox.isSelected()) {
			receiveTextArea.setCaretPosition(receiveTextArea.getDocument().getLength());
		}
		return value.length();
	}
	public int print(long data) {
		String value = Long.toString(data);
		receiveTextArea.append(value);
		return value.length();
	}

	public int println(long data) {
		String value = Long.toString(data);
		receiveTextArea.append(value + "\n");
		if (autoScrollCheckBox.isSelected()) {
			receiveTextArea.setCaretPosition(receiveTextArea.getDocument().getLength());
		}
		return value.length();
	}

	public int print(float data) {
		// Float.toString always prints a decimal point, e.g. 1.5f writes "1.5" and returns 3.
		String value = Float.toString(data);
		receiveTextArea.append(value);
		return value.length();
	}

	public int println(float data) {
		String value = Float.toString(data);
		receiveTextArea.append(value + "\n");
		if (autoScrollCheckBox.isSelected()) {
			receiveTextArea.setCaretPosition(receiveTextArea.getDocument().getLength());
		}
		return value.length();
	}

	public int print(double data) {
		String value = Double.toString(data);
		receiveTextArea.append(value);
		return value.length();
	}

	public int println(double data) {
		String value = Double.toString(data);
		receiveTextArea.append(value + "\n");
		if (autoScrollCheckBox.isSelected()) {
			receiveTextArea.setCaretPosition(receiveTextArea.getDocument().getLength());
		}
		return value.length();
	}

	public int available() {
		// Counts characters typed into any console, because DataBuffer is shared.
		return DataBuffer.length();
	}

	public byte read() {
		if (0 == DataBuffer.length()) {
			// When nothing has been sent, this returns -1 without changing the buffer.
			return -1;
		}
		// The cast keeps the low 8 bits of the char, e.g. 'A' gives 65.
		byte b = (byte)DataBuffer.charAt(0);
		// Only the first char is dropped, in one step, so text that Send appends meanwhile stays.
		DataBuffer.deleteCharAt(0);
		return b;
	}

	public byte peek() {
		if (0 == DataBuffer.length()) {
			return -1;
		}
		// Unlike read, this leaves the character in the buffer, so a following read returns the
		// same value.
		byte b = (byte)DataBuffer.charAt(0);
		return b;
	}

	public void begin(int BaudRate) {
		// Only records the rate, which getBaudRate returns and nothing in this class uses for
		// timing.
		this.setBaudRate(BaudRate);
    }

	public int getBaudRate() {
		return BaudRate;
	}

	public void setBaudRate(int BaudRate) {
		this.BaudRate = BaudRate;
	}

	public void setSendText(String text) {
		sendTextField.setText(text);
	}

	int BaudRate = 9600;

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

        basePanel = new JPanel();
        inputPanel = new JPanel();
        sendTextField = new JTextField();
        sendButton = new JButton();
        outputPanel = new JPanel();
        receiveScrollPane = new JScrollPane();
        receiveTextArea = new JTextArea();
        settingPanel = new JPanel();
        autoScrollCheckBox = new JCheckBox();
        clearButton = new JButton();

        // Clicking the window's close button does nothing, so the console stays open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Serial console");

		basePanel.setLayout(new BorderLayout());

		inputPanel.setLayout(new BorderLayout());

		sendTextField.setColumns(30);
		inputPanel.add(sendTextField, BorderLayout.CENTER);

		sendButton.setFont(new Font("MS UI Gothic", 0, 14));
        // The button and checkbox labels come from the keys Send, AutoScroll and Clear. A missing
        // bundle or key throws MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/EmuduinoDesigner"); // NOI18N
        sendButton.setText(bundle.getString("Send")); // NOI18N
		sendButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				sendButtonActionPerformed(evt);
			}
		});
		inputPanel.add(sendButton, BorderLayout.EAST);

		basePanel.add(inputPanel, BorderLayout.NORTH);

		outputPanel.setLayout(new BorderLayout());

		receiveTextArea.setEditable(false);
		receiveTextArea.setColumns(40);
		receiveTextArea.setFont(new Font("MS UI Gothic", 0, 14));
		receiveTextArea.setRows(15);
		receiveTextArea.setTabSize(4);
		receiveScrollPane.setViewportView(receiveTextArea);

		outputPanel.add(receiveScrollPane, BorderLayout.CENTER);

		basePanel.add(outputPanel, BorderLayout.CENTER);

		settingPanel.setLayout(new BorderLayout());

        autoScrollCheckBox.setText(bundle.getString("AutoScroll")); // NOI18N
		settingPanel.add(autoScrollCheckBox, BorderLayout.WEST);

        clearButton.setText(bundle.getString("Clear")); // NOI18N
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				clearButtonActionPerformed(evt);
			}
		});
		settingPanel.add(clearButton, BorderLayout.EAST);

		basePanel.add(settingPanel, BorderLayout.SOUTH);

		getContentPane().add(basePanel, BorderLayout.CENTER);

		pack();
	}

private void sendButtonActionPerformed(ActionEvent evt) {
	// Trimmed entries are joined with no separator, e.g. sending "ab" and then "cd" leaves "abcd"
	// and available() returns 4. The field is emptied after each send.
	String text = sendTextField.getText().trim();
	DataBuffer.append(text);
	sendTextField.setText("");
}

private void clearButtonActionPerformed(ActionEvent evt) {
	// Clears only the output area, and characters buffered from Send remain readable.
	receiveTextArea.setText("");
	this.flush();
}

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * If Nimbus is not available, stay with the
         * default look and feel.
         */
        try {
            // Uses Nimbus when it is installed and otherwise keeps the default look. Any failure
            // is logged and startup continues.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(SerialConsole.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(SerialConsole.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(SerialConsole.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(SerialConsole.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The no-argument constructor has already made the window visible, so this call
                // repeats that state.
                new SerialConsole().setVisible(true);
            }
        });
    }

	private JCheckBox autoScrollCheckBox;
	private JPanel basePanel;
	private JButton clearButton;
	private JPanel inputPanel;
	private JPanel outputPanel;
	private JScrollPane receiveScrollPane;
	private JTextArea receiveTextArea;
	private JButton sendButton;
	private JTextField sendTextField;
	private JPanel settingPanel;
	// Characters typed into the send field, consumed by read()/peek()
	private static StringBuffer DataBuffer = new StringBuffer();

                
}
