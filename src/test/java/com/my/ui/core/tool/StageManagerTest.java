/*
 * Checks that a stage manager tells its listener once for each completed load of all its packs. It
 * also checks that clear() drops asset packs but keeps sound packs, and that the listener survives
 * the clear.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.synovik.game.zuma.main.lib.GameHarness;

public class StageManagerTest {
	/**
	 * Loads every pack while asserting that loadFinish has not fired as long as progress is below
	 * 1.
	 */
	static void loadAll(StageManager manager, LoadListener listener) {
		while (manager.getProgress() < 1) {
			verify(listener, never()).loadFinish(manager);
			manager.update(0);
		}
		// The finish call comes from this extra update, the one after progress first reaches 1.
		manager.update(0);
	}

	@Test
	public void loadFinishFiresOnceAfterAllPacksAndClearKeepsTheSoundPack() {
		GameHarness.headless();
		StageManager manager = new StageManager();
		SoundPack sound = new SoundPack("sound", "data/ogg/ogg.cfg");
		manager.addAsset(new AssetPack("menu", "data/screen.cfg"));
		manager.addSound(sound);
		LoadListener listener = mock(LoadListener.class);
		manager.setListener(listener);
		loadAll(manager, listener);
		verify(listener).loadFinish(manager);

		manager.clear();
		assertNull(manager.getAsset("menu"));
		// The same SoundPack object is returned, so it is not reloaded after the clear.
		assertSame(sound, manager.getSound("sound"));
		manager.addAsset(new AssetPack("load", "data/splash_screen.cfg"));
		// The new mock only serves the never-check inside loadAll; the manager still notifies the
		// listener set before clear, hence times(2).
		loadAll(manager, mock(LoadListener.class));
		verify(listener, times(2)).loadFinish(manager);
	}
}
