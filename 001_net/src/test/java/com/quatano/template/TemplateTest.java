/*
 * Exercises the Template engine. Each test builds a template from a string or a file through the
 * helpers, sets values, and checks the output or the TemplateException message. Together they
 * cover tmpl_var, tmpl_if, tmpl_unless and tmpl_else, loops with an else branch and loop-context
 * variables, the naming options, bean and map values, reading from a file, and errors reported
 * with line and column.
 */
package com.quatano.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * テンプレートの展開
 */
public class TemplateTest {

    @TempDir
    Path dir;

    /**
     * The text goes under "text", and each option becomes a key mapped to Boolean.TRUE. For
     * example, template(t, "sloppy_naming") turns that option on.
     */
    static Template template(String text, String... options) throws Exception {
        Hashtable<String, Object> attributes = new Hashtable<>();
        attributes.put("text", text);
        for (String option : options) {
            attributes.put(option, Boolean.TRUE);
        }
        return new Template(attributes);
    }

    /**
     * Plain values are wrapped as one-entry maps under "v", so a loop body reads them with
     * tmpl_var v. Maps are kept as they are, because loop rows must be maps or beans.
     */
    static Vector<Object> rows(Object... values) {
        Vector<Object> rows = new Vector<>();
        for (Object value : values) {
            rows.add(value instanceof Map ? value : Map.of("v", value));
        }
        return rows;
    }

    @Test
    public void rendersASourceFromVariablesAndALoop() throws Exception {
        Template template = template("class <tmpl_var name> {\n<tmpl_loop lines>    <tmpl_var line>\n</tmpl_loop>}\n");
        template.set("name", "Sketch");
        template.set("lines", rows(Map.of("line", "int led = 13;"), Map.of("line", "Led led13;")));
        assertEquals("class Sketch {\n    int led = 13;\n    Led led13;\n}\n", template.output());
    }

    @Test
    public void conditionsTestWhetherANameIsDefined() throws Exception {
        Template template = template("<TMPL_VAR a>|<tmpl_if a>yes<tmpl_else>no</tmpl_if>|"
                + "<tmpl_unless a>none<tmpl_else>some</tmpl_unless>|<tmpl_var missing>.");
        template.set("a", "x");
        assertEquals("x|yes|some|.", template.output());
        // Setting false removes the name, so tmpl_var prints nothing and both conditions take
        // their other branch.
        template.set("a", false);
        assertEquals("|no|none|.", template.output());
        // 空文字でも定義されていれば真
        template.set("a", true);
        assertEquals("|yes|some|.", template.output());
        // A number is printed as its text and counts as defined.
        template.set("a", 5);
        assertEquals("5|yes|some|.", template.output());
        // clear drops every value that was set, giving the same output as false.
        template.clear();
        assertEquals("|no|none|.", template.output());
    }

    @Test
    public void blocksNestInsideElseBranches() throws Exception {
        // The else branch holds a loop and an unless block with its own else, so nested blocks
        // must close in order.
        Template template = template("<tmpl_if a>1<tmpl_else><tmpl_loop r><tmpl_var v></tmpl_loop>"
                + "<tmpl_unless b>-<tmpl_else>+</tmpl_unless></tmpl_if>");
        template.set("r", rows("x", "y"));
        assertEquals("xy-", template.output());
        template.set("a", true);
        assertEquals("1", template.output());
    }

    @Test
    public void loopElseRendersForAMissingOrEmptyList() throws Exception {
        // tmpl_var on a list prints its size, such as "0" for an empty list and "2" for two rows.
        // An unset list prints nothing, and the loop's else runs in both empty cases.
        Template template = template("<tmpl_var rows>:<tmpl_loop rows><tmpl_var v>,<tmpl_else>empty</tmpl_loop>");
        assertEquals(":empty", template.output());
        template.set("rows", rows());
        assertEquals("0:empty", template.output());
        template.set("rows", rows(1, 2));
        assertEquals("2:1,2,", template.output());
    }

