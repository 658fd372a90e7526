/*
 * Runs the plugin inside ConsoleServer with stdout and stderr captured in one buffer, so each test
 * drives it by console lines and asserts on the printed text. start resets the schematics folder
 * and box.yml before every test, swaps the streams and only then boots the server; stop puts the
 * streams back. A subclass supplies the prefix that setUpBox puts in front of each set command.
 * That lets the tests here run once per edition against its own commands.
 */
package me.SolveRia.YT;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import me.SolveRia.YT.Main.Main;
import me.SolveRia.YT.Methoden.BoxFile;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.ConsoleServer;

/**
 * Startet die Ausgabe des Plug-ins im Konsolen-Server, wie ein Server sie lädt, und liest, was er ausgibt.
 * Jeder Test beginnt ohne box.yml, nur mit Standart.schematic und mit frisch geladenen Klassen.
 * Die Tests hier gelten den Aufgaben, die beide Ausgaben mit ihrem eigenen SETBOX erfüllen.
 */
public abstract class ServerTest {

	protected static final Path SCHEMATICS = Paths.get("plugins/WorldEdit/schematics");

	/** "/" vor den Befehlen von 002, "/yt " vor denen von 001 */
	private final String set;
	/**
	 * Both stdout and stderr go into this buffer, so run also returns stack traces and server
	 * error lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;
	private PrintStream errors;
	private ConsoleServer server;

	protected ServerTest(String set) {
		this.set = set;
	}

	@Before
	public void start() throws Exception {
		Files.createDirectories(SCHEMATICS);
		// Edition002Test writes yt.schematic, which would otherwise change what later tests paste.
		Files.deleteIfExists(SCHEMATICS.resolve("yt.schematic"));
		Files.copy(Paths.get(System.getProperty("schematics"), "Standart.schematic"), SCHEMATICS.resolve("Standart.schematic"), StandardCopyOption.REPLACE_EXISTING);
		Files.deleteIfExists(Paths.get("plugins/YT/box.yml"));
		console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		errors = System.err;
		System.setErr(new PrintStream(out, true, "UTF-8"));
		// Booting after the stream swap lets the first run() catch the enable message.
		restart();
	}

	@After
	public void stop() {
		System.setOut(console);
		System.setErr(errors);
	}

	/**
	 * Lädt das Plug-in neu, wie nach einem Neustart des Servers: die Welt ist wieder leer, box.yml bleibt.
	 */
	protected void restart() throws Exception {
		if(server != null) {
			server.execute("stop");
		}
		// Main liegt bei der geprüften Ausgabe, BoxFile in 002_YT.
		URL main = Main.class.getProtectionDomain().getCodeSource().getLocation();
		server = new ConsoleServer(main, BoxFile.class.getProtectionDomain().getCodeSource().getLocation());
	}

