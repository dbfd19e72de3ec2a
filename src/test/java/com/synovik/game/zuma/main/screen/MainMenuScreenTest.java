/*
 * Checks the main menu's controls. The three toggles change the static SoundPack and Ball flags
 * and write them to preferences. The more, legend, legend2 and no-ad buttons each reach their
 * resolver method. Help opens HelpScreen, whose back sprite returns to the menu.
 */
package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;

import com.my.ui.core.tool.SoundPack;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.main.lib.GameHarness;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class MainMenuScreenTest {
	@After
	public void resetFlags() {
		// The legend flags are static, so they are cleared to keep them from reaching later tests.
		ZFQZumaGame.legend = ZFQZumaGame.legend2 = false;
	}

	@Test
	public void togglesChangeAndPersist() {
		GameHarness h = new GameHarness();
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.click(menu.musicToggle);
		h.click(menu.ballToggle);
		h.click(menu.soundToggle);
		assertFalse(SoundPack.musicEnabled || SoundPack.soundEnabled);
		assertTrue(Ball.ballState);
		// Each default is the opposite of the expected value, so a missing key fails the check.
		assertFalse(h.saved().getBoolean("music", true));
		assertFalse(h.saved().getBoolean("sound", true));
		assertTrue(h.saved().getBoolean("ballstate", false));
	}

	@Test
	public void moreLegendAndNoAdButtonsReachTheResolver() {
		GameHarness h = new GameHarness();
		// The flags are set before the menu screen is reached.
		ZFQZumaGame.legend = ZFQZumaGame.legend2 = true;
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, MoreClickListener.class));
		h.click(menu.legendButton);
		h.click(menu.legend2Button);
		h.click(menu.noAdButton);
		verify(h.resolver).showMore();
		verify(h.resolver).showGooglePlay();
		verify(h.resolver).facebookSignin();
		verify(h.resolver).noAd();
	}

	@Test
	public void helpOpensAndGoesBack() {
		GameHarness h = new GameHarness();
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, HelpClickListener.class));
		HelpScreen help = h.until(HelpScreen.class);
		h.click(help.camera, help.ui.findSprite("back"));
		h.until(MainMenuScreen.class);
	}
}