    @Test
    public void loopContextVariablesMarkEachPass() throws Exception {
        String text = "<tmpl_loop r><tmpl_if __first__>F</tmpl_if><tmpl_if __inner__>I</tmpl_if>"
                + "<tmpl_if __last__>L</tmpl_if><tmpl_if __odd__>o</tmpl_if><tmpl_if __even__>e</tmpl_if>"
                + "<tmpl_var __index__>:<tmpl_var __pindex__> </tmpl_loop>";
        Template template = template(text, "loop_context_variables");
        template.set("r", rows(0, 0, 0));
        // With three rows, the first pass is F and odd with index 1 and pindex 0, the middle pass
        // is inner and even, and the last is L and odd again, because odd and even follow the
        // 1-based index.
        assertEquals("Fo1:0 Ie2:1 Lo3:2 ", template.output());
        // 0 埋めの桁数は要素数の桁数
        template.set("r", rows(0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        // Ten rows have a two-digit count, so __pindex__ 0 is padded to "00" while __index__ 1 is
        // not.
        assertEquals("Fo1:00 ", template.output().substring(0, 7));
        assertEquals("Le10:09 ", template.output().substring(template.output().length() - 8));

        // Without loop_context_variables the context names are undefined and print nothing.
        Template plain = template(text);
        plain.set("r", rows(0));
        assertEquals(": ", plain.output());
    }

    @Test
    public void namingOptionsWidenTheLookup() throws Exception {
        // With sloppy_naming, camel case and underscore forms of a name match each other:
        // FirstName finds first_name, and last_name finds lastName.
        Template sloppy = template("<tmpl_var FirstName>/<tmpl_var first_name>/<tmpl_var last_name>", "sloppy_naming");
        sloppy.set("first_name", "Ann");
        sloppy.set("lastName", "Lee");
        assertEquals("Ann/Ann/Lee", sloppy.output());

        // By default a name matches only its exact form and case.
        Template strict = template("<tmpl_var FirstName>/<tmpl_var NAME>");
        strict.set("first_name", "Ann");
        strict.set("Name", "x");
        assertEquals("/", strict.output());

        Template insensitive = template("<tmpl_var NAME>", "case_insensitive");
        insensitive.set("Name", "x");
        assertEquals("x", insensitive.output());

        String loop = "<tmpl_loop r><tmpl_var outer><tmpl_var v></tmpl_loop>";
        // global_variables lets a loop body see names set outside the list. Without it, only the
        // row's own fields resolve.
        Template global = template(loop, "global_variables");
        global.set("outer", "o");
        global.set("r", rows(1, 2));
        assertEquals("o1o2", global.output());
        Template local = template(loop);
        local.set("outer", "o");
        local.set("r", rows(1, 2));
        assertEquals("12", local.output());

        // 偽を設定すると、名前の形や大小文字によらずフラグが消える
        Template flag = template("<tmpl_if FirstName>y<tmpl_else>n</tmpl_if>", "sloppy_naming", "case_insensitive");
        // The flag is set through one name form and cleared through the same form, yet the
        // template asks for the other form.
        flag.set("first_name", true);
        flag.set("first_name", false);
        assertEquals("n", flag.output());
        Template upper = template("<tmpl_if flag>y<tmpl_else>n</tmpl_if>", "case_insensitive");
        upper.set("Flag", true);
        upper.set("Flag", false);
        assertEquals("n", upper.output());
    }

    public static class Person {
        public String getFirstName() {
            return "Ann";
        }

        public int getAge() {
            return 30;
        }
    }

    @Test
    public void beansAndMapsDefineTheirValues() throws Exception {
        // Dotted names call bean getters, so user.FirstName calls getFirstName. set(Map) defines
        // every entry of the map, and bean rows expose their getters inside the loop.
        Template template = template("<tmpl_var user.FirstName> <tmpl_var user.Age> <tmpl_var k> "
                + "<tmpl_loop people><tmpl_var FirstName></tmpl_loop>");
        template.set("user", new Person());
        template.set(Map.of("k", "v"));
        Vector<Object> people = new Vector<>();
        people.add(new Person());
        template.set("people", people);
        assertEquals("Ann 30 v Ann", template.output());
        // ループの要素は Map か Bean
        Vector<Object> names = new Vector<>();
        names.add("s");
        // A String row is neither a map nor a bean, so set rejects it at once rather than waiting
        // for output.
        assertThrows(IllegalArgumentException.class, () -> template.set("names", names));
    }

    @Test
    public void aTemplateFileIsReadLineByLine() throws Exception {
        // The file is read line by line, so CRLF becomes \n and the last line also ends with \n.
        Path file = Files.writeString(dir.resolve("page.tmpl"), "Hello <tmpl_var who>\r\nbye");
        Template template = new Template(file.toString());
        template.set("who", "W");
        assertEquals("Hello W\nbye\n", template.output());
        // Checks that reading the template left the file closed.
        assertFalse(isOpen(file));

        Files.writeString(file, "a\n<tmpl_if x>");
        TemplateException error = assertThrows(TemplateException.class, () -> new Template(file.toString(), true));
        assertEquals("Unclosed <tmpl_if> at EOF possibly from tag at " + file + ":2,1", error.getMessage());
    }

    /** このプロセスがファイルを開いたままか（Linux の /proc/self/fd で見る） */
    public static boolean isOpen(Path file) throws IOException {
        // toRealPath resolves links so the path can equal the targets read from the fd directory.
        Path real = file.toRealPath();
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            // Every fd entry is a link to an open file. An entry that cannot be read, for example
            // because it has already closed, counts as no match.
            return fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(real);
                } catch (IOException e) {
                    return false;
                }
            });
        }
    }

    /**
     * Returns the exception thrown while the template is built, so callers can inspect where
     * parsing failed.
     */
    static TemplateException error(String text) {
        return assertThrows(TemplateException.class, () -> template(text));
    }

    @Test
    public void badTemplatesReportTheirLineAndColumn() {
        // Line and column are 1-based and point at the start of the bad tag: "<tmpl_if x>b" fills
        // 12 characters, so "</tmpl_unless>" starts at column 13.
        TemplateException mismatched = error("a\n<tmpl_if x>b</tmpl_unless>");
        assertEquals("Mismatched </tmpl_unless> at text:2,13", mismatched.getMessage());
        assertEquals(2, mismatched.getLineNumber());
        assertEquals(13, mismatched.getCharacterNumber());

        // The 26-character closed loop comes first, so the unclosed tmpl_if is reported at column
        // 27.
        assertEquals("Unclosed <tmpl_if> at EOF possibly from tag at text:1,27",
                error("<tmpl_loop r>x</tmpl_loop><tmpl_if a>").getMessage());
        assertEquals("Found <tmpl_else> in bad context at text:1,3", error("ab<tmpl_else>").getMessage());
        // The second tmpl_else follows "<tmpl_if a>1<tmpl_else>2", which is 24 characters, so it
        // is reported at column 25.
        assertEquals("Found <tmpl_else> in bad context at text:1,25",
                error("<tmpl_if a>1<tmpl_else>2<tmpl_else>3</tmpl_if>").getMessage());
        assertEquals("Found \"<tmpl_loop>\" without name at text:1,1", error("<tmpl_loop>").getMessage());
        assertEquals("Invalid tag </tmpl_var a> at text:1,1", error("</tmpl_var a>").getMessage());
    }
}
