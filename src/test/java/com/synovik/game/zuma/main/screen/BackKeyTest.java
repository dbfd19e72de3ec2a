/*
 * Presses back on each screen in turn. During loading it still leads to the main menu. On the menu
 * the game stays on its main screen. From help, challenge and adventure it returns to the menu. In
 * play it pauses the level. The level-select screen's own back button is checked on the way.
 */
package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.synovik.game.zuma.main.lib.GameHarness;

/** The back key as the launcher hands it on: ZFQZumaGame.back(). */
public class BackKeyTest {
	@Test
	public void backKeyOnEachScreen() {
		GameHarness h = new GameHarness();
		// Back is pressed while LoadScreen still shows, before any menu exists.
		h.game.back();
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.game.back();
		// Thirty frames give the menu time to react, so isMain shows that back on the menu did not
		// leave it.
		h.frames(30);
		assertTrue(h.game.isMain());
		for (Class<?> button : new Class<?>[] { HelpClickListener.class, ChallengeClickListener.class,
				AdventureClickListener.class }) {
			h.click(GameHarness.find(menu.stage, button));
			h.until(() -> !h.game.isMain());
			h.frames(30);
			h.game.back();
			menu = h.until(MainMenuScreen.class);
		}
		h.click(GameHarness.find(menu.stage, ChallengeClickListener.class));
		LevelSelectScreen select = h.until(LevelSelectScreen.class);
		h.click(GameHarness.find(select.stage, BackButtonListener.class));
		menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, AdventureClickListener.class));
		h.click(h.until(AdventureScreen.class).continueButton);
		GameScreen game = h.until(GameScreen.class);
		h.game.back();
		assertEquals(GameState.PAUSED, game.state);
	}
}
