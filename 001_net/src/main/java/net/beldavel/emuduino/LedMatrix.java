/*
 * Emulates a grid of colored LEDs in a Swing window. Each dot is a label whose icon shows its
 * color, and a parallel int array holds the color value so reads need not touch the GUI. The
 * constructor builds the grid and shows the window. setPixel, clear and getPixel then update or
 * read it by column x and row y. main runs a random blinking demo on a 16 by 8 grid.
 */
package net.beldavel.emuduino;

import java.awt.GridLayout;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * LED matrix display emulator.
 */
public class LedMatrix extends JFrame {
    /**
     * The default 8 by 8 size only shapes the arrays made by the field initializers; the
     * constructor replaces the size and both arrays.
     */
    int Width = 8;
    int Height = 8;
    /**
     * StateMap[x][y] holds the color last set for each dot; getPixel returns it and setPixel
     * compares against it.
     */
    int[][] StateMap = new int[Width][Height];
    JLabel[][] LedDots = new JLabel[Width][Height];
    /**
     * The icons are static, so each new matrix reloads them and all instances share the last
     * loaded set.
     */
    static ImageIcon WhiteImageIcon;
    static ImageIcon YellowImageIcon;
    static ImageIcon MagentaImageIcon;
    static ImageIcon RedImageIcon;
    static ImageIcon AquaImageIcon;
    static ImageIcon GreenImageIcon;
    static ImageIcon BlueImageIcon;
    static ImageIcon OffImageIcon;


    static final int HIGH = 1;
    static final int LOW = 0;
    static final int INPUT = 0;
    static final int OUTPUT = 1;

    int No = 0;
    String Name = "none";

    /**
     * Colors are 0xRRGGBB values, and setPixel switches on these exact values to pick an icon. OFF
     * is zero, the starting state of every dot.
     */
    public static final int WHITE  = 0xFFFFFF;
    public static final int YELLOW = 0xFFFF00;
    public static final int MAGENTA = 0xFF00FF;
    public static final int RED = 0xFF0000;
    public static final int AQUA = 0x00FFFF;
    public static final int GREEN = 0x00FF00;
    public static final int BLUE = 0x0000FF;
    public static final int OFF = 0x000000;

    public LedMatrix(int no, String name, int width, int height, int x, int y) {
        No = no;
        Name = name;
        Width = width;
        Height = height;
        WhiteImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotWhite.png"));
        YellowImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotYellow.png"));
        MagentaImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotMagenta.png"));
        RedImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotRed.png"));
        AquaImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotAqua.png"));
        GreenImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotGreen.png"));
        BlueImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotBlue.png"));
        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotOff.png"));

        // The arrays are rebuilt here because the field initializers ran with the 8 by 8 defaults
        // before Width and Height were assigned.
        StateMap = new int[Width][Height];
        LedDots = new JLabel[Width][Height];
        initComponents();
        // This replaces the fixed 8 by 8 layout from initComponents. GridLayout fills row by row,
        // so with j as the outer loop, LedDots[i][j] lands at column i, row j.
        basePanel.setLayout(new GridLayout(Height, Width));
        for (int j = 0; j < Height; j++) {
            for (int i = 0; i < Width; i++) {
                LedDots[i][j] = new JLabel(OffImageIcon);
                StateMap[i][j] = OFF;
                basePanel.add(LedDots[i][j]);
            }
        }
        pack();
        setLocation(x, y);
        setVisible(true);
    }

    public void clear(){
        for (int j = 0; j < Height; j++) {
            for (int i = 0; i < Width; i++) {
                // Going through setPixel means dots that are already OFF are skipped without
                // resetting their icon.
                setPixel(i,j, OFF);
            }
        }
    }

    public void setPixel(int x, int y, int color){
        /** 範囲外のx,yを排除 */
        if(0 > x) return;
        if(0 > y) return;
        if(x >= Width) return;
        if(y >= Height) return;

        /** 変化がない場合は何もしない */
        if (StateMap[x][y] == color) return;
        StateMap[x][y] = color;

        switch(color){
            case OFF:
                LedDots[x][y].setIcon(OffImageIcon);
                break;
            case WHITE:
                LedDots[x][y].setIcon(WhiteImageIcon);
                break;
            case YELLOW:
                LedDots[x][y].setIcon(YellowImageIcon);
                break;
            case MAGENTA:
                LedDots[x][y].setIcon(MagentaImageIcon);
                break;
            case RED:
                LedDots[x][y].setIcon(RedImageIcon);
                break;
            case AQUA:
                LedDots[x][y].setIcon(AquaImageIcon);
                break;
            case GREEN:
                LedDots[x][y].setIcon(GreenImageIcon);
                break;
            case BLUE:
                LedDots[x][y].setIcon(BlueImageIcon);
                break;
        }
    }

    public int getPixel(int x, int y){
        /** 範囲外のx,yを排除 */
        if(0 > x) return -1;
        if(0 > y) return -1;
        if(x >= Width) return -1;
        if(y >= Height) return -1;

        return StateMap[x][y];
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        basePanel = new javax.swing.JPanel();

        // Closing the window ends the whole program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        basePanel.setLayout(new java.awt.GridLayout(8, 8));
        getContentPane().add(basePanel, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        Random rnd = new Random();
        int width = 16;
        int height = 8;
        // Width 16 and height 8 give 8 rows of 16 dots, with the window placed at screen point
        // (128, 128).
        LedMatrix ledMatrix = new LedMatrix(0, "LedMatrix", width, height, 128, 128);
        ledMatrix.setVisible(true);

        int x, y;
        int count = 0;
        
        while(true){
            x = rnd.nextInt(width);
            y = rnd.nextInt(height);
            int color = ledMatrix.getPixel(x, y);
            // A lit dot is switched off; an unlit dot gets the next color in the cycle.
            if (OFF != color){
                ledMatrix.setPixel(x, y, OFF);
            }else{
                // count rises on every pass, lit or not. For example, count 11 gives 11 % 8 = 3
                // and sets RED. Case 7 sets OFF on a dot that is already OFF, which setPixel
                // treats as no change.
                switch(count % 8){
                    case 0:
                        ledMatrix.setPixel(x, y, WHITE );
                        break;
                    case 1:
                        ledMatrix.setPixel(x, y, YELLOW );
                        break;
                    case 2:
                        ledMatrix.setPixel(x, y, MAGENTA );
                        break;
                    case 3:
                        ledMatrix.setPixel(x, y, RED );
                        break;
                    case 4:
                        ledMatrix.setPixel(x, y, AQUA );
                        break;
                    case 5:
                        ledMatrix.setPixel(x, y, GREEN );
                        break;
                    case 6:
                        ledMatrix.setPixel(x, y, BLUE );
                        break;
                    case 7:
                        ledMatrix.setPixel(x, y, OFF );
                        break;
                }
            }
            count++;
            try{
                // The 50 ms pause sets the blink rate. On interruption the interrupt flag is set
                // again and the loop keeps running.
                Thread.sleep(50);
            }catch(InterruptedException ex){
                Thread.currentThread().interrupt();
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel basePanel;
    // End of variables declaration//GEN-END:variables
}
