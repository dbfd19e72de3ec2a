package com.obvadex.marblelegend_prem.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Desktop host, not part of the phone app: starts the game in a 480x800 (portrait) libGDX window.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		DesktopActionResolver resolver = new DesktopActionResolver();
		ZFQZumaGame game = new ZFQZumaGame(false, resolver,
				"com.obvadex.marblelegend_prem.zuma1", false, true);
		resolver.game = game;
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Marble Legend");
		cfg.setWindowedMode(480, 800);
		new Lwjgl3Application(game, cfg);
	}
}
