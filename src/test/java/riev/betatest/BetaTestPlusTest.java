/*
 * Loads the compiled plug-in into the stub Server inside a new temporary folder and judges it only
 * by what it prints and the config.yml it saves. Every test goes through run, which points
 * System.out at one buffer, starts the server on first use and dispatches lines: "join" makes a
 * player with the given permission nodes, "as" speaks for that player, and anything else is the
 * console. JUnit makes a new instance per test, so each test has its own server and folder.
 */
package riev.betatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in in target/classes on the stand-in server, in a temporary working folder. */
public class BetaTestPlusTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the instance is built, before any redirect, so it is the real stream to
     * restore.
     */
    private final PrintStream console = System.out;
    /**
     * Shared by every call of run; stop reads it without a reset, so the enable line is still in
     * it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @After
    public void restoreOutput() {
        System.setOut(console);
    }

    /** Starts the server on first use, runs the lines and returns what they printed. */
    private String run(String... lines) throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Drops earlier output, so the result holds only these lines' output, plus the enable
        // message on the first call.
        out.reset();
        if (server == null) {
            // Enabling happens here, so its message lands in this call's output, and plugins/NAME
            // in the folder becomes the plug-in's data folder.
            server = new Server(new File("target/classes"), folder.getRoot());
        }
        for (String line : lines) {
            server.dispatch(line);
        }
        return out.toString("UTF-8");
    }

    private String config() throws Exception {
        return Files.readString(folder.getRoot().toPath().resolve("plugins/BetaTestPlus/config.yml"));
    }

    @Test
    public void enableWritesDefaultsKeepingSetValuesAndDisableSaves() throws Exception {
        // Written before the first run so the plug-in reads it on enable.
        Files.writeString(folder.newFolder("plugins", "BetaTestPlus").toPath().resolve("config.yml"), "kick_message: Closed\n");

        assertTrue(run().contains("[BetaTestPlus] Plugin Successfully Enabled!"));
        // Keys with empty values match on the key alone, while kick_message must keep the value
        // written above.
        for (String key : "enabled: false,players: [],welcome_message:,kick_message: Closed,player_add:,player_remove:,no_permission:,plugin_enabled:,plugin_disabled:".split(",")) {
            assertTrue(key, config().contains(key));
        }
        // Changed in memory only, so the check after stop shows that disabling saves the config.
        Bukkit.getPluginManager().getPlugin("BetaTestPlus").getConfig().set("enabled", true);
        server.stop();
        assertTrue(out.toString("UTF-8").contains("[BetaTestPlus] Plugin Successfully disabled!"));
        assertTrue(config().contains("enabled: true"));
    }

    @Test
    public void gateWelcomesListedAndKicksOthersOnlyWhileOn() throws Exception {
        run("bp add Steve");
        assertEquals("", run("join Alex", "as Alex bp"));

        run("bp on");

        assertTrue(run("join Steve").contains("[Steve] §7[§cBetaTestPlus§7] §9Welcome to the beta, Steve!"));
        // Lowercase steve is kicked, so the list match is case-sensitive.
        assertTrue(run("join steve").contains("steve was kicked: §7[§cBetaTestPlus§7] §9You are not on the beta list."));
    }

    @Test
    public void addNeedsAddOrAdminNodeAndConsoleNeedsNone() throws Exception {
        run("join Ann betatestplus.add", "join Bob betatestplus.admin", "join Alex");

        assertTrue(run("as Ann bp add Steve").contains("[Ann] §7[§cBetaTestPlus§7] §9Steve was added to the beta list."));
        assertTrue(run("as Bob betaplus add Eve").contains("Eve was added"));
        assertTrue(run("as Alex bp add Zed").contains("You do not have permission to do that."));
        // A missing name prints nothing, not even the server's usage line, so the command returns
        // true there.
        assertEquals("", run("as Ann bp add"));
        assertEquals("[BetaTestPlus] You successfully added Ann in the Beta List!\n", run("betaplus add Ann"));
        // The order of adding is kept, and the file holds every add, including the console's.
        assertTrue(config().contains("players: [Steve, Eve, Ann]"));
    }

    @Test
    public void removeNeedsRemoveNodeAndConsoleNeedsNone() throws Exception {
        run("bp add Steve", "bp add Eve", "bp add Ann", "join Ann betatestplus.remove", "join Alex");

        assertTrue(run("as Ann betaplus remove Steve").contains("Steve was removed from the beta list."));
        assertTrue(run("as Alex bp remove Eve").contains("You do not have permission to do that."));
        assertEquals("[BetaTestPlus] You successfully removed Ann in the Beta List!\n", run("bp remove Ann"));
        assertTrue(config().contains("players: [Eve]"));
    }

    @Test
    public void onAndOffNeedAdminNodeAndConsoleNeedsNone() throws Exception {
        run("join Ann betatestplus.admin", "join Alex betatestplus.add");

        assertTrue(run("as Ann bp on").contains("The beta list is on."));
        assertTrue(config().contains("enabled: true"));
        // The refusal for off is silent, unlike add and remove, which print a permission message.
        assertEquals("", run("as Alex betaplus off"));
        assertTrue(run("as Ann betaplus off").contains("The beta list is off."));
        assertEquals("[BetaTestPlus] You successfully enabled the plugin!\n", run("bp on"));
        assertEquals("[BetaTestPlus] You successfully disabled the plugin!\n", run("betaplus off"));
        assertTrue(config().contains("enabled: false"));
    }

    @Test
    public void helpShowsSixLinesToViewOrAdminNodeOnly() throws Exception {
        run("join Ann betatestplus.view", "join Bob betatestplus.admin", "join Alex betatestplus.add");

        // split drops the empty string after the last newline, so 6 means six printed lines.
        assertEquals(6, run("as Ann betaplus").split("\n").length);
        assertEquals(6, run("as Bob bp").split("\n").length);
        assertEquals("", run("as Alex bp"));
    }
}
