/*
 * Checks the generated lines of module 003's DigitalConfigurationPanel for an Arduino row and a
 * Switch row.
 */
package net.beldavel.emuduino;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * 003 の DigitalConfigurationPanel（002 の ConfigurationPanel の上に立つ）
 */
public class DigitalConfigurationPanelTest {

    @Test
    public void arduinoGetsACommentedAlternativeAndSwitchReadsItsLevel() {
        DigitalConfigurationPanel board = new DigitalConfigurationPanel(5, "board", "Arduino:Uno", 16, 8);
        // The constructor text has two lines: the active Arduino call, and the same call commented
        // out with a different last argument.
        String[] lines = board.getConstructor().split("\n");
        assertEquals("arduino5 = new Arduino(5 , \"arduino5\",   16,    8, \"controller_arduino_diecimila\");", lines[0].trim());
        assertEquals("//                arduino5 = new Arduino(5 , \"arduino5\",   16,    8, \"controller_arduino_pro_mini_red\");", lines[1]);
        // An Arduino row is written with setState and gives an empty digitalRead case.
        assertEquals("case 5 : arduino5.setState(value); break;", board.getDigitalWriteFunction());
        assertEquals("", board.getDigitalReadFunction());

        DigitalConfigurationPanel sw = new DigitalConfigurationPanel(2, "sw", "Switch:Push", 0, 0);
        // A switch row is read with isState, and its pin number is padded to two columns.
        assertEquals("case  2 : value = switch2.isState(); break;", sw.getDigitalReadFunction());
    }
}