	/**
	 * @return was seit dem letzten Aufruf ausgegeben wurde (auch Fehler), nach diesen Zeilen
	 */
	protected String run(String... lines) throws Exception {
		for(String line : lines) {
			server.execute(line);
		}
		// Takes everything printed since the last call, including output not caused by these
		// lines, such as the enable message when called with no lines.
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	protected static YamlConfiguration boxFile() {
		// Rereads the file on every call, so it reflects whatever the plugin saved last.
		return YamlConfiguration.loadConfiguration(new File("plugins/YT/box.yml"));
	}

	/**
	 * Box 2 (Box 1 bleibt leer): Kopf bei 5 64 5, Spawn 10 64 10, Hologramm 5 67 5, Schematic bei 8 64 8 um 90 gedreht;
	 * dazu der Youtuber yt und die Zuschauer fan1 bis fan3.
	 */
	protected void setUpBox() throws Exception {
		// Each set command stores admin's current position, so every move has to come before its
		// command. setbox waits for the following place to fix the head.
		run("join admin box.set", "admin " + set + "setbox 2", "admin place 5 64 5", "admin move 10 64 10", "admin " + set + "setspawn 2",
				"admin move 5 67 5", "admin " + set + "setholo 2", "admin move 8 64 8", "admin " + set + "setpos 2 90",
				"join yt yt.box", "join fan1", "join fan2", "join fan3");
	}

	@Test
	public void enableRestoresTheHeadsOfSavedBoxes() throws Exception {
		assertThat(run(), containsString("[YT] Aktiviert!"));
		setUpBox();
		// The head only reappears because the plugin rebuilds it from box.yml. yt joins again on
		// the new server before clicking.
		restart();
		assertThat(run("block 5 64 5"), containsString("SKULL (144), data 3, SKELETON"));
		assertThat(run("join yt yt.box", "yt click 5 64 5"), containsString("Du bist nun in einer Box"));
	}

	@Test
	public void youtuberEntersAFreeBox() throws Exception {
		setUpBox();
		String text = run("yt click 5 64 5", "block 5 64 5", "entities", "block 8 63 10", "block 7 63 10");
		assertThat(text, containsString("SKULL (144), data 3, PLAYER, owner yt"));
		assertThat(text, containsString("ArmorStand \"\u00a77Derzeit in der Box:\" at world 5.0 67.0 5.0"));
		// Hologram lines are stacked 0.25 apart downward from the set point, so the second line
		// sits at 67 - 0.25 = 66.75.
		assertThat(text, containsString("ArmorStand \"\u00a75yt\" at world 5.0 66.75 5.0"));
		assertThat(text, containsString("ArmorStand \"\u00a7e0 Sekunden\""));
		assertThat(text, containsString("[yt] teleported to world 10.0 64.0 10.0"));
		// These floor blocks come from Standart.schematic pasted at the box's point.
		assertThat(text, containsString("block world 8.0 63.0 10.0: STONE (1)"));
		assertThat(text, containsString("block world 7.0 63.0 10.0: WOOL (35), data 14"));
		assertThat(run("join yt2 yt.box", "yt2 click 5 64 5"), containsString("[yt2] \u00a7cEs ist bereits jemand in dieser Box!"));
	}

	@Test
	public void viewerJoinsTheQueueOfAnOccupiedBoxOnce() throws Exception {
		setUpBox();
		assertThat(run("fan1 click 5 64 5"), containsString("[fan1] \u00a7cDerzeit ist keiner in dieser Box!"));
		assertThat(run("yt click 5 64 5", "fan1 click 5 64 5"), containsString("[fan1] \u00a7aDu bist der Warteschlange beigetreten!"));
		// A second click by a viewer who is already queued prints nothing to that viewer.
		assertThat(run("fan1 click 5 64 5"), not(containsString("[fan1]")));
	}

	@Test
	public void queuedViewersTakeTenSecondTurns() throws Exception {
		setUpBox();
		run("yt click 5 64 5", "fan1 click 5 64 5", "fan2 click 5 64 5", "fan3 click 5 64 5");
		// At 20 ticks per second, the first queued viewer is let in within one second.
		String text = run("tick 20");
		assertThat(text, containsString("[fan1] teleported to world 10.0 64.0 10.0"));
		assertThat(text, containsString("[fan1] \u00a77Du bist mit dem Youtuber \u00a7eyt \u00a77in einer Box. Du hast 10 Sekunden Zeit."));
		assertThat(run("tick 1", "entities"), containsString("\"\u00a7e0m 28s\""));
		assertThat(run("tick 20", "entities"), containsString("\"\u00a7e0m 27s\""));
		// After 1 + 20 + 179 = 200 more ticks, fan1's ten seconds are over. fan3 is told how long
		// it must wait, but fan2, who comes next, is not.
		text = run("tick 179");
		assertThat(text, containsString("[fan1] teleported to world 0.0 64.0 0.0"));
		assertThat(text, containsString("[fan1] \u00a7cDeine Zeit ist abgelaufen!"));
		assertThat(text, containsString("[fan3] \u00a77Du musst noch \u00a7e10 Sekunden \u00a77warten!"));
		assertThat(text, not(containsString("[fan2] \u00a77Du musst")));
		// The next turn again starts 20 ticks, one second, after the last one ended.
		assertThat(run("tick 20"), containsString("[fan2] teleported to world 10.0 64.0 10.0"));
	}

	@Test
	public void youtuberLeavesWithBl() throws Exception {
		setUpBox();
		run("yt click 5 64 5");
		String text = run("yt /bl", "block 5 64 5", "entities");
		assertThat(text, containsString("[yt] teleported to world 0.0 64.0 0.0"));
		assertThat(text, containsString("[yt] \u00a7cDu bist aus der Box gegangen"));
		assertThat(text, containsString("SKULL (144), data 3, SKELETON"));
		assertThat(text, not(containsString("ArmorStand")));
		assertThat(run("join yt2 yt.box", "yt2 click 5 64 5"), containsString("Du bist nun in einer Box"));
	}

	@Test
	public void quitOrKickLeavesBoxAndQueue() throws Exception {
		setUpBox();
		run("yt click 5 64 5", "fan1 click 5 64 5", "fan2 click 5 64 5", "tick 20");
		// A viewer who quits during a turn is sent out of the box.
		assertThat(run("fan1 quit"), containsString("[fan1] teleported to world 0.0 64.0 0.0"));
		assertThat(run("fan2 kick"), not(containsString("Could not pass event")));
		// fan2 was kicked while queued, so no turn reaches it even after 240 ticks.
		assertThat(run("tick 240"), not(containsString("[fan2]")));
		String text = run("yt quit", "block 5 64 5", "entities");
		assertThat(text, containsString("[yt] \u00a7cDu bist aus der Box gegangen"));
		assertThat(text, containsString("SKULL (144), data 3, SKELETON"));
		assertThat(text, not(containsString("ArmorStand")));
	}

	@Test
	public void blDuringATurnEndsTheBoxAndFreesItsQueue() throws Exception {
		setUpBox();
		run("yt click 5 64 5", "fan1 click 5 64 5", "fan2 click 5 64 5", "tick 20", "yt /bl");
		// 220 ticks outlast the running 10-second turn. This checks that after /bl the turn still
		// ends without a task error and that the rest of the queue is dropped.
		String text = run("tick 220");
		assertThat(text, containsString("[fan1] teleported to world 0.0 64.0 0.0"));
		assertThat(text, not(containsString("generated an exception")));
		assertThat(text, not(containsString("[fan2]")));
		// The dropped viewer can queue again for the box's next youtuber.
		assertThat(run("join yt2 yt.box", "yt2 click 5 64 5", "fan2 click 5 64 5"), containsString("[fan2] \u00a7aDu bist der Warteschlange beigetreten!"));
	}
}
