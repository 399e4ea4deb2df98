/*
 * Runs example/GenerateSource.java as a separate single-file Java program, with the compiled main
 * classes on its class path. It then checks fragments of the Java source that the program prints.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * README の例がピン設定の行からソースを生成する
 */
public class GenerateSourceExampleTest {

    @Test
    public void examplePrintsTheSourceOfItsRows() throws Exception {
        // The class path is the directory or jar that Led was loaded from, so the child process
        // sees the same compiled classes as the test.
        String classes = Path.of(Led.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // Standard error is merged into standard output so that any failure text appears in the
        // assertion message. The relative script path is resolved against the working directory
        // the tests run in.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classes, "example/GenerateSource.java").redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        // The expected text includes exact column padding, so any change to the generator's
        // spacing breaks these checks.
        assertTrue(output.startsWith("public class Sketch {\n    int        led =  13;  // Led:Red\n"), output);
        assertTrue(output.contains("\n    private  net.beldavel.emuduino.Switch switch2;\n"), output);
        assertTrue(output.contains("\n        led13 = new Led(13 , \"red\",    0,    0);\n"), output);
        assertTrue(output.contains("\n    private  net.beldavel.emuduino.Lcd lcd0;\n"), output);
        assertTrue(output.contains("\n        lcd0 = new Lcd(0 , 320, 240, 1602);\n"), output);
        assertTrue(output.contains("\n            case  2 : value = switch2.isState(); break;\n"), output);
        assertTrue(output.contains("\n            case 0 : slider0.setValue(value); break;\n        }\n    }\n}\n"), output);
    }
}
