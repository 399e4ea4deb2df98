/*
 * Builds a Java sketch source from pin settings without opening a window. Digital, analog and
 * serial configuration panels each produce source lines. add collects the non-empty ones into
 * named lists, and a Template expands TEXT with those lists and prints the result. The lists table
 * is shared by add and main, so every add has to run before the lists are handed to the template.
 * Each list name matches a tmpl_loop in TEXT, and each row is a one-entry map whose "line" key
 * fills the tmpl_var inside that loop.
 */
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import com.quatano.template.Template;

import net.beldavel.emuduino.AnalogConfigurationPanel;
import net.beldavel.emuduino.ConfigurationPanel;
import net.beldavel.emuduino.DigitalConfigurationPanel;
import net.beldavel.emuduino.SerialConfigurationPanel;

/**
 * ピン設定の行からソースを生成する例（ウィンドウは開かない）<br>
 * 実行: java -cp 001_net/target/classes 001_net/example/GenerateSource.java
 */
public class GenerateSource {

    /**
     * Each tmpl_loop repeats its indented line once for every row of the list with the same name.
     * A name that never received a line renders nothing, so its switch body stays empty.
     */
    static final String TEXT = ""
            + "public class Sketch {\n"
            + "<tmpl_loop allocations>    <tmpl_var line>\n</tmpl_loop>\n"
            + "<tmpl_loop declarations>    <tmpl_var line>\n</tmpl_loop>\n"
            + "    public void setup() {\n"
            + "<tmpl_loop constructors>        <tmpl_var line>\n</tmpl_loop>"
            + "    }\n\n"
            + "    public int digitalRead(int pin) {\n        int value = 0;\n        switch (pin) {\n"
            + "<tmpl_loop digitalReads>            <tmpl_var line>\n</tmpl_loop>"
            + "        }\n        return value;\n    }\n\n"
            + "    public void digitalWrite(int pin, int value) {\n        switch (pin) {\n"
            + "<tmpl_loop digitalWrites>            <tmpl_var line>\n</tmpl_loop>"
            + "        }\n    }\n\n"
            + "    public int analogRead(int pin) {\n        int value = 0;\n        switch (pin) {\n"
            + "<tmpl_loop analogReads>            <tmpl_var line>\n</tmpl_loop>"
            + "        }\n        return value;\n    }\n\n"
            + "    public void analogWrite(int pin, int value) {\n        switch (pin) {\n"
            + "<tmpl_loop analogWrites>            <tmpl_var line>\n</tmpl_loop>"
            + "        }\n    }\n"
            + "}\n";

    /**
     * Maps each loop name to its rows in the order they were added. add fills it and main reads it
     * once.
     */
    static Hashtable<String, Vector<Map<String, String>>> lists = new Hashtable<>();

    /** 空でない行をリストに加える */
    static void add(String list, String line) {
        // Panels return "" for lines that do not apply, such as the digital read line of a Led.
        // Skipping those keeps blank rows out of the output. The line is trimmed because the
        // template supplies its own indentation.
        if (!line.isEmpty()) {
            // computeIfAbsent creates the list on the first line for a name, so only names with at
            // least one line reach the template.
            lists.computeIfAbsent(list, key -> new Vector<>()).add(Map.of("line", line.trim()));
        }
    }

    public static void main(String[] args) throws Exception {
        // 型リストは先頭のデバイスが選ばれる
        DigitalConfigurationPanel led = new DigitalConfigurationPanel(13, "led", "Led:Red, Switch:Push", 0, 0);
        DigitalConfigurationPanel button = new DigitalConfigurationPanel(2, "button", "Switch:Push, Led:Red", 0, 240);
        // The analog type has three colon-separated parts, and the third one, HORIZONTAL here,
        // selects the slider orientation.
        AnalogConfigurationPanel slider = new AnalogConfigurationPanel(0, "A0", "Slider:A:HORIZONTAL, DataReproducer:D:csv", 160, 0);
        // RX pin 0, TX pin 1, the "pin" prefix and an empty option. This panel gives two
        // allocation lines and takes an index for its declaration and constructor.
        SerialConfigurationPanel lcd = new SerialConfigurationPanel(0, 1, "pin", "Lcd1602, Serial", "", 320, 240);

        // Only the digital and analog panels have the no-argument line getters, so the serial
        // panel is handled on its own below.
        for (ConfigurationPanel pin : new ConfigurationPanel[] {led, button, slider}) {
            add("allocations", pin.getPinAllocation());
            add("declarations", pin.getVariablesDeclaration());
            add("constructors", pin.getConstructor());
        }
        // The serial index 0 becomes part of the generated variable name.
        add("allocations", lcd.getRX_PinAllocation());
        add("allocations", lcd.getTX_PinAllocation());
        add("declarations", lcd.getVariablesDeclaration(0));
        add("constructors", lcd.getConstructor(0));
        // Led on pin 13 gives only a write case and Switch on pin 2 gives only a read case; add
        // drops the empty ones.
        for (DigitalConfigurationPanel pin : new DigitalConfigurationPanel[] {led, button}) {
            add("digitalReads", pin.getDigitalReadFunction());
            add("digitalWrites", pin.getDigitalWriteFunction());
        }
        add("analogReads", slider.getAnalogReadFunction());
        add("analogWrites", slider.getAnalogWriteFunction());

        // The template text is passed under the "text" attribute, in the same way TemplateTest
        // builds templates from a string.
        Hashtable<String, Object> attributes = new Hashtable<>();
        attributes.put("text", TEXT);
        Template template = new Template(attributes);
        // Every collected list is set under its loop name before output is rendered.
        lists.forEach(template::set);
        System.out.print(template.output());
    }
}
