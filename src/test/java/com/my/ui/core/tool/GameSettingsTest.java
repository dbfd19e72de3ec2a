/*
 * Checks that the settings singleton loads a comma-separated int array from preferences, fills
 * empty or missing slots with -1, saves in-range changes to disk, ignores out-of-range indexes,
 * and trims the array when it is re-initialised shorter.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.synovik.game.zuma.main.lib.GameHarness;

public class GameSettingsTest {
	@Test
	public void arraysReadSavedSlotsAndSaveChangedOnes() {
		GameHarness h = GameHarness.headless();
		// Spaces and empty fields are in the stored value on purpose; both must parse.
		h.prefs().putString("test", "0, 2,,");
		GameSettings settings = GameSettings.getInstance();
		settings.loadPreferences(GameHarness.PREFS);
		settings.initArray("test", 4);
		// The two empty fields and the absent fourth slot all read as -1.
		assertArrayEquals(new int[] { 0, 2, -1, -1 }, settings.getArray("test"));
		settings.setArrayValue("test", 3, 7);
		settings.setArrayValue("test", 4, 9);
		// Index 4 is one past the end of a length-4 array and -1 is below it, so neither call
		// changes the saved string.
		settings.setArrayValue("test", -1, 9);
		// saved() rereads the file, so this also proves the change was flushed; each value ends
		// with a comma.
		assertEquals("0,2,-1,7,", h.saved().getString("test"));
		settings.initArray("test", 3);
		assertArrayEquals(new int[] { 0, 2, -1 }, settings.getArray("test"));

		// Adding -5 then 3 leaves 3, not -2.
		settings.addGold(-5);
		settings.addGold(3);
		assertEquals(3, h.saved().getInteger("gold"));
	}
}
