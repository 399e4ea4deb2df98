/*
 * Renders a cube of LEDs in Processing as spheres on a grid whose cell values come from a
 * three-dimensional int array. The constructor forces odd sizes and fills a checkerboard,
 * setCuboid and getCuboid write and read cells with bounds checks, and draw, called each frame
 * after setup, redraws every non-zero cell under a camera turned by the mouse. While capture mode
 * is on, each drawn frame is also saved to an image file named from FrameFileName.
 */
package net.beldavel.emuduino;

import processing.core.PApplet;

/**
 * @brief Led キューブ
 */
public class LedCubePApplet extends PApplet {

    /**
     * Indexed [x][y][z] from 0; a cell holding 0 is skipped when drawing, and any other value is
     * passed to fill as its colour.
     */
    int[][][] cuboid;	//<	セルの色
    int Width = 3;
    int Height = 3;
    int Depth = 3;
    /**
     * Half of each size, rounded down; adding it to a centred coordinate in -offset..offset gives
     * the array index, so for size 5 the coordinates -2..2 map to indices 0..4.
     */
    int WidthOffset;		//<	3 / 2
    int HeightOffset;		//<	3 / 2
    int DepthOffset;		//<	3 / 2

    int Scaling = 90;	// 30 ～ 150

    /**
     * @brief キャプチャモード判定用
     */
    boolean CaptureMode = false;

    /**
     * @brief キャプチャモード
     * @param CaptureMode	新しいモード
     */
    public void setCaptureMode(boolean CaptureMode) {
        this.CaptureMode = CaptureMode;
    }

    /**
     * @brief 現在のCaptureMode
     * @return
     */
    public boolean getCaptureMode() {
        return CaptureMode;
    }

    String FrameFileName = "frame_#####.png";

    public void setFrameFileName(String FrameFileName) {
        this.FrameFileName = FrameFileName;
    }
    /**
     * @brief 視野角の設定（度）
     * @param Scaling
     */

    public void setScaling(int Scaling) {
        // Clamps the field of view to 30..150 degrees: 10 becomes 30, 200 becomes 150, and 90 is
        // kept.
        if (30 > Scaling) {
            this.Scaling = 30;
            return;
        }
        if (Scaling > 150) {
            this.Scaling = 150;
            return;
        }
        this.Scaling = Scaling;
    }

    /**
     * @brief 奇数にする関係メソッド
     * @param n
     * @return
     */
    int checkSize(int n) {
        // Forces an odd size of at least 3 so the cube has a centre cell: 1 gives 3, 4 gives 3,
        // and 5 stays 5.
        if (3 > n) {
            return 3;
        }
        if (0 == n % 2) {
            return n - 1;
        }
        return n;
    }

    /**
     * @brief コンストラクタ
     * @param width	X方向の宣言
     * @param height	Y方向の宣言
     * @param depth	Z方向の宣言
     */
    public LedCubePApplet(int width, int height, int depth) {
        Width = checkSize(width);
        Height = checkSize(height);
        Depth = checkSize(depth);
        WidthOffset = Width / 2;
        HeightOffset = Height / 2;
        DepthOffset = Depth / 2;
        cuboid = new int[Width][Height][Depth];
        for (int i = 0; i < Width; i++) {
            for (int j = 0; j < Height; j++) {
                for (int k = 0; k < Depth; k++) {
                    // Neighbouring cells alternate between 0 and 1, so the cell at 0,0,0 is
                    // skipped and the cell at 1,0,0 is drawn.
                    cuboid[i][j][k] = (i + j + k) % 2;	//<	奇数セルが点灯する
                }
            }
        }
    }

    /**
     * @brief セル色の設定
     * @param width
     * @param height
     * @param depth
     * @param color
     */
    boolean setCuboid(int width, int height, int depth, int color) {
        // Out-of-range coordinates leave the array unchanged and return false instead of throwing.
        if (0 > width) {
            return false;
        }
        if (width >= Width) {
            return false;
        }
        if (0 > height) {
            return false;
        }
        if (height >= Height) {
            return false;
        }
        if (0 > depth) {
            return false;
        }
        if (depth >= Depth) {
            return false;
        }
        cuboid[width][height][depth] = color;
        return true;
    }

    /**
     * @brief セルの色を取得
     * @param width
     * @param height
     * @param depth
     * @return セルの色 範囲外の場合は 0
     */
    int getCuboid(int width, int height, int depth) {
        // Out-of-range reads return 0, the same value as an unlit cell, so callers cannot tell the
        // two apart.
        if (0 > width) {
            return 0;
        }
        if (width >= Width) {
            return 0;
        }
        if (0 > height) {
            return 0;
        }
        if (height >= Height) {
            return 0;
        }
        if (0 > depth) {
            return 0;
        }
        if (depth >= Depth) {
            return 0;
        }
        return cuboid[width][height][depth];
    }

    /**
     * @brief 3 cubeのコンストラクタ
     */
    public LedCubePApplet() {
        this(3, 3, 3);
    }

    @Override
    public void setup() {
        size(640, 640, "processing.opengl.PGraphics3D");
        noStroke();
        sphereDetail(12);
    }

    @Override
    public void draw() {
        final int w = getWidth();
        final int h = getHeight();
        lights();	// シーン上にある全ての点に影響に与えるデフォルトのライトを設定します。
        background(0);	//<	黒

        // 遠近法の設定
        // fovy：視野角（ラジアン単位）
        // aspect：アスペクト比（幅を高さで割ったもの）
        // zNear：視野の中に入る、カメラから最も近い距離
        // zFar：視野の中に入る、カメラから最も遠い距離
        float aspect = (float) w / h;
        // Scaling is kept in degrees and converted here to the radians that perspective expects.
        perspective(radians(Scaling), aspect, 200, -200);

        translate(width / 2, height / 2, -200);
        // Moving the mouse from the top edge to the bottom turns the cube half a turn about Z, and
        // moving it from left to right turns it a quarter turn about Y.
        rotateZ(map(mouseY, 0, height, 0, PI));
        rotateY(map(mouseX, 0, width, 0, HALF_PI));

        for (int x = -WidthOffset; x <= WidthOffset; x++) {
            for (int y = -HeightOffset; y <= HeightOffset; y++) {
                for (int z = -DepthOffset; z <= DepthOffset; z++) {
                    pushMatrix();	//<	現在の空間の状態を「プッシュ」して保存します
                    // Cells sit 144 units apart along X and 120 along Y and Z; Z is negated so
                    // higher z indices move away from the viewer.
                    translate(144 * x, 120 * y, -120 * z);	//>	現在の場所を指定だけ移動します
                    if (0 != cuboid[x + WidthOffset][y + HeightOffset][z + DepthOffset]) {	//<	色が設定されている
                        fill(cuboid[x + WidthOffset][y + HeightOffset][z + DepthOffset]);	//<	指定した色で塗りつぶす
                        sphere(20);
                    }
                    popMatrix();	//<	現在の空間の状態を「ポップ」して復元します。
                }
            }
        }
        scale(10);

        if (true == CaptureMode) {
            // saveFrame replaces the run of # signs with the current frame number, so each frame
            // goes to its own file for as long as capture mode stays on.
            saveFrame(FrameFileName);
            System.out.println("file name" + FrameFileName);
        }
    }
}
