/*
 * Drives the adventure map from a saved "adventure" string: it opens the map from the main menu,
 * leaves by the back button, reopens it and presses continue to start a level. With the saved
 * value "5,5,5,0,", levels 1 to 4 show checked, level 5 does not, and continue starts level 4.
 */
package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.synovik.game.zuma.main.lib.GameHarness;

public class AdventureScreenTest {
	@Test
	public void mapShowsProgressBackReturnsAndContinuePlaysTheNextLevel() throws Exception {
		GameHarness h = new GameHarness(p -> p.putString("adventure", "5,5,5,0,"));
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, AdventureClickListener.class));
		AdventureScreen map = h.until(AdventureScreen.class);
		h.frames(60);
		for (int i = 0; i < 5; i++)
			assertEquals("level " + (i + 1), i < 4, map.levelButtons.get(i).isChecked());

		h.click(map.backButton);
		menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, AdventureClickListener.class));
		map = h.until(AdventureScreen.class);
		h.frames(60);
		// After 60 frames the continue button sits at x 0 on the second opening as well, so
		// clicking it hits the button where it rests.
		assertEquals("continue ends where it was placed", 0, map.continueButton.getX(), 0);
		h.click(map.continueButton);
		GameScreen game = h.until(GameScreen.class);
		// currentStage is private, so it is read by reflection.
		java.lang.reflect.Field stage = GameScreen.class.getDeclaredField("currentStage");
		stage.setAccessible(true);
		assertEquals(4, stage.get(game));
		h.frames(60);
		assertEquals(GameState.RUNNING, game.state);
	}
}
