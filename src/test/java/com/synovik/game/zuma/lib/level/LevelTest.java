/*
 * Writes level JSON to temp files and checks how Level builds the frog and its rails. The frog's
 * second position comes from x2 and y2, or from an offset when x2 stands alone, and a tap without
 * x2 swaps balls instead. Rails come from the railN arrays, with railtype 3 mirroring, and
 * loadRails sets the ball speed. A level number maps to a bundled map path and a stage number.
 */
package com.synovik.game.zuma.lib.level;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineGroup;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.frog.Frog;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.lib.GameHarness;

public class LevelTest {
	final SoundPlayer sound = mock(SoundPlayer.class);

	@BeforeClass
	public static void gdx() {
		// Starts headless libGDX once for the class, so file access and audio work.
		GameHarness.headless();
	}

	@After
	public void restore() {
		// loadRails writes the static Ball.speed, so it is put back after each test.
		Ball.speed = 0.028571429F;
	}

	static Level level(String json) throws Exception {
		File file = File.createTempFile("level", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), json.getBytes("UTF-8"));
		// Level is given the temp file's path without its .json ending.
		return new Level(file.getPath().replaceAll("\\.json$", ""));
	}

	/** The frog of the level, started, after one tap on it. */
	Frog tappedFrog(Level level) {
		Frog frog = level.createFrog();
		frog.setEngine(new EngineGroup());
		frog.setSoundPlayer(sound);
		frog.start();
		frog.onTap();
		return frog;
	}

	@Test
	public void frogSecondPositionAndRailsAsTheFileGivesThem() throws Exception {
		// rail2 uses the shifted encoding for |x| > 10000; railtype 3 mirrors rail 2 about y 240.
		Level level = level("[{\"frog\":{\"x\":10,\"y\":20,\"x2\":110.5,\"y2\":120},\"railtype\":3,"
				+ "\"rail1\":[{\"x\":0,\"y\":0},{\"x\":0,\"y\":100,\"z\":2}],"
				+ "\"rail2\":[{\"x\":-335110,\"y\":-528780},{\"x\":-521230,\"y\":-888320}],\"rail4\":[]}]");
		Frog frog = tappedFrog(level);
		// The first tap moves the frog to (x2, y2) with sound 22; the next tap brings it back to
		// (10, 20).
		assertTrue(frog.contains(110.5f, 120));
		verify(sound).playSound22();
		frog.onTap();
		assertTrue(frog.contains(10, 20));

		ArrayList<Rail> rails = level.loadRails(7);
		// The empty rail4 adds no rail, so only rail1 and rail2 are loaded.
		assertEquals(2, rails.size());
		assertEquals(100, rails.get(0).getLength(), 0);
		// The end of rail1 sits at (0, 100), heading 90, and takes the z of 2 given in the file.
		assertArrayEquals(new float[] { 0, 100, 90, 2 }, rails.get(0).getPoint(100), 0);
		assertArrayEquals(new float[] { 100, 380, -90, 0 }, rails.get(1).getPoint(0), 0);
		// The mirrored rail runs down from y 380 to y 280, so its heading is -90.
		assertArrayEquals(new float[] { 100, 280, -90, 0 }, rails.get(1).getPoint(100), 0);
		assertEquals(2 * 26 + 2 * 26, level.countBalls());
		// loadRails(7) leaves the speed at 1/36.
		assertEquals(1 / 36f, Ball.speed, 0);
	}

	@Test
	public void x2AloneIsAnOffsetAndWithoutItATapSwapsTheBalls() throws Exception {
		Frog frog = tappedFrog(level("[{\"frog\":{\"x\":10,\"y\":20,\"x2\":48}}]"));
		// With x2 but no y2, the second position is x plus a tenth of the design width at the same
		// y; the 48 is not used as a coordinate.
		assertTrue(frog.contains(10 + GameSettings.designWidth / 10, 20));
		frog = tappedFrog(level("[{\"frog\":{\"x\":10,\"y\":20}}]"));
		// Without x2 the tap plays sound 6 and the frog stays at (10, 20).
		verify(sound).playSound6();
		assertTrue(frog.contains(10, 20));
	}

	@Test
	public void aLevelNumberNamesItsFileAndMap() {
		Level level = new Level(25);
		// Twelve levels per stage: level 25 is 2 * 12 + 1, so stage 3, map 1, and level 24 is
		// stage 2, map 12.
		assertEquals("data/st3/m1.json", level.getMapPath());
		level.createFrog();
		assertEquals(1, level.loadRails(25).size());
		assertEquals("data/st2/m12.json", new Level(24).getMapPath());
		assertEquals(2, Level.getStageNumber(13));
		// 13 is the first level of stage 2 and 12 the last of stage 1.
		assertEquals(1, Level.getStageNumber(12));
	}
}
