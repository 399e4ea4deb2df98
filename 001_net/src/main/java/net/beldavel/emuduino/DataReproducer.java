/*
 * Loads a CSV file of up to six integer columns and replays it one row at a time through getValue,
 * and also appends timestamped log lines to the same text area. The Open button or menu item runs
 * eventOpen, which reads the file twice. read_TextData echoes the file to the text area and counts
 * its lines. setDataTable then parses the rows into the per-channel Data arrays, sets DataSize,
 * rewinds Index and raises dataFlag. Play/Stop toggles playFlag only once data is loaded, and
 * Clear drops both flags. getValue reads the current row and advances the shared Index.
 */
package net.beldavel.emuduino;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * データを再生するためのウィンドウオブジェクトのクラス
 */
public class DataReproducer extends JFrame {

    /**
     * Reset to the current time by addLogData before each CalendarToString call, so the log does
     * not show the construction time.
     */
    Calendar calendar;
    /**
     * Recreated on every eventOpen and started in the working directory, so the folder last
     * visited is not remembered between opens.
     */
    JFileChooser openDialog;

    boolean runStatus = false;

    /**
     * Number of parsed rows held in Data; getValue wraps Index back to 0 when it reaches this
     * value, and Clear resets it to 0.
     */
    int DataSize = 0;
    /**
     * One int array per channel, indexed by row; setDataTable allocates all six to the same
     * length, and they are null until a file is first loaded.
     */
    int[][] Data =new int[6][];  // Max 6 Channel
    /**
     * Set only by the Play/Stop button; getValue returns 0 while it is false.
     */
    boolean playFlag = false;
    /**
     * Raised by setDataTable and lowered by Clear; Play is refused and getValue returns 0 while it
     * is false.
     */
    boolean dataFlag = false;
    int Count = 0;
    /**
     * Row that the next getValue call reads; all channels share it.
     */
    int Index = 0;
    
    // Variables declaration - do not modify
    private JButton ClearButton;
    private JButton OpenButton;
    private JButton PlayStopButton;
    private JMenuItem aboutMenuItem;
    private JPanel basePanel;
    private JMenuItem contentsMenuItem;
    private JPanel controlPanel;
    private JScrollPane dataScrollPane;
    private JTextArea dataTextArea;
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    private JMenu helpMenu;
    private JMenuBar menuBar;
    private JMenuItem openMenuItem;
    // End of variables declaration
    
    public int getValue(int pin)
    {
        // Returns the current row's value for channel pin (0 to 5), or 0 when not playing, when no
        // data is loaded, or when pin is out of range.
        int result = 0;

        if( false == playFlag ) return result;
        if( false == dataFlag ) return result;

        switch( pin )
        {
            case 0: result = Data[0][Index]; break;
            case 1: result = Data[1][Index]; break;
            case 2: result = Data[2][Index]; break;
            case 3: result = Data[3][Index]; break;
            case 4: result = Data[4][Index]; break;
            case 5: result = Data[5][Index]; break;
            default: break;
        }
        // Every call that gets past the flag checks advances the shared row, whatever the pin,
        // even one out of range. Reading pins 0 and 1 in turn gives column 0 of one row and column
        // 1 of the next. With DataSize 3 and Index 2, Index becomes 3 and wraps to 0.
        Index++;
        if( Index >= DataSize ) Index = 0;

        return result;
    }

    /**
     * コンストラクタ
     */
    public DataReproducer() {
        super();

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        initComponents();
        // Keeps the default font size but switches the text area to a monospaced face, so echoed
        // CSV columns and the padded log fields line up.
        Font font = dataTextArea.getFont();
        int fontsize = font.getSize();
        dataTextArea.setFont( new Font("Monospaced", Font.PLAIN, fontsize));
        pack();
        setVisible(true);
    }
    
    /**
     * コンストラクタ<br>
     * @param title ウィンドウのタイトル
     * @param x ウィンドウ左上端X座標
     * @param y ウィンドウ左上端Y座標
     */
    public DataReproducer( String title , int x , int y ) {
        super();
        
        setTitle(title);

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        initComponents();
        Font font = dataTextArea.getFont();
        int fontsize = font.getSize();
        dataTextArea.setFont( new Font("Monospaced", Font.PLAIN, fontsize));
        pack();
        setVisible(true);
        setLocation(x , y );
    }

