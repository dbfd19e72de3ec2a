package com.obvadex.marblelegend_prem.desktop;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.my.ui.core.level.MapLevelPointTool;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.StageManager;

/**
 * Desktop host, not part of the phone app: starts the map point tool, which nothing in the game opens:
 * an 800x480 libGDX window, the "menu" asset pack its view reads, and new MapLevelPointTool(pack).
 */
public class MapToolLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Map point tool");
		cfg.setWindowedMode(800, 480);
		new Lwjgl3Application(new Game() {
			@Override
			public void create() {
				AssetPack pack = new AssetPack("menu", "data/screen.cfg");
				StageManager manager = new StageManager();
				manager.addAsset(pack);
				while (manager.getProgress() < 1)
					manager.update(0);
				setScreen(new MapLevelPointTool(pack));
			}

			@Override
			public void render() {
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				super.render();
			}
		}, cfg);
	}
}
