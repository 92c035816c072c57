/*
 * Runs the plug-in under the console server stub, feeding command lines on standard input and
 * checking the printed output followed by the config file left after disabling.
 */
package me.bravitia.variablesprint;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Test;

public class VariableSprintTest {
    static final Path CONFIG = Paths.get("plugins/VariableSprint/config.yml");

    static String run(String input, String edit) throws Exception {
        Files.deleteIfExists(CONFIG);
        System.setIn(new FilterInputStream(new ByteArrayInputStream(input.getBytes())) {
            public int read(byte[] b, int off, int len) throws IOException {
                // The edit is written each time the Scanner pulls input, which happens only after
                // onEnable, so a later reload command reads the edited file.
                if (edit != null) {
                    Files.write(CONFIG, edit.getBytes());
                }
                return super.read(b, off, len);
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Server.main(null);
        // The config text follows the console output, and the log prefix is dropped so the
        // expected lines stay short.
        return (out + new String(Files.readAllBytes(CONFIG))).replace("[VariableSprint] ", "");
    }

    @Test
    public void enableShowReloadAndDisable() throws Exception {
        assertEquals("Started!\nsprint-modifer: 2.0\nsprint-modifer: 2.0\nPlugin Reloaded!\nsprint-modifer: 4.0\nPlugin Stopped!\nsprint-modifer: 4", run("varsprint\nvarsprint reload", "sprint-modifer: 4"));
    }

    @Test
    public void setSprintAndWalk() throws Exception {
        // The 0.6 is the stub player's 0.2 walk speed times 3, and walking restores 0.2.
        assertTrue(run("varsprint set 3\nsprint\nwalk", null).matches("(?s).*3.0\n0.6\n0.2\n.*: 3.0\n"));
    }

    @Test
    public void setRefusals() throws Exception {
        // All three values are refused, so the saved config must still end with the default 2.0.
        assertTrue(run("varsprint set NaN\nvarsprint set 9\nvarsprint set x", null).contains("5\n/varsprint [set <value>|reload]\nError: Incorrect use of `/varsprint set <double>`.\nsprint-modifer: 2.0"));
    }

    @Test
    public void tabCompletion() throws Exception {
        // The trailing space leaves an empty last argument, because the stub splits with limit -1.
        assertTrue(run("tab varsprint \ntab varsprint set ", null).contains("[set, reload]\n[0.25, 0.5, 1, 1.5, 2]"));
    }
}
