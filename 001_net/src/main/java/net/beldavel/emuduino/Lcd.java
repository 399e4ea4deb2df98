/*
 * Emulates a character LCD as a window whose text rows are labels in a pale green grid, sized by a
 * code such as 1602 for 16 columns by 2 rows. The constructor decodes the code into Letters and
 * Lines and builds one monospaced label per row, filled with W characters. It then shows the
 * window, measures the font, and sizes and places the window from those measurements. After that,
 * print and clear write to the row labels directly; print cuts text to the row width and returns
 * the count it shows. The main method opens four displays of different sizes with sample text.
 */
package net.beldavel.emuduino;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;

import javax.swing.JLabel;

/**
 * Closing any LCD window ends the whole program, because initComponents sets EXIT_ON_CLOSE.
 */
public class Lcd extends javax.swing.JFrame {

    String Title = "LCD SC";
    private static StringBuffer DataBuffer;
    
    String[] line = new String[8];

    JLabel[] lcd_line;

    /**
     * Columns per row and row count. These defaults, 16 by 4 with a 12-point font, stay in force
     * when the size code is not 802, 1602, 1608 or 2004.
     */
    int Letters = 16;
    int Lines = 4;
    
    /**
     * Creates a new LCD window of the given size code at (x, y).
     */
    public Lcd(int no,int x, int y,int size) {
        
        // Forty W characters; each row starts with the first Letters of them, so the widest letter
        // fills the row at the first pack. Letters must stay at most 40 for substring to succeed.
        String paddingword = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
        
        
        initComponents();
        // The title joins the prefix, the size code, a dash and the number, so new Lcd(1, 0, 0,
        // 1602) is titled LCD SC1602-1, replacing the title set in initComponents.
        setTitle(Title+size+"-"+no);
        
        Font font = getFont();
        int fontsize = 12;
        // The last two digits of the code give the rows and the leading digits the columns, so
        // 2004 becomes 20 letters by 4 lines. Known codes use twice the frame's font size.
        switch (size) {
            case 802:
                Letters = 8;
                Lines = 2;
                fontsize = font.getSize()*2;
                break;
            case 1602:
                Letters = 16;
                Lines = 2;
                fontsize = font.getSize()*2;
                break;
            case 1608:
                Letters = 16;
                Lines = 8;
                fontsize = font.getSize() * 2;
                break;

            case 2004:
                Letters = 20;
                Lines = 4;
                fontsize = font.getSize() * 2;
                break;
        }
        // One grid cell per row, so the rows share the panel height equally; this replaces the
        // single-cell layout from initComponents.
        outputPanel.setLayout(new GridLayout(Lines, 1));
        outputPanel.setBackground(new Color(204, 255, 153));
        Font new_font = new Font("Monospaced", Font.BOLD, fontsize);

        // Labels are created only after Lines is known, so the array length fixes which row
        // numbers print can address.
        lcd_line = new JLabel[Lines]; 
        
        for (int i=0; i<lcd_line.length; i++) {
            lcd_line[i] = new JLabel(paddingword.substring(0,Letters));
            lcd_line[i].setFont(new_font);
            lcd_line[i].setBackground(new Color(204, 255, 153));
            lcd_line[i].setAlignmentY(0.1f);
            outputPanel.add(lcd_line[i]);
        }
        
        // A first pack lays the rows out with their padding text before the final size is
        // computed.
        pack();
        setVisible(true);
        
        // Line height and the width of one W set the size; because the font is monospaced, every
        // character has that width.
        FontMetrics fm = lcd_line[0].getFontMetrics(new_font);
        int fontH = fm.getHeight();
        int fontW = fm.stringWidth("W");

        switch(Lines){
            case 2:
                setPreferredSize(new Dimension(fontW*(Letters+4),fontH*(Lines+2)));
                break;
            case 4:
                setPreferredSize(new Dimension(fontW*(Letters+3),fontH*(Lines)));
                break;
            case 8:
                setPreferredSize(new Dimension(fontW*(Letters+3),fontH*(Lines)*8/10));
                break;
        }
        
        // The pack after setSize resizes the frame to the preferred size chosen above, so that
        // size is the one that holds.
        setSize(fontW*Letters+48,fontH*Lines+32);
        pack();
        setVisible(true);
        
        setLocation(x, y);
    }
 
    public void begin(int column,int row){
    }
    
    /**
     * Empties every row label; Letters, Lines and the grid stay unchanged.
     */
    public void clear(){
        for(int i = 0;i<lcd_line.length;i++){
            lcd_line[i].setText("");
            
        }
    }
    
