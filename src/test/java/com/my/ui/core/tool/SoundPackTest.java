/*
 * Checks that a sound pack loaded through a stage manager plays effects and music through the
 * mocked libGDX audio only while the static switches allow it, and that a volume of 0 is played at
 * full volume.
 */
package com.my.ui.core.tool;

import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.synovik.game.zuma.main.lib.GameHarness;

public class SoundPackTest {
	@After
	public void defaults() {
		// The switches and volumes are static and shared by every pack, so they are reset here to
		// keep later tests from inheriting them.
		SoundPack.soundEnabled = SoundPack.musicEnabled = true;
		SoundPack.soundVolume = SoundPack.musicVolume = 0;
	}

	@Test
	public void playsFollowTheSwitchesAndAZeroVolumeIsFull() {
		GameHarness h = GameHarness.headless();
		SoundPack pack = new SoundPack("sound", "data/ogg/ogg.cfg");
		StageManager manager = new StageManager();
		manager.addSound(pack);
		// Loading is incremental, so the manager is stepped until progress reaches 1 and the mock
		// sounds exist.
		while (manager.getProgress() < 1)
			manager.update(0);
		SoundPack.soundVolume = 0;
		pack.play(18);
		// With soundVolume 0 the play volume is 1f; at 0.5 it is passed through unchanged.
		verify(h.sounds.get("data/ogg/s18.ogg")).play(1f);
		SoundPack.soundVolume = 0.5f;
		pack.play(0);
		verify(h.sounds.get("data/ogg/s0.ogg")).play(0.5f);
		SoundPack.soundEnabled = false;
		pack.play(1);
		// With sounds off the mock gets no call at all, not even a silent one.
		verifyNoInteractions(h.sounds.get("data/ogg/s1.ogg"));

		SoundPack.musicEnabled = false;
		pack.playMusic(0);
		verify(h.musics.get("data/ogg/m0.ogg"), never()).play();
		SoundPack.musicEnabled = true;
		pack.playMusic(1);
		Music music = h.musics.get("data/ogg/m1.ogg");
		// musicVolume is 0 from the reset, so music also plays at 1f, looped.
		verify(music).setVolume(1f);
		verify(music).setLooping(true);
		verify(music).play();
	}
}
