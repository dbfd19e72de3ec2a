/*
 * Checks AssetPack lookups on a stage pack loaded with range 2 to 4. Entries inside the range are
 * served, while names outside it or absent throw IllegalArgumentException naming them, and
 * getSprite gives a new Sprite per call.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.synovik.game.zuma.main.lib.GameHarness;

public class AssetPackTest {
	/**
	 * Passes only if get throws IllegalArgumentException whose message contains name; any other
	 * exception fails the test.
	 */
	static void assertMissing(Runnable get, String name) {
		try {
			get.run();
			fail(name + " was served");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(name));
		}
	}

	@Test
	public void missingNamesThrowAndLevelEntriesFollowTheRange() {
		GameHarness.headless();
		AssetPack stage = GameHarness.load(new AssetPack("stage", "data/st1/st1.cfg", 2, 4));
		assertNotNull(stage.getRegion("map", "bg3"));
		assertNotNull(stage.findRegion("map/bg4"));
		assertNotSame(stage.getSprite("stage", "pause"), stage.getSprite("stage", "pause"));
		assertMissing(() -> stage.getRegion("map", "bg2"), "map/bg2");
		assertMissing(() -> stage.getRegion("map", "bg5"), "map/bg5");
		assertMissing(() -> stage.getFrames("Nothing"), "Nothing");
		assertMissing(() -> stage.getNumberFont("NoFont"), "NoFont");
	}
}
