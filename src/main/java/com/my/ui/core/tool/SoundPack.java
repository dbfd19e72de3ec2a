/*
 * Reads the cfg with AssetPack.readEntries and queues every file on a private AssetManager. After
 * update has returned true, it plays sounds, and one music at a time, from that manager. The
 * static enabled flags and volumes are shared by every pack. When sound is disabled, play does
 * nothing; when music is disabled, playMusic still stops the current music. An id missing from the
 * cfg throws IllegalArgumentException naming the pack.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Sounds by id and looping musics by index, read from an ogg.cfg ("sound id path", "music index
 * path") and loaded by StageManager. A volume of 0 is unset and plays at full volume.
 */
public class SoundPack {
	public static boolean musicEnabled = true;
	public static boolean soundEnabled = true;
	public static float musicVolume;
	public static float soundVolume;

	final String name;
	private final AssetManager manager = new AssetManager();
	private final IntMap<String> sounds = new IntMap<String>();
	private final IntMap<String> musics = new IntMap<String>();
	/**
	 * The time of the last start of each sound id, in milliseconds, which play reads to drop quick
	 * repeats.
	 */
	private final IntMap<Long> started = new IntMap<Long>();
	private Music music;

	public SoundPack(String name, String cfgPath) {
		this.name = name;
		for (String[] f : AssetPack.readEntries(cfgPath)) {
			if (f[0].equals("sound")) {
				sounds.put(Integer.parseInt(f[1]), f[2]);
				manager.load(f[2], Sound.class);
			} else if (f[0].equals("music")) {
				musics.put(Integer.parseInt(f[1]), f[2]);
				manager.load(f[2], Music.class);
			} else {
				throw new IllegalArgumentException("Bad entry " + f[0] + " in " + cfgPath);
			}
		}
	}

	boolean update() {
		return manager.update(16);
	}

	float getProgress() {
		return manager.isFinished() ? 1 : Math.min(manager.getProgress(), 0.99f);
	}

	void dispose() {
		manager.dispose();
	}

	private static float volume(float v) {
		return v <= 0 ? 1 : v;
	}

	private String path(IntMap<String> map, int id) {
		String path = map.get(id);
		if (path == null)
			throw new IllegalArgumentException("No sound or music " + id + " in pack " + name);
		return path;
	}

	public void play(int id) {
		play(id, 1);
	}

	/**
	 * A sound started again within 0.1 s is skipped, so per-frame calls do not stack.
	 */
	public void play(int id, float volume) {
		if (!soundEnabled)
			return;
		// The lookup runs before the repeat check, so an unknown id throws even when the call
		// would have been skipped.
		Sound sound = manager.get(path(sounds, id), Sound.class);
		long now = TimeUtils.millis();
		// An id never played reads 0, so its first play passes. For example, plays at 1000 ms and
		// 1050 ms keep only the first, and a play at 1100 ms is heard.
		if (now - started.get(id, 0L) < 100)
			return;
		started.put(id, now);
		// The global volume, 1 when unset, scales the call's own volume: a soundVolume of 0.5 and
		// a volume of 0.8 play at 0.4.
		sound.play(volume(soundVolume) * volume);
	}

	public void playSound(int id) {
		play(id);
	}

	public void playMusic(int index) {
		stopMusic();
		if (!musicEnabled)
			return;
		music = manager.get(path(musics, index), Music.class);
		music.setLooping(true);
		music.setVolume(volume(musicVolume));
		music.play();
	}

	public void stopMusic() {
		if (music != null)
			music.stop();
		music = null;
	}

	public void pauseAll() {
		if (music != null)
			music.pause();
		// Sound.pause pauses every running instance of each sound in the pack.
		for (String path : sounds.values())
			manager.get(path, Sound.class).pause();
	}
}
