/*
 * Exercises the source lines the pin configuration panels generate. The first test joins every
 * generated line into a Sketch class and compiles it with the system Java compiler against the
 * main classes. It then loads the class in a new class loader and drives the devices through
 * reflection. The other tests compare exact strings, including padding, for digital, analog and
 * serial panels. field and call share the loaded sketch, so they work only after the first test
 * has set it.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ピン設定からのソース行の生成
 */
public class ConfigurationPanelTest {

    @TempDir
    Path dir;

    /**
     * Instance of the compiled Sketch, assigned before field or call is used.
     */
    Object sketch;

    /**
     * Reads a field of the generated class by name. setAccessible is needed because the
     * declarations are generated as private.
     */
    Object field(String name) throws ReflectiveOperationException {
        Field field = sketch.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(sketch);
    }

    /**
     * Looks up a public method whose parameters are all int, one per argument. A void method
     * returns null, which is mapped to 0.
     */
    int call(String name, int... args) throws ReflectiveOperationException {
        Class<?>[] types = new Class<?>[args.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = int.class;
            values[i] = args[i];
        }
        Method method = sketch.getClass().getMethod(name, types);
        Object result = method.invoke(sketch, values);
        return result == null ? 0 : (Integer) result;
    }

    @Test
    public void generatedLinesCompileAndDriveTheDevices() throws Exception {
        List<DigitalConfigurationPanel> digital = List.of(
                new DigitalConfigurationPanel(13, "led", "Led:Red", 0, 0),
                new DigitalConfigurationPanel(2, "button", "Switch:Push", 0, 0),
                new DigitalConfigurationPanel(5, "board", "Arduino:Uno_r3", 0, 0));
        List<AnalogConfigurationPanel> analog = List.of(
                new AnalogConfigurationPanel(0, "a0", "Slider:A:HORIZONTAL", 0, 0),
                new AnalogConfigurationPanel(1, "a1", "DataReproducer:D:csv", 0, 0));
        // Serial panels have no allocation or case lines. They get only a declaration and a
        // constructor, indexed by their position n in the list.
        List<SerialConfigurationPanel> serial = List.of(serial("Serial", "", 0, 0), serial("SevenSegmentDisplay", "2", 0, 0),
                serial("NixieTube", "1", 0, 0), serial("Lcd1602", "", 0, 0));
        StringBuilder fields = new StringBuilder();
        StringBuilder setup = new StringBuilder();
        StringBuilder digitalRead = new StringBuilder();
        StringBuilder digitalWrite = new StringBuilder();
        StringBuilder analogRead = new StringBuilder();
        StringBuilder analogWrite = new StringBuilder();
        for (DigitalConfigurationPanel pin : digital) {
            fields.append(pin.getPinAllocation()).append('\n').append(pin.getVariablesDeclaration()).append('\n');
            setup.append(pin.getConstructor()).append('\n');
            digitalRead.append(pin.getDigitalReadFunction()).append('\n');
            digitalWrite.append(pin.getDigitalWriteFunction()).append('\n');
        }
        for (AnalogConfigurationPanel pin : analog) {
            fields.append(pin.getPinAllocation()).append('\n').append(pin.getVariablesDeclaration()).append('\n');
            setup.append(pin.getConstructor()).append('\n');
            analogRead.append(pin.getAnalogReadFunction()).append('\n');
            analogWrite.append(pin.getAnalogWriteFunction()).append('\n');
        }
        for (int n = 0; n < serial.size(); n++) {
            fields.append(serial.get(n).getVariablesDeclaration(n)).append('\n');
            setup.append(serial.get(n).getConstructor(n)).append('\n');
        }
        // Each switch body is built from case lines, so a panel's empty read or write line only
        // adds a blank line. The class sits in the device package, so the short constructor names
        // resolve.
        String source = "package net.beldavel.emuduino;\npublic class Sketch {\n" + fields
                + "public void setup() {\n" + setup + "}\n"
                + "public int digitalRead(int pin) { int value = 0; switch (pin) {\n" + digitalRead + "} return value; }\n"
                + "public void digitalWrite(int pin, int value) { switch (pin) {\n" + digitalWrite + "} }\n"
                + "public int analogRead(int pin) { int value = 0; switch (pin) {\n" + analogRead + "} return value; }\n"
                + "public void analogWrite(int pin, int value) { switch (pin) {\n" + analogWrite + "} }\n}\n";
        Path file = Files.writeString(dir.resolve("Sketch.java"), source);
        // The classpath is the location of Led's code source, so the generated source can refer to
        // the device classes.
        String classes = Path.of(Led.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        StringWriter errors = new StringWriter();
        // Compiler messages go into the StringWriter and are shown together with the source when
        // compilation fails.
        boolean compiled = ToolProvider.getSystemJavaCompiler().getTask(errors, null, null,
                List.of("-classpath", classes, "-d", dir.toString()), null,
                ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null).getJavaFileObjects(file.toFile()))
                .call();
        assertTrue(compiled, errors + "\n" + source);

        // The parent is the test's own loader, so the loaded sketch uses the same Led and Switch
        // classes the test casts to.
        URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, getClass().getClassLoader());
        sketch = loader.loadClass("net.beldavel.emuduino.Sketch").getConstructor().newInstance();
        call("setup");