    /**
     * フレームの初期化
     */
    private void initComponents() {

        basePanel = new JPanel();
        dataScrollPane = new JScrollPane();
        dataTextArea = new JTextArea();
        controlPanel = new JPanel();
        OpenButton = new JButton();
        PlayStopButton = new JButton();
        ClearButton = new JButton();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        openMenuItem = new JMenuItem();
        exitMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        contentsMenuItem = new JMenuItem();
        aboutMenuItem = new JMenuItem();

        // Closing this window ends the whole JVM, as the Exit menu item does.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Data Reproducer Int ");
        
        basePanel.setLayout(new BorderLayout());

        dataTextArea.setEditable(false);
        dataTextArea.setColumns(60);
        dataTextArea.setRows(16);
        dataScrollPane.setViewportView(dataTextArea);

        // The text area sits at the LINE_END side of basePanel, which fills the frame's center;
        // the button row goes to the south edge.
        basePanel.add(dataScrollPane, BorderLayout.LINE_END);

        getContentPane().add(basePanel, BorderLayout.CENTER);

        OpenButton.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Open24.png"))); // NOI18N
        OpenButton.setMnemonic('O');

        // Every visible label is looked up by key in this bundle, and getString throws
        // MissingResourceException during construction if a key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("resources/DataReproducer"); // NOI18N
        OpenButton.setText(bundle.getString( "openLabel")); // NOI18N
        OpenButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                OpenButtonActionPerformed(evt);
            }
        });
        controlPanel.add(OpenButton);

        PlayStopButton.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Play24.png"))); // NOI18N
        PlayStopButton.setMnemonic('P');
        PlayStopButton.setText(bundle.getString("playButton")); // NOI18N
        PlayStopButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PlayStopButtonActionPerformed(evt);
            }
        });
        controlPanel.add(PlayStopButton);

        ClearButton.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Delete24.png"))); // NOI18N
        ClearButton.setMnemonic('C');
        ClearButton.setText(bundle.getString("clearButtonLabel")); // NOI18N
        ClearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ClearButtonActionPerformed(evt);
            }
        });
        controlPanel.add(ClearButton);

        getContentPane().add(controlPanel, BorderLayout.SOUTH);

        fileMenu.setMnemonic('F');
        fileMenu.setText(bundle.getString("fileLabel")); // NOI18N

        openMenuItem.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Open24.png"))); // NOI18N
        openMenuItem.setMnemonic('O');
        openMenuItem.setText(bundle.getString("openLabel")); // NOI18N
        openMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                openMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(openMenuItem);

        exitMenuItem.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Exit24.png"))); // NOI18N
        exitMenuItem.setMnemonic('X');
        exitMenuItem.setText(bundle.getString("exitLabel")); // NOI18N
        exitMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        helpMenu.setMnemonic('H');
        helpMenu.setText(bundle.getString("helpLabel")); // NOI18N

        contentsMenuItem.setMnemonic('C');
        contentsMenuItem.setText(bundle.getString("contentsLabel")); // NOI18N
        helpMenu.add(contentsMenuItem);

        aboutMenuItem.setMnemonic('A');
        aboutMenuItem.setText(bundle.getString("aboutLabel")); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        pack();
    }

    private void exitMenuItemActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    /**
     * Openアクション実行
     */
    private void eventOpen() {
        openDialog = new JFileChooser( "." );
        openDialog.setFileFilter(new ExtendedFileFilter("csv","csv data"));

        // Directories can be chosen too. A directory makes FileInputStream fail in read_TextData,
        // which then returns 0, so no table is built.
        openDialog.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

        int returnVal = openDialog.showOpenDialog(this);
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }

        File selectedFile = openDialog.getSelectedFile();
        String fn = selectedFile.getName();

        //ファイル名の取得
        if (fn == null) {
            return;
        }

        // The chosen file's own path, whatever dots its name has.
        String DataFileName = selectedFile.getPath();
        System.out.println(DataFileName);

        // Two passes over the same file: the first echoes it and counts its lines, and that count
        // sizes the channel arrays for the second, parsing pass.
        int data_size = read_TextData(DataFileName);

        // An empty file or a failed open leaves the previously loaded data and the flags as they
        // were.
        if( data_size > 0 )
        {
            setDataTable( DataFileName , data_size );
        }


        return;
    }
    /**
     * OpenMenuItemのアクション実行
     * @param evt 
     */
    private void openMenuItemActionPerformed(ActionEvent evt) {
        eventOpen();
    }

    /**
     * データの読み込み
     * @param filename
     * @return
     */
    public int load_Data(String filename)
    {
        // The same two-pass load as eventOpen, but for a path given by code; it returns the raw
        // line count, which can exceed the number of rows actually parsed.
        int data_size = read_TextData(filename);

        if( data_size > 0 )
        {
            setDataTable( filename , data_size );
        }

        return data_size;
    }

    /**
     * テキストデータの読み込み
     * @param filename ファイル名
     * @return データ数
     */
    public int read_TextData( String filename )
    {
        // Appends each line to the text area without clearing it first, and counts every line,
        // including blank and '#' lines that setDataTable later skips.
        FileInputStream fis = null;
        BufferedReader fin = null;
        InputStreamReader isr = null;

        int count = 0;
        String lb;

        try {
            File file = new File(filename);
            System.out.println(file.getAbsoluteFile());
            fis = new FileInputStream( file );
            isr = new InputStreamReader(fis);
            fin = new BufferedReader(isr);

            count = 0;
            while ((lb = fin.readLine()) != null)
            {
                dataTextArea.append( lb + "\n");
                count++;
            }
            System.out.println("count = " + count  );

            try {
                    fin.close();
                    isr.close();
                    fis.close();
            } catch (Exception e) {
                System.out.println(e);
            }
            fin = null;
            isr = null;
            fis = null;
        } catch (IOException ie) {
            // If the open fails, count stays 0; if reading fails partway, the lines counted so far
            // are returned.
            System.out.println(ie);
            System.out.println("\"" + filename + "\"" + " 読み込むためのファイルをオープンできません.");
        } catch (SecurityException se) {
            System.out.println(se);
            System.out.println("\"" + filename + "\"" + " セキュリティ上の問題があるので、読み込むファイルをオープンできません.");
        }
        // Beeps on success and also after a caught IOException or SecurityException.
        Toolkit.getDefaultToolkit().beep();

        return count;
    }

    /**
     * データの読み込み
     * @param filename ファイル名
     * @param size データ数
     * @return データ数
     */
    public int setDataTable( String filename , int size )
    {
        FileInputStream fis = null;
        BufferedReader fin = null;
        InputStreamReader isr = null;
        int count = 0;
        String lb;

        // Each channel gets size slots, size being read_TextData's raw line count; slots past the
        // parsed rows stay 0.
        Data[0] = new int[size]; //データサイズを確保
        Data[1] = new int[size]; //データサイズを確保
        Data[2] = new int[size]; //データサイズを確保
        Data[3] = new int[size]; //データサイズを確保
        Data[4] = new int[size]; //データサイズを確保
        Data[5] = new int[size]; //データサイズを確保


        try {
            fis = new FileInputStream( filename );
            isr = new InputStreamReader(fis);
            fin = new BufferedReader(isr);

            count = 0;
            while ((lb = fin.readLine()) != null)
            {
                if( lb.isEmpty() || '#' == lb.charAt(0)) continue; //空行と'#'から始まる行は読み飛ばし

                //まずは、カンマで区切る
                String[] line = lb.split(",",-1);
                int n = line.length; 
                
                if( line.length == 0 ) continue; //0行読み飛ばし
                // Fields beyond the sixth are ignored, and a line with fewer fields leaves the
                // remaining channels at 0 for that row.
                if( line.length > 6 ) n = 6;
                
                for( int i = 0 ; i < n ; i++ )
                {
                    try{
                        // Example: the line " 12, 7,x" stores 12 in channel 0 and 7 in channel 1.
                        // "x" throws NumberFormatException, so channel 2 gets 0, and channels 3 to
                        // 5 keep 0.
                        Data[i][count] = Integer.parseInt( line[i].trim() ); //空白を削除してからデータを張り付け
                        System.out.print( Data[i][count] + ",");
                    }catch(NumberFormatException e){
                        System.out.println( e.toString() );
                        Data[i][count] = 0;
                    }
                }
                System.out.print("\n");

                // Only kept rows are counted, so blank and comment lines do not take a slot, and
                // this count becomes DataSize.
                count++;
                if( count > size ) break;
            }
            fin.close();

        } catch (IOException ie) {
            System.out.println(ie);
            System.out.println("\"" + filename + "\"" + " 読み込むためのファイルをオープンできません.");
        } catch (SecurityException se) {
            System.out.println(se);
            System.out.println("\"" + filename + "\"" + " セキュリティ上の問題があるので、読み込むファイルをオープンできません.");
        }
        Toolkit.getDefaultToolkit().beep();
        // DataSize and dataFlag are set even after a caught exception, so playback uses whatever
        // rows were parsed up to that point.
        DataSize = count;
        // Playback starts again from the first row of the new data.
        Index = 0;
        dataFlag = true;

        System.out.print( "DataSize=" + DataSize  );
        return count;
    }

    /**
     * Clearクリックアクション実行
     * @param evt 
     */
    private void ClearButtonActionPerformed(ActionEvent evt) {
        // Clears the text and flags but keeps the Data arrays and Index. With dataFlag false,
        // getValue returns 0 and Play is refused until another file is loaded.
        dataTextArea.setText("");
        DataSize = 0;
        playFlag = false;
        dataFlag = false;
    }

    /**
     * Play/Stopクリックアクション実行
     * @param evt 
     */
    private void PlayStopButtonActionPerformed(ActionEvent evt) {
        ResourceBundle bundle = ResourceBundle.getBundle("resources/DataReproducer"); // NOI18N
        // Stopping needs no condition. Starting needs dataFlag; without it the press is ignored
        // and the button keeps its play text and icon.
        if( playFlag )
        {
            PlayStopButton.setText( bundle.getString("playLabel"));
            PlayStopButton.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Play24.png")));
            playFlag = false;
        }
        else
        {
            if( dataFlag )
            {
                Count = 0;
                PlayStopButton.setText( bundle.getString("stopLabel"));
                PlayStopButton.setIcon(new ImageIcon(getClass().getResource("/resources/images/DataReproducer/Stop24.png")));
                playFlag = true;
            }
        }

    }

    /**
     * Openアクション実行
     * @param evt 
     */
    private void OpenButtonActionPerformed(ActionEvent evt) {
        eventOpen();
    }

    /**
     * ログデータの追加
     * @param number 
     */
    public void addLogData(int number )
    {
        // Writes one line holding the timestamp, number right-aligned in 10 columns and the epoch
        // milliseconds in 15 columns, to stdout and to the text area.
        long mstime = System.currentTimeMillis();
        // Moves the shared calendar to this instant, so the formatted timestamp and the
        // millisecond column describe the same moment.
        calendar.setTimeInMillis(mstime);

        String log = String.format("%s, %10d, %15d\n", CalendarToString( calendar ), number , mstime );
        System.out.print( log );
        dataTextArea.append(  log );

    }
    /**
     * カレンダーの文字列への変換
     * @param calendar
     * @return 
     */
    public String CalendarToString( Calendar calendar )
    {
        int year = 0;
        int month = 0;
        int date = 0;
        
        int hrs = 0;
        int min = 0;
        int sec = 0;
        int msec = 0;

        // Builds the text by hand as year-MM-dd,HH:mm:ss.SSS, zero-padding each field after the
        // year.
        StringBuffer sb = new StringBuffer();

        year = calendar.get(Calendar.YEAR);         //  年の値の取得（int）
        // Calendar.MONTH counts from 0, so 1 is added, turning January's 0 into 1.
        month = calendar.get(Calendar.MONTH) + 1;   // 月の値の取得（int）
        date = calendar.get(Calendar.DATE);         //   日の値の取得（int）
        
        hrs = calendar.get(Calendar.HOUR_OF_DAY);       // 現在時刻の取得
        min = calendar.get(Calendar.MINUTE);
        sec = calendar.get(Calendar.SECOND);
        msec = calendar.get(Calendar.MILLISECOND);    // 現在時刻の取得
        
        sb.append( year ); sb.append( "-" );
        // A quotient of 0 means a single digit, so a leading zero is added; month 3 gives "03" and
        // hour 8 gives "08".
        if( 0 == month / 10 ) sb.append( "0" );
        sb.append( month ); sb.append( "-" );
        if( 0 == date / 10 ) sb.append( "0" );
        sb.append( date ); sb.append( "," );

        if( 0 == hrs / 10 ) sb.append( "0" );
        sb.append( hrs ); sb.append( ":" );
        if( 0 == min / 10 ) sb.append( "0" );
        sb.append( min ); sb.append( ":" );
        if( 0 == sec / 10 ) sb.append( "0" );
        sb.append( sec );sb.append( "." );
        

        // Milliseconds are padded to three digits: 42 becomes "042" and 7 becomes "007".
        if( 0 == msec / 100 ) 
        {
            sb.append( "0" );
            if( 0 == msec / 10 ) sb.append( "0" );
        }
        sb.append( msec );

        // The timestamp is also printed here, so each addLogData call prints it twice: once alone
        // and once inside the log line.
        System.out.println( sb.toString() );
        return sb.toString();
    }
    /**
     * メインメソッド
     * @param args 引数
     */
    public static void main(String args[]) {
        // Builds the window on the Swing event thread; the constructor has already made it
        // visible.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new DataReproducer().setVisible(true);
            }
        });
    }

}
