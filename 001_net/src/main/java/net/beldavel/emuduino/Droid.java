/*
 * Shows a small window with a droid picture and a caption for one pin, and setColor picks the
 * picture from a colour code. Each constructor first loads three icons, either from classpath
 * resources or from images the caller passes. initComponents then builds the panel and labels, and
 * the constructor shows the off icon. setColor and setPinNo use those components, so they work
 * only after construction. The pin number and name appear in the panel's titled border.
 */
package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Image;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * ドロイドアイコンの表示クラス
 */
public class Droid extends JFrame {


    /**
     * Five colour codes exist, but setColor has pictures only for OFF, RED and GREEN. YELLOW or
     * BLUE is stored and returned by getColor while the picture and caption stay as they were.
     */
    public static final int OFF =0;
    public static final int RED =1;
    public static final int YELLOW =2;
    public static final int GREEN =3;
    public static final int BLUE =4;

    int PinNo = 0;
    String Name = "Droid";
    int Color = OFF;
    
    ImageIcon OffImageIcon;
    ImageIcon RedImageIcon;
    ImageIcon GreenImageIcon;


    /**
     * 接続ピン番号の取得<br>
     * @return 接続ピン番号
     */
    public int getPinNo() {
        return PinNo;
    }

    /**
     * 接続ピン番号の設定
     * @param PinNo 接続ピン番号
     */
    public void setPinNo(int PinNo) {
        this.PinNo = PinNo;
        // Titles the border with the pin and the fixed text ":Droid"; pin 4 gives "4:Droid".
        basePanel.setBorder(BorderFactory.createTitledBorder( this.PinNo + ":Droid"));
    }

    /**
     * 色の取得<br>
     * @return 色情報
     */
    public int getColor() {
        return Color;
    }

    /**
     * 色の設定<br>
     * @param Color 色情報
     */
    public void setColor(int Color) {
        this.Color = Color;
        switch( Color )
        {
            case OFF: 
                    imageLabel.setIcon( OffImageIcon );
                    stateLabel.setText("Off");
                    break;
            case RED: 
                    imageLabel.setIcon( RedImageIcon );
                    stateLabel.setText("Red");
                    break;
            case GREEN:
                    imageLabel.setIcon( GreenImageIcon );
                    stateLabel.setText("Green");
                    break;
            default: break;
        }
    }


    /**
     * コンストラクタ<br>
     * デフォルトコンストラクタ
     */
    public Droid() {
        // Loaded from the classpath before initComponents, so the icon fields are ready when the
        // label is first set to off.
        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/droid/droid_off.png"));
        RedImageIcon = new ImageIcon(getClass().getResource("/resources/images/droid/droid_red.png"));
        GreenImageIcon = new ImageIcon(getClass().getResource("/resources/images/droid/droid_green.png"));

        initComponents();
        imageLabel.setIcon( OffImageIcon );
        stateLabel.setText("Off");

        basePanel.setBorder(BorderFactory.createTitledBorder( PinNo + ":" + Name));
        setVisible(true);
        pack();
    }
    public Droid( int no , String name , int x , int y) {

        PinNo = no;
        Name = name;

        OffImageIcon = new ImageIcon(getClass().getResource("/resources/images/droid/droid_off.png"));
        RedImageIcon = new ImageIcon(getClass().getResource("/resources/images/droid/droid_red.png"));
        GreenImageIcon = new ImageIcon(getClass().getResource("/resources/images/droid/droid_green.png"));

        initComponents();
        imageLabel.setIcon( OffImageIcon );
        stateLabel.setText("Off");

        basePanel.setBorder(BorderFactory.createTitledBorder( PinNo + ":" + Name));
        setVisible(true);

        // Placed at x,y, then pack sizes the frame to fit the picture and caption.
        setLocation( x , y );
        pack();

    }
    public Droid( int no , String name ,Image off,Image red,Image green, int x , int y) {

        PinNo = no;
        Name = name;

        // Caller-supplied images replace the bundled pictures, each wrapped in an ImageIcon.
        OffImageIcon = new ImageIcon( off );
        RedImageIcon = new ImageIcon( red );
        GreenImageIcon = new ImageIcon( green );

        initComponents();
        imageLabel.setIcon( OffImageIcon );
        stateLabel.setText("Off");

        basePanel.setBorder(BorderFactory.createTitledBorder( PinNo + ":" + Name));
        setVisible(true);

        setLocation( x , y );
        pack();

    }
    /**
      フレームコンポーネントの初期化<br>
     */
    private void initComponents() {

        basePanel = new JPanel();
        imageLabel = new JLabel();
        stateLabel = new JLabel();

        // Closing any Droid window ends the whole JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        basePanel.setLayout(new BorderLayout());

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // A placeholder off picture loaded from the classpath, even for the constructor that takes
        // images; each constructor replaces it right after this method returns.
        imageLabel.setIcon(new ImageIcon(getClass().getResource("/resources/images/droid/droid_off.png"))); // NOI18N
        basePanel.add(imageLabel, BorderLayout.CENTER);

        stateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        stateLabel.setText("Off");
        basePanel.add(stateLabel, BorderLayout.SOUTH);

        getContentPane().add(basePanel, BorderLayout.CENTER);

        pack();
    }

    /**
     * メインメソッド<br>
     * @param args 引数
     */
    public static void main(String args[]) {
        try {
            // Uses Nimbus when it is installed and otherwise keeps the default look; failures are
            // logged as SEVERE and startup continues.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Droid.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Droid.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Droid.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Droid.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // The default constructor has already shown the window.
                new Droid().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private JPanel basePanel;
    private JLabel imageLabel;
    private JLabel stateLabel;
    // End of variables declaration    
}
