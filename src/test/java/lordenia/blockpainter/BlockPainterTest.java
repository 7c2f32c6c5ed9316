/*
 * Runs the plug-in end to end: each test feeds console lines to Server.main through a swapped
 * System.in, captures all it prints through a swapped System.out, and then checks the printed
 * lines and the saved config.yml. The config file is deleted before each test, so each run starts
 * without a saved file unless the test writes one first. Within one run, ops, permissions, held
 * items, game mode and toggles carry over from line to line, so the order of lines matters. Each
 * run builds a new Server and a new plug-in instance.
 */
package lordenia.blockpainter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Plays console lines to the stand-in server, which loads the plug-in from plugin.yml, and checks
 * what it prints and what config.yml holds. Runs in target/ (surefire's working directory).
 */
class BlockPainterTest {
	/**
	 * The path is relative, so it resolves against the working directory, and it matches
	 * JavaPlugin.getConfig's plugins/<name>/config.yml only while plugin.yml names the plug-in
	 * BlockPainter.
	 */
	private static final File CONFIG = new File("plugins/BlockPainter/config.yml");
	private static final String DENIED = "You do not have permission to use that command.";

	@BeforeEach
	void clearConfig() {
		// delete just returns false when there is no file, so a test that runs first needs no
		// setup.
		CONFIG.delete();
	}

	private static String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The lines are joined with no trailing newline, and readLine still returns the last line
		// and then null, which ends main's loop just as "stop" does.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Server.main(new String[0]);
		}
		finally {
			// Restoring the streams in finally keeps later tests on the real streams even when
			// main throws.
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	private static String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()));
	}

	private static void assertPrints(String printed, String... expected) {
		for (String line : expected) {
			// Appending the line separator that println writes makes the text match only at the
			// end of a printed line, so "Painting enabled" cannot match inside a longer message
			// that continues after it.
			assertTrue(printed.contains(line + System.lineSeparator()), "missing \"" + line + "\" in:\n" + printed);
		}
	}

	@Test
	void enableSavesTheDefaults() throws Exception {
		run("stop");
		// The test compares exact text, so the key order that the defaults are saved in is part of
		// what is checked.
		assertEquals("replace-with-air: false\nenable-creative: false\n", config());
	}

	@Test
	void paintTurnsPaintingOnThenOff() throws Exception {
		// The second /bp paint turns painting off again, so the hit leaves the never-set block at
		// 1 1 1 as STONE:0.
		String printed = run("al op", "al /bp paint", "al /bp paint", "al hold WOOL", "al hit 1 1 1");
		assertPrints(printed, "[al] /bp paint", "[to al] Painting enabled", "[to al] Painting disabled", "block 1 1 1: STONE:0");
	}

	@Test
	void versionShowsThePluginYmlVersion() throws Exception {
		// The second line has no player name, so it runs for the console, and "v" is expected to
		// work as version.
		String printed = run("al /bp version", "/bp v");
		assertPrints(printed, "[to al] You are running BlockPainter 1.0", "[to CONSOLE] You are running BlockPainter 1.0");
	}

	@Test
	void configShowsTypeAndValue() throws Exception {
		String printed = run("al op", "al /bp config enable-creative", "/bp config replace-with-air");
		assertPrints(printed, "[to al] enable-creative is a boolean (true|false)", "[to al] enable-creative is set to: false",
				"[to CONSOLE] replace-with-air is set to: false");
	}

	@Test
	void configSetsAndSavesTheValue() throws Exception {
		String printed = run("al op", "al /bp config replace-with-air TRUE");
		assertPrints(printed, "[to al] You have set replace-with-air to true");
		assertTrue(config().contains("replace-with-air: true"));
	}

	@Test
	void creativeTogglesEnableCreative() throws Exception {
		String printed = run("al op", "al /bp creative", "al /bp cr", "/bp c");
		// split gives one more piece than there are matches, so the two enables (al's first
		// creative and the console's c) give length 3, because al's cr turns it off in between.
		assertEquals(2, printed.split("Creative painting has been enabled.").length - 1);
		assertPrints(printed, "[to al] Creative painting has been disabled.", "[to CONSOLE] Creative painting has been enabled.");
		assertTrue(config().contains("enable-creative: true"));
	}

	@Test
	void bareOrUnknownSubcommandSendsTheUsage() throws Exception {
		String usage = "/bp paint | version | config <option> [value] | creative";
		// The bare /bp comes from the console and the unknown subcommand from al, and both expect
		// plugin.yml's usage with <command> replaced by the label.
		assertPrints(run("/bp", "al /bp colour"), "[to CONSOLE] " + usage, "[to al] " + usage);
	}

	@Test
	void hitPaintsOnlyWhilePainting() throws Exception {
		// The hit at 1 2 3 comes before /bp paint, so only the block at 4 5 6 takes WOOL with data
		// 14.
		String printed = run("al op", "al hold WOOL 14", "al hit 1 2 3", "al /bp paint", "al hit 4 5 6");
		assertPrints(printed, "block 1 2 3: STONE:0", "block 4 5 6: WOOL:14");
	}

	@Test
	void creativeBreakPaintsOnlyWithEnableCreative() throws Exception {
		String printed = run("al op", "al /bp paint", "al hold GLASS", "al gamemode creative", "al break 1 1 1",
				"al /bp creative", "al break 2 2 2", "al gamemode survival", "al break 3 3 3");
		// Without enable-creative, the creative break is not painted and the server clears the
		// block to AIR. After /bp creative it paints GLASS, and in survival the break clears to
		// AIR again.
		assertPrints(printed, "block 1 1 1: AIR:0", "block 2 2 2: GLASS:0", "block 3 3 3: AIR:0");
	}

	@Test
	void commandsNeedOpOrTheirPermission() throws Exception {
		String printed = run("al /bp paint", "al /bp config enable-creative", "al /bp creative",
				"bo perm blockpainter.paint", "bo /bp paint", "bo /bp creative",
				"cy perm blockpainter.config", "cy /bp config enable-creative", "cy /bp creative");
		// al is neither op nor given a permission, so all three commands are refused. The brackets
		// are escaped because split takes a regex.
		assertEquals(3, printed.split("\\[to al\\] " + DENIED).length - 1);
		// bo holds only the paint permission, so creative is refused, while cy's config permission
		// lets both config and creative through.
		assertPrints(printed, "[to bo] Painting enabled", "[to bo] " + DENIED,
				"[to cy] enable-creative is set to: false", "[to cy] Creative painting has been enabled.");
	}

	@Test
	void configRefusesBadKeysCountsAndValues() throws Exception {
		CONFIG.getParentFile().mkdirs();
		// These keys are not among the defaults, and SnakeYAML reads them as an int and a double,
		// so the int and double checks of the set path can be reached.
		Files.write(CONFIG.toPath(), "radius: 5\nspeed: 1.5\n".getBytes());
		String printed = run("al op", "al /bp config nope", "al /bp config nope 1", "al /bp config",
				"al /bp config enable-creative maybe", "al /bp config radius 1.5", "al /bp config speed fast");
		assertPrints(printed, "[to al] nope is not a valid config option!", "[to al] nope does not exist.",
				"[to al] Invalid number of arguments.", "[to al] \"maybe\" is an invalid boolean.",
				"[to al] \"1.5\" is not a valid int. ex: '10'", "[to al] \"fast\" is not a valid double. ex: '10.0'");
		// contains rather than equals, because the defaults may be saved after these two lines,
		// but no refused set may change them.
		assertTrue(config().contains("radius: 5\nspeed: 1.5\n"));
	}

	@Test
	void notAllowedTypesAndItemsPaintNothing() throws Exception {
		// The TORCH at 1 1 1 is placed before any hit and must survive the WOOL hit. Holding TORCH
		// and holding STICK, which Material marks as no block, each leave STONE.
		String printed = run("al op", "al /bp paint", "set 1 1 1 TORCH", "al hold WOOL 14", "al hit 1 1 1",
				"al hold TORCH", "al hit 2 2 2", "al hold STICK", "al hit 3 3 3");
		assertPrints(printed, "block 1 1 1: TORCH:0", "block 2 2 2: STONE:0", "block 3 3 3: STONE:0");
	}

	@Test
	void airPaintsOnlyWithReplaceWithAir() throws Exception {
		// al holds nothing, which Player reports as AIR, so the first hit changes nothing and the
		// second clears the block.
		String printed = run("al op", "al /bp paint", "al hit 1 1 1", "al /bp config replace-with-air true", "al hit 2 2 2");
		assertPrints(printed, "block 1 1 1: STONE:0", "block 2 2 2: AIR:0");
	}
}
