/*
 * Checks the box-setting commands of edition 001, which are reached as subcommands of /yt. The
 * test feeds console lines to the server and matches the chat text that comes back. Passing "/yt "
 * to ServerTest makes every inherited test build its box through these subcommands too.
 */
package me.SolveRia.YT;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

/**
 * Die Befehle von 001 unter /yt.
 */
public class Edition001Test extends ServerTest {

	/**
	 * Chat lines arrive with the receiving player's name in brackets in front, so this matches the
	 * help header as admin sees it.
	 */
	private static final String HELP = "[admin] \u00a7a-----[MyScreenBox]-----";

	public Edition001Test() {
		super("/yt ");
	}

	@Test
	public void setboxSavesThePlacedHead() throws Exception {
		assertThat(run("join admin box.set", "admin /yt setbox x"), containsString("[admin] \u00a7cDu musst eine Zahl angeben!"));
		assertThat(run("admin /yt setbox 1"), containsString("[admin] \u00a7eDu setzt nun die Box 1"));
		// setbox only announces the box, and the following place completes it by storing the
		// head's position, so placing at 5 64 5 saves 1.z = 5.0.
		assertThat(run("admin place 5 64 5"), containsString("[admin] \u00a7aDu hast erfolgreich die Box 1 gesetzt!"));
		assertEquals(5.0, boxFile().getDouble("1.z"), 0);
	}

	@Test
	public void setspawnSavesTheLocation() throws Exception {
		assertThat(run("join admin box.set", "admin move 10 64 12", "admin /yt setspawn 1"), containsString("[admin] \u00a7aDu hast den Spawn gesetzt!"));
		assertEquals(12.0, boxFile().getDouble("1.spawn.z"), 0);
	}

	@Test
	public void setposSavesLocationAndRotationOrShowsUsage() throws Exception {
		assertThat(run("join admin box.set", "admin move 8 64 8", "admin /yt setpos 1 90"), containsString("[admin] \u00a7aDu hast die Position gesetzt!"));
		assertEquals(8.0, boxFile().getDouble("1.pos.x"), 0);
		assertEquals(90, boxFile().getInt("1.pos.rotate"));
		// Here a missing or non-numeric rotation answers with the usage line, where edition 002
		// reports a number error instead.
		assertThat(run("admin /yt setpos 1"), containsString("[admin] \u00a7c/yt setpos <Box-Nummer> <Rotate>"));
		assertThat(run("admin /yt setpos 1 x"), containsString("[admin] \u00a7c/yt setpos <Box-Nummer> <Rotate>"));
	}

	@Test
	public void setholoSavesTheLocation() throws Exception {
		assertThat(run("join admin box.set", "admin move 5 67 5", "admin /yt setholo 1"), containsString("[admin] \u00a7aDu hast das Hologram gesetzt!"));
		assertEquals(67.0, boxFile().getDouble("1.holo.y"), 0);
	}

	@Test
	public void helpWithoutSubcommandUnknownOneOrPermission() throws Exception {
		assertThat(run("join admin box.set", "admin /yt"), containsString(HELP));
		assertThat(run("admin /yt foo"), containsString("[admin] \u00a7a/yt setpos <Nummer> <Rotate>"));
		// A player without box.set gets the help text even for a valid subcommand, not a refusal.
		assertThat(run("join player", "player /yt setbox 1"), containsString("[player] \u00a7a-----[MyScreenBox]-----"));
	}
}
