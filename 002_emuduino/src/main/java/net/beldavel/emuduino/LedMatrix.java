/*
 * Shows a grid of LED dots in a Swing window, with each dot a JLabel whose icon stands for its
 * colour. The constructor sizes two parallel arrays, StateMap holding each dot's colour value and
 * LedDots holding its label, and lays the labels out in a grid. setPixel keeps the two arrays in
 * step, getPixel reads StateMap, and clear turns every dot off. main runs a demo that toggles
 * random dots in an endless loop.
 */
package net.beldavel.emuduino;

import java.awt.GridLayout;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * LedMatrix
 * @brief JLabelで作成したLedMatrixコンポーネント。
 * Width/Heightは構築時のみ設定することができます。
 */
public class LedMatrix extends javax.swing.JFrame {

    /**
     * These are defaults only; the constructor replaces the arrays built from them here with ones
     * sized to the requested width and height.
     */
    int Width = 8;
    int Height = 8;
    int StateMap[][] = new int[Width][Height];
    JLabel LedDots[][] = new JLabel[Width][Height];

    /**
     * The icons are static, so all instances share one set, and each new instance loads them
     * again.
     */
    static ImageIcon WhiteImageIcon;
    static ImageIcon YellowImageIcon;
    static ImageIcon MagentaImageIcon;
    static ImageIcon RedImageIcon;
    static ImageIcon AquaImageIcon;
    static ImageIcon GreenImageIcon;
    static ImageIcon BlueImageIcon;
    static ImageIcon OffImageIcon;

    final static int HIGH = 1;
    final static int LOW = 0;

    final static int INPUT = 0;
    final static int OUTPUT = 1;

    int No = 0;
    String Name = "none";

    /**
     * Colours are 0xRRGGBB values; setPixel has an icon for each of these eight values only.
     */
    public final static int WHITE	= 0xFFFFFF;
    public final static int YELLOW	= 0xFFFF00;
    public final static int MAGENTA	= 0xFF00FF;
    public final static int RED		= 0xFF0000;
    public final static int AQUA	= 0x00FFFF;
    public final static int GREEN	= 0x00FF00;
    public final static int BLUE	= 0x0000FF;
    public final static int OFF		= 0x000000;

    /**
     * @brief 現在の色
     */
    int Color = RED;

    /**
     * @brief 色の設定
     * @param color
     */
    public void setColor(int color) {
        // This only stores the value; setPixel takes its own colour argument, whose name shadows
        // this field, and never reads it.
        Color = color;
    }

    /**
     * @brief 色の取得
     * @return 現在の色
     */
    public int getColor() {
        return Color;
    }

    /**
     * @brief Pixel Colorの設定 @param x X座標 @param y Y座標 @param Color 色
     */
    public void setPixel(int x, int y, int Color) {
        // Out-of-range coordinates are ignored without error.
        if( 0 > x ){ return; }
        if( 0 > y ){ return; }
        if( x >= Width ){ return; }
        if( y >= Height ){ return; }
        // An unchanged colour returns early, so repeated calls such as those from clear do no work
        // for dots already in that state.
        if( StateMap[x][y] == Color ){ return; }
        // The value is stored before the switch, so a colour that matches no case is recorded in
        // StateMap while the label keeps its previous icon.
        StateMap[x][y] = Color;
        switch (Color) {
            case LedMatrix.WHITE:
                LedDots[x][y].setIcon(WhiteImageIcon);
                break;
            case LedMatrix.YELLOW:
                LedDots[x][y].setIcon(YellowImageIcon);
                break;
            case LedMatrix.MAGENTA:
                LedDots[x][y].setIcon(MagentaImageIcon);
                break;
            case LedMatrix.RED:
                LedDots[x][y].setIcon(RedImageIcon);
                break;
            case LedMatrix.AQUA:
                LedDots[x][y].setIcon(AquaImageIcon);
                break;
            case LedMatrix.GREEN:
                LedDots[x][y].setIcon(GreenImageIcon);
                break;
            case LedMatrix.BLUE:
                LedDots[x][y].setIcon(BlueImageIcon);
                break;
            case LedMatrix.OFF:
                LedDots[x][y].setIcon(OffImageIcon);
                break;
        }
    }

