/*
 * Checks edition 002, whose box commands are top-level (/setbox, /setpos and so on), and how
 * entering a box and /bl choose and paste schematics. The "/" prefix makes ServerTest's inherited
 * tests build their boxes through these commands. The schematic tests work on box 2 from setUpBox,
 * whose paste point is 8 64 8 turned by 90.
 */
package me.SolveRia.YT;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.nio.file.Files;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

import org.junit.Test;

/**
 * Die Befehle von 002 und die Regeln von BL und LoadBoxes, die beide Ausgaben teilen.
 */
public class Edition002Test extends ServerTest {

	public Edition002Test() {
		super("/");
	}

	@Test
	public void setboxSavesThePlacedHead() throws Exception {
		assertThat(run("join admin box.set", "admin /setbox x"), containsString("[admin] \u00a7cDu musst eine Zahl angeben!"));
		assertThat(run("admin /setbox 1"), containsString("[admin] \u00a7eDu setzt nun die Box 1"));
		assertThat(run("admin place 5 64 5"), containsString("[admin] \u00a7aDu hast erfolgreich die Box 1 gesetzt!"));
		assertEquals("world", boxFile().getString("1.world"));
		assertEquals(5.0, boxFile().getDouble("1.x"), 0);
		assertEquals(64.0, boxFile().getDouble("1.y"), 0);
	}

	@Test
	public void setspawnSavesTheLocation() throws Exception {
		// The two extra numbers after move give yaw and pitch, so the saved spawn keeps yaw 90.
		run("join admin box.set", "admin move 10 64 12 90 0", "admin /setspawn 1");
		assertEquals(12.0, boxFile().getDouble("1.spawn.z"), 0);
		assertEquals(90.0, boxFile().getDouble("1.spawn.yaw"), 0);
	}

	@Test
	public void setposSavesLocationAndRotation() throws Exception {
		run("join admin box.set", "admin move 8 64 8", "admin /setpos 1 90");
		assertEquals(8.0, boxFile().getDouble("1.pos.x"), 0);
		assertEquals(90, boxFile().getInt("1.pos.rotate"));
		// SETPOS parses both arguments inside one try block, so a non-numeric rotation reports a
		// number error.
		assertThat(run("admin /setpos 1 x"), containsString("[admin] \u00a7cDu musst eine Zahl angeben!"));
	}

	@Test
	public void setholoSavesTheLocation() throws Exception {
		run("join admin box.set", "admin move 5 67 5", "admin /setholo 1");
		assertEquals(67.0, boxFile().getDouble("1.holo.y"), 0);
	}

	@Test
	public void ownSchematicGoesInAndBlPastesStandart() throws Exception {
		setUpBox();
		// The file is a 1x1x1 schematic of one wool block with no offset entries, named like the
		// player yt. Turned by 90, rotate2D gives offsetX = -0 - (1 - 1) = 0, so the single block
		// lands exactly on 8 64 8.
		BinaryTagIO.writer().write(CompoundBinaryTag.builder().putShort("Width", (short) 1).putShort("Height", (short) 1).putShort("Length", (short) 1)
				.putByteArray("Blocks", new byte[] {35}).putByteArray("Data", new byte[] {0}).build(), SCHEMATICS.resolve("yt.schematic"), BinaryTagIO.Compression.GZIP);
		String text = run("yt click 5 64 5", "block 8 64 8", "block 8 63 8");
		assertThat(text, containsString("block world 8.0 64.0 8.0: WOOL (35)"));
		// The air here shows that Standart.schematic was not pasted, since /bl later puts stone on
		// this same block.
		assertThat(text, containsString("block world 8.0 63.0 8.0: AIR (0)"));
		assertThat(run("yt /bl", "block 8 63 8"), containsString("block world 8.0 63.0 8.0: STONE (1)"));
	}

	@Test
	public void missingSchematicIsReported() throws Exception {
		setUpBox();
		Files.delete(SCHEMATICS.resolve("Standart.schematic"));
		String text = run("yt click 5 64 5");
		assertThat(text, containsString("Beim einfügen der Schematic für Box 2 ist ein Fehler aufgetreten!"));
		// A failed paste is reported, but the youtuber still enters the box.
		assertThat(text, containsString("Du bist nun in einer Box"));
		assertThat(run("yt /bl"), containsString("Beim einf\u00fcgen der Schematic f\u00fcr Box 2 ist ein Fehler aufgetreten!"));
	}

	@Test
	public void blWithoutABoxDoesNothing() throws Exception {
		setUpBox();
		// Neither a youtuber outside any box nor a viewer gets any reply to /bl.
		assertEquals("", run("yt /bl", "fan1 /bl"));
	}
}
