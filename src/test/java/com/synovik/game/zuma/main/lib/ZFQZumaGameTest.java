/*
 * Checks start-up. The first screen is LoadScreen. The game then reaches the main menu with
 * data/ogg/s18.ogg among the registered sounds, and asks the resolver to hide the native ad.
 */
package com.synovik.game.zuma.main.lib;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.synovik.game.zuma.main.screen.MainMenuScreen;

public class ZFQZumaGameTest {
	@Test
	public void startLoadsPacksAndShowsMainMenu() {
		GameHarness h = new GameHarness();
		// This check has to come before until, because LoadScreen is only the screen shown before
		// loading ends.
		assertTrue(h.game.getScreen() instanceof LoadScreen);
		h.until(MainMenuScreen.class);
		assertTrue(h.sounds.containsKey("data/ogg/s18.ogg"));
		verify(h.resolver).nativeAdHide();
	}
}