    /**
     * @brief Pixel Colorの取得
     * @param x X座標
     * @param y Y座標
     * @return 範囲内の場合はセルの色、範囲外の場合は -1
     */
    public int getPixel(int x, int y) {
        // -1 marks an out-of-range read and differs from every colour constant, including OFF,
        // which is 0.
        if( 0 > x ){ return -1; }
        if( 0 > y ){ return -1; }
        if( x >= Width ){ return -1; }
        if( y >= Height ){ return -1; }
        return StateMap[x][y];
    }

    /**
     * Creates new form LedMatrix
     *
     * @param No
     * @param Name
     * @param Width
     * @param Height
     * @param x
     * @param y
     *
     */
    public LedMatrix(int No, String Name, int Width, int Height, int x, int y) {
        this.No = No;
        this.Name = Name;
        this.Width = Width;
        this.Height = Height;

        WhiteImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotWhite.png"));
        YellowImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotYellow.png"));
        MagentaImageIcon = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotMagenta.png"));
        RedImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotRed.png"));
        AquaImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotAqua.png"));
        GreenImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotGreen.png"));
        BlueImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotBlue.png"));
        OffImageIcon	 = new ImageIcon(getClass().getResource("/resources/images/LedMatrix/DotOff.png"));

        // Arrays are sized Width by Height and indexed [x][y], column first.
        this.StateMap = new int[this.Width][this.Height]; // state table
        this.LedDots = new JLabel[this.Width][this.Height];
        initComponents();
        // GridLayout takes rows then columns, so a 16 by 8 matrix becomes 8 rows of 16 dots; this
        // replaces the fixed 8 by 8 layout set in initComponents.
        basePanel.setLayout(new GridLayout(this.Height, this.Width));
        // Labels are added row by row, matching GridLayout's fill order, so LedDots[3][2] appears
        // as the fourth dot of the third row.
        for (int j = 0; j < this.Height; j++) {
            for (int i = 0; i < this.Width; i++) {
                LedDots[i][j] = new JLabel(OffImageIcon);
                StateMap[i][j] = LedMatrix.OFF;
                basePanel.add(LedDots[i][j]);
            }
        }
        pack();
        setLocation(x, y);
        setVisible(true);

    }
    /**
     * Each dot goes through setPixel, so dots already OFF are left untouched.
     */
    public void clear() {
        for (int j = 0; j < this.Height; j++) {
            for (int i = 0; i < this.Width; i++) {
                this.setPixel(i, j, LedMatrix.OFF);
            }
        }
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
        LedMatrix ledMatrix = new LedMatrix(0, "LedMatrix", width, height, 128, 128);
        ledMatrix.setVisible(true);
        int count = 0;
        while (true) {
            int x = rnd.nextInt(width);
            int y = rnd.nextInt(height);
            int color = ledMatrix.getPixel(x,y);
            // Each step toggles one random dot: a lit dot is turned off, and an unlit one gets the
            // colour chosen by count.
            if (LedMatrix.OFF != color){
                    ledMatrix.setPixel(x,y,LedMatrix.OFF); 
            } else {
                // count cycles through the seven colours and OFF; on 7 the dot is already OFF, so
                // setPixel returns without change. Because count also advances on turn-off steps,
                // the colour given to an unlit dot depends on every step taken before it.
                switch( count % 8 ){
                case 0: ledMatrix.setPixel(x,y,LedMatrix.WHITE);    break;
                case 1: ledMatrix.setPixel(x,y,LedMatrix.YELLOW);   break;
                case 2: ledMatrix.setPixel(x,y,LedMatrix.MAGENTA);  break;
                case 3: ledMatrix.setPixel(x,y,LedMatrix.RED);      break;
                case 4: ledMatrix.setPixel(x,y,LedMatrix.AQUA);     break;
                case 5: ledMatrix.setPixel(x,y,LedMatrix.GREEN);    break;
                case 6: ledMatrix.setPixel(x,y,LedMatrix.BLUE);     break;
                case 7: ledMatrix.setPixel(x,y,LedMatrix.OFF);      break;
                } 
            }
            ++count;
            try {
                // This pause gives about 20 changes per second.
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag, which is cleared when the exception is caught.
                Thread.currentThread().interrupt();
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel basePanel;
    // End of variables declaration//GEN-END:variables
}