    /**
     * Cuts data to its first Letters characters and puts it in row n, replacing that row's text.
     * On a 16-column display a 20-character string shows its first 16 and returns 16, while a
     * shorter string returns its own length. A null data throws at length(). For n from 0 to 7 the
     * label array is indexed, so n must be below Lines or the lookup throws; any other n writes
     * nothing but still returns the length.
     */
    public int print(int n, String data){
    
        int len = data.length();

        String printdata = data;
        
        // Echoes the incoming string, before cutting, to standard output without a line break.
        System.out.print("String printdata = " + printdata);
        if(len > Letters){
            printdata = data.substring(0, Letters);
            len = printdata.length();
        }

        switch(n){
            case 0:
                lcd_line[0].setText(printdata);
                break;
            case 1:
                lcd_line[1].setText(printdata);
                break;
            case 2:
                lcd_line[2].setText(printdata);
                break;
            case 3:
                lcd_line[3].setText(printdata);
                break;
            case 4:
                lcd_line[4].setText(printdata);
                break;
            case 5:
                lcd_line[5].setText(printdata);
                break;
            case 6:
                lcd_line[6].setText(printdata);
                break;
            case 7:
                lcd_line[7].setText(printdata);
                break;
        }
        
        return len;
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
        outputPanel = new javax.swing.JPanel();
        nPanel = new javax.swing.JPanel();
        sPanel = new javax.swing.JPanel();
        ePanel = new javax.swing.JPanel();
        wPanel = new javax.swing.JPanel();

        // The title, preferred size and single-cell grid set here are all replaced later by the
        // constructor.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("LCD SC1602");
        setPreferredSize(new java.awt.Dimension(320, 144));

        basePanel.setLayout(new java.awt.BorderLayout());

        outputPanel.setBackground(java.awt.Color.darkGray);
        outputPanel.setLayout(new java.awt.GridLayout(1, 1));
        basePanel.add(outputPanel, java.awt.BorderLayout.CENTER);

        // Four black panels, 16 pixels thick, border the text area on the north, south, east and
        // west sides.
        nPanel.setBackground(new java.awt.Color(0, 0, 0));
        nPanel.setMinimumSize(new java.awt.Dimension(160, 16));
        nPanel.setName(""); // NOI18N
        nPanel.setPreferredSize(new java.awt.Dimension(160, 16));
        nPanel.setLayout(new java.awt.BorderLayout());
        basePanel.add(nPanel, java.awt.BorderLayout.NORTH);

        sPanel.setBackground(new java.awt.Color(0, 0, 0));
        sPanel.setMinimumSize(new java.awt.Dimension(160, 16));
        sPanel.setName(""); // NOI18N
        sPanel.setPreferredSize(new java.awt.Dimension(160, 16));
        sPanel.setLayout(new java.awt.BorderLayout());
        basePanel.add(sPanel, java.awt.BorderLayout.SOUTH);

        ePanel.setBackground(new java.awt.Color(0, 0, 0));
        ePanel.setMinimumSize(new java.awt.Dimension(16, 120));
        ePanel.setPreferredSize(new java.awt.Dimension(16, 120));
        ePanel.setLayout(new java.awt.BorderLayout());
        basePanel.add(ePanel, java.awt.BorderLayout.EAST);

        wPanel.setBackground(new java.awt.Color(0, 0, 0));
        wPanel.setMinimumSize(new java.awt.Dimension(16, 120));
        wPanel.setPreferredSize(new java.awt.Dimension(16, 120));
        wPanel.setLayout(new java.awt.BorderLayout());
        basePanel.add(wPanel, java.awt.BorderLayout.WEST);

        getContentPane().add(basePanel, java.awt.BorderLayout.CENTER);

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
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Lcd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Lcd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Lcd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Lcd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the event thread and opens four displays at different screen positions. Each
            // sample string fits its display's width, so none is cut.
            public void run() {
                // emuduino 8x2 (wide)
                Lcd lcd0802 = new Lcd(1,640,0,802);
                lcd0802.setVisible(true);
                lcd0802.pack();
                lcd0802.print(0,"emuduino");
                lcd0802.print(1,"01234567");
                
                // emuduino 16x2
                Lcd lcd1602 = new Lcd(1,0,0,1602);
                lcd1602.setVisible(true);
                lcd1602.pack();
                lcd1602.print(0,"Hello emuduino !");
                lcd1602.print(1,"0123456789ABCDEF");

                // emuduino 20x4
                Lcd lcd2004 = new Lcd(2,0,180,2004);
                lcd2004.setVisible(true);
                lcd2004.pack();
                lcd2004.print(0,"Hello emuduino !    ");
                lcd2004.print(1,"0123456789ABCDEF0123");
                lcd2004.print(2,"   20chars x 4lines ");
                lcd2004.print(3,"<---  20 chars  --->");

                // emuduino 16x8 
                Lcd lcd1608 = new Lcd(3,360,0,1608);
                lcd1608.setVisible(true);
                lcd1608.pack();
                lcd1608.print(0,"Hello emuduino !");
                lcd1608.print(1,"0123456789ABCDEF");
                lcd1608.print(2,"N   N X   XTTTTT");
                lcd1608.print(3,"NN NN  X X   T  ");
                lcd1608.print(4,"N N N   X    T  ");
                lcd1608.print(5,"N  NN  X X   T  ");
                lcd1608.print(6,"N   N X   X  T  ");
                lcd1608.print(7,"<-- 16 chars -->");
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel basePanel;
    private javax.swing.JPanel ePanel;
    private javax.swing.JPanel nPanel;
    private javax.swing.JPanel outputPanel;
    private javax.swing.JPanel sPanel;
    private javax.swing.JPanel wPanel;
    // End of variables declaration//GEN-END:variables
}