        // Pin 13 reaches led13 and pin 5 reaches arduino5 through their write cases.
        call("digitalWrite", 13, Led.HIGH);
        assertEquals(Led.HIGH, ((Led) field("led13")).isState());
        call("digitalWrite", 5, Arduino.HIGH);
        assertEquals(Arduino.HIGH, ((Arduino) field("arduino5")).isState());
        ((Switch) field("switch2")).setState(Switch.HIGH);
        assertEquals(Switch.HIGH, call("digitalRead", 2));
        // The slider has both cases, so a written 512 reads back as 512.
        call("analogWrite", 0, 512);
        assertEquals(512, call("analogRead", 0));
        DataReproducer data = (DataReproducer) field("datareproducer1");
        // Loads a single row "7,8". After Play, analogRead on pin 1 gives field 1 of that row,
        // which is 8.
        data.load_Data(Files.writeString(dir.resolve("a.csv"), "7,8\n").toString());
        Swing.click(data, "Play");
        assertEquals(8, call("analogRead", 1));
        // シリアル行は getConstructor が代入する変数を宣言する
        assertEquals(2, ((SevenSegmentDisplay[]) field("ssd1")).length);
        // The Lcd1602 row is 16 columns wide, and print returns 16 for this longer text.
        assertEquals(16, ((Lcd) field("lcd3")).print(0, "16 characters row, cut"));
        // Each window is disposed so the test leaves no frames behind. The serial console variable
        // is plain Serial, with no index.
        for (String name : List.of("led13", "arduino5", "switch2", "slider0", "datareproducer1", "Serial", "lcd3")) {
            ((java.awt.Window) field(name)).dispose();
        }
        // The seven-segment and nixie variables are arrays, and each element is its own window.
        for (String name : List.of("ssd1", "nixie2")) {
            for (java.awt.Window window : (java.awt.Window[]) field(name)) {
                window.dispose();
            }
        }
    }

    @Test
    public void digitalPinsBuildTheirConstructorAndCaseLines() {
        DigitalConfigurationPanel led = new DigitalConfigurationPanel(13, "led", "Led:Red", 32, 8);
        // The allocation line pads the name and the pin to fixed widths and ends with the whole
        // type string as a comment.
        assertEquals("int        led =  13;  // Led:Red", led.getPinAllocation());
        assertEquals("private  net.beldavel.emuduino.Led led13;", led.getVariablesDeclaration());
        // The variable name is the lowercased device name followed by the pin. The Led colour is
        // the type's second part in lower case.
        assertEquals("led13 = new Led(13 , \"red\",   32,    8);", led.getConstructor().trim());
        assertEquals("case 13 : led13.setState(value); break;", led.getDigitalWriteFunction());
        assertEquals("", led.getDigitalReadFunction());

        DigitalConfigurationPanel sw = new DigitalConfigurationPanel(2, "sw", "Switch:Push", 0, 0);
        // A Switch label joins the type's second part with the pin, giving "Push2".
        assertEquals("switch2 = new Switch(2 , \"Push2\",    0,    0);", sw.getConstructor().trim());
        // Read cases pad the pin to width 2, as in "case  2". Write cases do not pad it, as in
        // "case 13" and "case 5".
        assertEquals("case  2 : value = switch2.isState(); break;", sw.getDigitalReadFunction());
        assertEquals("", sw.getDigitalWriteFunction());

        DigitalConfigurationPanel board = new DigitalConfigurationPanel(5, "board", "Arduino:Uno_R3", 0, 0);
        // The image name comes from the second part in lower case: Uno_R3 becomes
        // controller_arduino_uno_r3.
        assertEquals("arduino5 = new Arduino(5 , \"arduino5\",    0,    0, \"controller_arduino_uno_r3\");",
                board.getConstructor().trim());
        assertEquals("case 5 : arduino5.setState(value); break;", board.getDigitalWriteFunction());

        // A type with no colon parts still gets a constructor, but no read or write case.
        DigitalConfigurationPanel speaker = new DigitalConfigurationPanel(8, "spk", "Speaker", 0, 16);
        assertEquals("speaker8 = new Speaker(8 , \"speaker8\",    0,   16);", speaker.getConstructor().trim());
        assertEquals("", speaker.getDigitalReadFunction());
        assertEquals("", speaker.getDigitalWriteFunction());
        // 型リストの先頭が選ばれる
        assertEquals("Led", new DigitalConfigurationPanel(3, "p", "Led:Red, Switch:Push", 0, 0).getDeviceName());
    }

    @Test
    public void analogPinsBuildTheirConstructorAndCaseLines() {
        AnalogConfigurationPanel horizontal = new AnalogConfigurationPanel(0, "a0", "Slider:A:HORIZONTAL", 16, 8);
        // The slider constructor spans two lines. The size follows the orientation: 384 by 120 for
        // horizontal, 120 by 280 for vertical.
        assertEquals("slider0 = new Slider(0 , \"A0\",   16,    8, javax.swing.JSlider.HORIZONTAL);\n"
                + "                   slider0.setSize(384, 120);", horizontal.getConstructor().trim());
        assertEquals("case  0 : value = slider0.getValue(); break;", horizontal.getAnalogReadFunction());
        assertEquals("case 0 : slider0.setValue(value); break;", horizontal.getAnalogWriteFunction());

        AnalogConfigurationPanel vertical = new AnalogConfigurationPanel(1, "a1", "Slider:A:VERTICAL", 0, 0);
        assertTrue(vertical.getConstructor().endsWith("javax.swing.JSlider.VERTICAL);\n                   slider1.setSize(120, 280);"));
        // An orientation other than HORIZONTAL or VERTICAL yields null instead of a line.
        assertNull(new AnalogConfigurationPanel(1, "a1", "Slider:A:DIAGONAL", 0, 0).getConstructor());

        AnalogConfigurationPanel data = new AnalogConfigurationPanel(2, "a2", "DataReproducer:D:csv", 0, 0);
        // The DataReproducer constructor does not use the pin, but its read case passes the pin to
        // getValue.
        assertEquals("datareproducer2 = new DataReproducer(\"DataReproducer\",    0,    0);", data.getConstructor().trim());
        assertEquals("case  2 : value = datareproducer2.getValue(2); break;", data.getAnalogReadFunction());
        assertEquals("", data.getAnalogWriteFunction());

        // An analog type without generation rules gives a null constructor and an empty read case.
        AnalogConfigurationPanel other = new AnalogConfigurationPanel(3, "a3", "Speaker:S:x", 0, 0);
        assertNull(other.getConstructor());
        assertEquals("", other.getAnalogReadFunction());
        // "Slider:A" has no third part, so looking up the orientation fails with an index error.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> new AnalogConfigurationPanel(3, "a3", "Slider:A", 0, 0).getConstructor());
    }

    @Test
    public void serialRowsBuildTheirConstructorFromTheOption() {
        // The serial console always uses the variable name Serial and takes only the position.
        assertEquals("Serial = new SerialConsole(16, 8);", serial("Serial", "", 16, 8).getConstructor(0));

        // Option "4,2" means 4 columns and 2 rows, so 8 displays. Each is placed at 16 + c*144 and
        // 8 + r*264 from the panel position (16, 8).
        String displays = serial("SevenSegmentDisplay", "4,2", 16, 8).getConstructor(0);
        assertTrue(displays.startsWith("  ssd0 = new SevenSegmentDisplay[8];\n  for (int r = 0; r < 2;    r++) {\n"
                + "    for (int c = 0; c < 4; c++) {\n      int i = (r * 4) + c;\n"), displays);
        assertTrue(displays.contains("      ssd0[i] = new SevenSegmentDisplay(i , ssd_num, 16 + c * 144, 8 + r * 264);\n"));

        // A single number, trimmed first, gives that many columns in one row. Nixie tubes are
        // spaced 168 apart across and 460 apart down.
        String tubes = serial("NixieTube", " 3 ", 0, 0).getConstructor(1);
        assertTrue(tubes.startsWith("  nixie1 = new NixieTube[3];\n  for (int r = 0; r < 1;   r++) {\n"), tubes);
        assertTrue(tubes.contains("nixie1[i] = new NixieTube(i , nixie_num, 0 + c * 168, 0 + r * 460);"));
        // 3 つ以上の値は 1x1 のまま
        assertTrue(serial("NixieTube", "1,2,3", 0, 0).getConstructor(1).startsWith("  nixie1 = new NixieTube[1];"));
        // A non-numeric option fails only when the constructor line is built.
        assertThrows(NumberFormatException.class, () -> serial("SevenSegmentDisplay", "four", 0, 0).getConstructor(0));

        // The LCD size comes from the digits in the type name, printed at width 4, so "Lcd0802"
        // gives " 802".
        assertEquals("lcd2 = new Lcd(2 , 0, 8,  802);", serial("Lcd0802", "", 0, 8).getConstructor(2));
        assertEquals("lcd2 = new Lcd(2 , 0, 8, 1602);", serial("Lcd1602", "", 0, 8).getConstructor(2));
        assertEquals("lcd2 = new Lcd(2 , 0, 8, 1608);", serial("Lcd1608", "", 0, 8).getConstructor(2));
        assertEquals("lcd2 = new Lcd(2 , 0, 8, 2004);", serial("Lcd2004", "", 0, 8).getConstructor(2));
        // Duke and Droid get a title made from their name and the index.
        assertEquals("duke3 = new Duke(3 , \"Duke 3\", 0, 0);", serial("Duke", "", 0, 0).getConstructor(3));
        assertEquals("droid3 = new Droid(3 , \"Droid 3\", 0, 0);", serial("Droid", "", 0, 0).getConstructor(3));
        // A type with no serial rule gives an empty constructor line.
        assertEquals("", serial("Speaker", "", 0, 0).getConstructor(3));

        // Only the text before the first colon selects the device, and the option is trimmed. The
        // two allocation lines use the prefix with the RX and TX pins and end with the full type
        // string as a comment.
        SerialConfigurationPanel lcd = serial("Lcd1602:16:2", "x ", 0, 0);
        assertEquals("x", lcd.getOption());
        assertEquals("private  net.beldavel.emuduino.Lcd lcd4;", lcd.getVariablesDeclaration(4));
        assertEquals("int pin0 =   0;  // Lcd1602:16:2", lcd.getRX_PinAllocation());
        assertEquals("int pin1 =   1;  // Lcd1602:16:2", lcd.getTX_PinAllocation());
    }

    /**
     * RX pin 0, TX pin 1 and the "pin" prefix are fixed, so only the type, option and position
     * vary.
     */
    static SerialConfigurationPanel serial(String type, String option, int x, int y) {
        return new SerialConfigurationPanel(0, 1, "pin", type, option, x, y);
    }
}
