/*
 * A Processing sketch that holds a 3D grid of ARGB colours, one per LED, and draws each non-zero
 * cell as a sphere. Every dimension is forced to an odd number of at least 3, so the grid centres
 * on the origin with the same number of cells on each side. The mouse position sets the rotation
 * and setScaling sets the perspective angle. While capture mode is on, each drawn frame is saved
 * to an image file.
 */
package net.beldavel.emuduino;

public class LedCubePApplet extends processing.core.PApplet {

    /**
     * Indexed [width][height][depth]; 0 means off, and any other value is used directly as the
     * fill colour.
     */
    int cuboid[][][];
    int Width = 3, Height = 3, Depth = 3;
    /**
     * Half of each size; for 5 the offset is 2, so draw loops -2..2 and adds 2 back to reach
     * indices 0..4.
     */
    int WidthOffset, HeightOffset, DepthOffset;
    int Scaling = 90;

    boolean CaptureMode = false;
    public void setCaptureMode(boolean CaptureMode)
    {
        this.CaptureMode = CaptureMode;
    }
    public boolean getCaptureMode()
    {
        return CaptureMode;
    }

    /**
     * Processing's saveFrame replaces the # run with the frame number, zero-padded to five digits.
     */
    String FrameFileName = "frame_#####.png";
    public void setFrameFileName(String FrameFileName)
    {
         this.FrameFileName = FrameFileName;
    }
    
    public void setScaling(int Scaling) {
        // Clamps the angle, e.g. 200 becomes 150 and 10 becomes 30.
        if (30 > Scaling) {
            this.Scaling = 30;
        } else if (Scaling > 150) {
            this.Scaling = 150;
        } else {
            this.Scaling = Scaling;
        }
    }

    // 最小 3 の奇数に揃える
    int checkSize(int n) {
        // Examples: 1 becomes 3, 4 becomes 3, 6 becomes 5, 7 stays 7.
        if (3 > n) {
            return 3;
        } else if (0 == n % 2) {
            return n - 1;
        }
        return n;
    }

    public LedCubePApplet(int width, int height, int depth) {
        this.Width = checkSize(width);
        this.Height = checkSize(height);
        this.Depth = checkSize(depth);
        WidthOffset = Width / 2;
        HeightOffset = Height / 2;
        DepthOffset = Depth / 2;

         // 値を入れておく
        cuboid = new int[Width][Height][Depth];
        for (int i = 0; i < Width; i++) {
            for (int j = 0; j < Height; j++) {
                for (int k = 0; k < Depth; k++) {
                    // Checkerboard start: cells whose index sum is odd hold 1 and are drawn, even
                    // ones hold 0 and stay hidden until setCuboid writes them.
                    cuboid[i][j][k] = (i + j + k) % 2;
                }
            }
        }
    }

    boolean setCuboid(int width, int height, int depth, int color) {
        // Any out-of-range index returns false and leaves the grid unchanged.
        if ((0 > width) || (width >= Width)) {
            return false;
        }
        if ((0 > height) || (height >= Height)) {
            return false;
        }
        if ((0 > depth) || (depth >= Depth)) {
            return false;
        }
        cuboid[width][height][depth] = color;
        return true;
    }

    int getCuboid(int width, int height, int depth) {
        // エラーはとりあえず 0 を返しておく
        if ((0 > width) || (width >= Width)) {
            // A caller cannot tell this from a valid LED that is off.
            return 0;
        }
        if ((0 > height) || (height >= Height)) {
            return 0;
        }
        if ((0 > depth) || (depth >= Depth)) {
            return 0;
        }
        return cuboid[width][height][depth];
    }

    public LedCubePApplet() {
        this(3, 3, 3);
    }

    public void setup() {
        // Selects Processing's 3D renderer, which the sphere, perspective and rotate calls in draw
        // rely on.
        size(640, 640, "processing.opengl.PGraphics3D");

        noStroke();
        sphereDetail(12);
    }

    public void draw() {
        int w = getWidth();
        int h = getHeight();

        lights();

        // 背景色
        background(0);

        // The aspect ratio comes from the component's current size, so the view keeps its
        // proportions when the window is resized.
        float aspect = (float) w / h;

        // Scaling is in degrees; 90 gives a vertical field of view of PI/2, and larger angles make
        // the cube look smaller.
        perspective(radians(Scaling), aspect, 200, -200);

        // Displays cuboid
        translate(width / 2, height / 2, -200);
        // Mouse Y from top to bottom turns the cube 0..PI about Z; mouse X turns it 0..PI/2 about
        // Y.
        rotateZ(map(mouseY, 0, height, 0, PI));
        rotateY(map(mouseX, 0, width, 0, PI / 2));

        // Spheres sit 120 units apart; depth goes along negative Z, so higher depth indices lie
        // farther back.
        for (int k = -WidthOffset; k <= WidthOffset; k++) {
            for (int j = -HeightOffset; j <= HeightOffset; j++) {
                for (int i = -DepthOffset; i <= DepthOffset; i++) {
                    // Keeps track of the current model
                    pushMatrix();
                    // Positions shape in cuboid
                    translate(120 * k, 120 * j, -120 * i);
                    // LEDの色を持ってくる
                    if (0 != cuboid[k + WidthOffset][j + HeightOffset][i + DepthOffset]) {
                        fill(cuboid[k + WidthOffset][j + HeightOffset][i + DepthOffset]);
                        sphere(20);
                    }
                    // Returns previous model
                    popMatrix();
                }

            }
        }
        scale(10);
        if(true == CaptureMode) {
            // Saves every drawn frame while capture mode is on, and prints the file name pattern
            // rather than the expanded name.
            saveFrame(FrameFileName);
            System.out.println("file name" + FrameFileName);
            }
    }
}
