/*
 * Tests the JoinRules plug-in end to end. Each test writes its config.yml into a temporary folder,
 * constructs a Server on that folder, and feeds it console lines through handle while System.out
 * is captured in a buffer. Each test then checks the printed text or the files under
 * plugins/JoinRules, such as config.yml and pd_accepted.yml. start must come before run, because
 * it installs the capturing stream and creates the server. A second start restarts on the same
 * folder, so stored acceptances and earlier configs carry over.
 */
package eu.valvirio.joinrules;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server as its console does. */
class JoinRulesTest {
    /**
     * These are substrings the tests look for in the rules output. PROMPT appears only for a
     * player who has not yet accepted, as the returning-player test checks.
     */
    private static final String HEADER = "§7» §cRULES §7«", PROMPT = "Please confirm";
    /**
     * Kept so that restoreOutput can put back the real stream that start replaces.
     */
    private final PrintStream stdout = System.out;
    /**
     * Collects everything printed since start. run resets it so that each call returns only its
     * own output, while the first test reads it before any run to see the startup line.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    @TempDir
    Path dir;

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    /** (Re)starts the server, first writing the given config.yml as an admin would. */
    private void start(String config) throws Exception {
        // Autoflush is on so that each println is in the buffer before the test reads it.
        System.setOut(new PrintStream(out, true, UTF_8));
        // A null config keeps whatever is on disk, so the plug-in writes its bundled file only
        // when none exists.
        if (config != null) {
            // file("") resolves to the data folder plugins/JoinRules/, which must exist before
            // config.yml can be written into it.
            Files.createDirectories(file(""));
            Files.writeString(file("config.yml"), config);
        }
        // Constructing the server enables the plug-in, which reads config.yml, so the file has to
        // be in place first.
        server = new Server(dir.toFile());
    }

    private String run(String... lines) throws Exception {
        // The result holds only what these lines print, including the output of any tasks the
        // server runs after each line.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(UTF_8);
    }

    private Path file(String name) {
        return dir.resolve("plugins/JoinRules/" + name);
    }

    private static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), part + " not in " + text);
        }
    }

    @Test
    void enableWritesTheBundledConfigOnlyWhenNoneExists() throws Exception {
        start(null);
        assertHas(out.toString(UTF_8), "JoinRules (V. 1.0) Plugin started!");
        // The bundled resource is read by a path relative to the working directory the tests run
        // in.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(file("config.yml")));
        start("rules: [edited]\n");
        assertEquals("rules: [edited]\n", Files.readString(file("config.yml")));
        assertHas(run("rules", "join ann"), "\nedited\n", PROMPT);
    }

    @Test
    void rulesTurnOnlyValidCodesIntoSectionSigns() throws Exception {
        start("rules: ['&aGreen & red &z &&L']\n");
        // Only &a and &L are codes here. '& ' and '&z' stay as they are, and in '&&L' the first &
        // stays while the second turns with L into §l.
        assertHas(run("rules"), HEADER + "§8§m-----------\n§aGreen & red &z &§l\n§8§m-------");
        assertHas(run("join ann", "ann say /rules"), "[ann] §aGreen & red &z &§l\n[ann] §8§m---");
    }

    @Test
    void acceptStoresThePlayerAndRunsTheCommands() throws Exception {
        start("commands_to_run_after_accept: ['give %player% bread', 'say &zHi & bye']\n");
        // The server prints any command that the plug-in dispatches but does not own as '[server]
        // runs:'. The expected text shows %player% becoming ann and every & in the command turning
        // into §.
        assertHas(run("join ann", "ann say /accept"), "[server] runs: give ann bread\n", "[server] runs: say §zHi § bye\n",
                "[ann] §a[✔]", "[ann] sound ENTITY_PLAYER_LEVELUP\n", "[ann] particles {FIREWORKS_SPARK=2408, SPELL_WITCH=602}\n");
        // The key is ann's UUID, which Player derives from the name alone, so the same name always
        // gives the same key.
        assertEquals("players:\n  " + new Player("ann").getUniqueId() + ": true\n", Files.readString(file("pd_accepted.yml")));
        // A bare line with no player name comes from the console.
        assertHas(run("accept"), "This command can only be executed on the server");
        // With words after /accept the player gets the usage text, and a second plain /accept from
        // a player who has already accepted gets the error.
        assertHas(run("ann say /accept now"), "[ann] §4To accept the rules");
        assertHas(run("ann say /accept"), "§4§lError!");
    }

    @Test
    void joinShowsTheRulesToNewPlayersAndToReturningOnesWhenConfigured() throws Exception {
        start(null);
        assertHas(run("join ann", "ann say /accept"), HEADER, PROMPT);
        start("rules_on_join: false\n");
        // ann accepted earlier and start keeps pd_accepted.yml, so with rules_on_join false a
        // returning player sees nothing.
        assertEquals("", run("join ann"));
        start("rules_on_join: true\n");
        String returning = run("join ann");
        assertHas(returning, HEADER);
        assertFalse(returning.contains(PROMPT));
    }

    @Test
    void lockRefusesAllButExactAcceptAndRulesUntilAccepted() throws Exception {
        start(null);
        run("join ann");
        // While ann has not accepted, chat, block actions, /accept with arguments or in another
        // case, /rules with arguments and other commands must all print as cancelled.
        String[] locked = {"ann say hi", "ann place", "ann break", "ann say /accept now", "ann say /Accept", "ann say /rules x",
                "ann say /spawn"};
        for (String line : locked) {
            assertHas(run(line), "cancelled");
        }
        // No 'cancelled' line is printed for moves. The position goes back to the origin while the
        // new yaw and pitch are kept, so a locked player can still turn.
        assertEquals("ann stands at 0.0 64.0 0.0 facing 90.0 10.0\n", run("ann move 1 0 0 90 10"));
        assertEquals("ann stands at 0.0 64.0 0.0 facing 180.0 20.0\n", run("ann move 0 0 0 180 20"));
        run("ann say /accept");
        for (String line : locked) {
            assertFalse(run(line).contains("cancelled"), line);
        }
        // After accepting, the same move goes through and x becomes 1.0.
        assertEquals("ann stands at 1.0 64.0 0.0 facing 90.0 10.0\n", run("ann move 1 0 0 90 10"));
    }

    @Test
    void acceptanceSurvivesARestartAndFollowsHandEdits() throws Exception {
        start(null);
        run("join ann", "ann say /accept");
        // The restart reloads the stored acceptance, so ann can chat at once.
        start(null);
        assertEquals("<ann> hi\n", run("join ann", "ann say hi"));
        // Clearing the file by hand, without a restart, locks ann again on her next chat line.
        Files.writeString(file("pd_accepted.yml"), "players: {}\n");
        assertHas(run("ann say hi"), "cancelled");
    }
}
