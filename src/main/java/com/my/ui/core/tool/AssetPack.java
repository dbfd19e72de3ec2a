/*
 * Parses a .cfg of whitespace-separated entries into maps from key to file path: regions, frame
 * strips with their counts, and fonts. The constructor queues each file on a private AssetManager,
 * and update() then loads them step by step. Every getter resolves a key through its map and reads
 * the asset from the manager, so getters must wait until update has returned true. A key missing
 * from its map throws IllegalArgumentException naming the key and the pack. The region getters
 * differ only in name, and each builds a new Sprite over the whole texture.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A named pack of the images and fonts listed in a .cfg file, loaded by StageManager.
 */
public class AssetPack {
	final String name;
	private final AssetManager manager = new AssetManager();
	private final HashMap<String, String> regions = new HashMap<String, String>();
	private final HashMap<String, String> frames = new HashMap<String, String>();
	private final HashMap<String, Integer> frameCounts = new HashMap<String, Integer>();
	private final HashMap<String, String> fonts = new HashMap<String, String>();

	public AssetPack(String name, String cfgPath) {
		this(name, cfgPath, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * "level" entries are taken only when start <= index < end.
	 */
	public AssetPack(String name, String cfgPath, int start, int end) {
		this.name = name;
		// A "level" entry has its index in f[1] and a normal entry from f[2] on, so i shifts where
		// the fields are read. For example, with start 3 and end 5, "level 5 region a/b x.png" is
		// skipped and "level 4 region a/b x.png" is taken.
		for (String[] f : readEntries(cfgPath)) {
			int i = 0;
			if (f[0].equals("level")) {
				int index = Integer.parseInt(f[1]);
				if (index < start || index >= end)
					continue;
				i = 2;
			}
			// Extra fields are ignored. Too few fields throw ArrayIndexOutOfBoundsException, and a
			// non-numeric index or count throws NumberFormatException.
			if (f[i].equals("region")) {
				regions.put(f[i + 1], f[i + 2]);
				manager.load(f[i + 2], Texture.class);
			} else if (f[i].equals("frames")) {
				frames.put(f[i + 1], f[i + 2]);
				frameCounts.put(f[i + 1], Integer.parseInt(f[i + 3]));
				manager.load(f[i + 2], Texture.class);
			} else if (f[i].equals("font")) {
				fonts.put(f[i + 1], f[i + 2]);
				manager.load(f[i + 2], BitmapFont.class);
			} else {
				throw new IllegalArgumentException("Bad entry " + f[i] + " in " + cfgPath);
			}
		}
	}

	/**
	 * The whitespace-separated fields of each line, without comments and blank lines.
	 */
	static ArrayList<String[]> readEntries(String cfgPath) {
		ArrayList<String[]> entries = new ArrayList<String[]>();
		// Text after # is a comment, so "region a x.png # old" gives three fields. The trim also
		// removes the \r that a \r\n line end leaves after the split on \n.
		for (String line : Gdx.files.internal(cfgPath).readString("UTF-8").split("\n")) {
			int hash = line.indexOf('#');
			line = (hash < 0 ? line : line.substring(0, hash)).trim();
			if (line.length() > 0)
				entries.add(line.split("\\s+"));
		}
		return entries;
	}

	/**
	 * Loads for about one frame; true once everything is loaded.
	 */
	boolean update() {
		return manager.update(16);
	}

	public float getProgress() {
		// Progress is capped at 0.99 until the manager is finished, so 1 means fully loaded and
		// never a rounded-up 0.995.
		return manager.isFinished() ? 1 : Math.min(manager.getProgress(), 0.99f);
	}

	void dispose() {
		manager.dispose();
	}

	/**
	 * Turns a map miss (null) into an error naming the key and the pack, before the null can reach
	 * the manager.
	 */
	private String path(String path, String key) {
		if (path == null)
			throw new IllegalArgumentException("No " + key + " in pack " + name);
		return path;
	}

	private Texture texture(String path, String key) {
		return manager.get(path(path, key), Texture.class);
	}

	public Sprite getRegionByPath(String key) {
		return new Sprite(texture(regions.get(key), key));
	}

	public Sprite getRegion(String group, String name) {
		return getRegionByPath(group + "/" + name);
	}

	public Sprite getSprite(String group, String name) {
		return getRegionByPath(group + "/" + name);
	}

	public Sprite findRegion(String group, String name) {
		return getRegionByPath(group + "/" + name);
	}

	public Sprite findRegion(String key) {
		return getRegionByPath(key);
	}

	public Sprite getTexture(String key) {
		return getRegionByPath(key);
	}

	public Sprite getFrame(String key) {
		return getRegionByPath(key);
	}

	public Sprite[] getFrames(String name) {
		Texture texture = texture(frames.get(name), "frames " + name);
		// The texture lookup runs first, so an unknown name fails there with the pack's message
		// rather than when a null count is unboxed. Every frame sprite covers the whole texture.
		Sprite[] sprites = new Sprite[frameCounts.get(name)];
		for (int i = 0; i < sprites.length; i++)
			sprites[i] = new Sprite(texture);
		return sprites;
	}

	public BitmapFont getNumberFont(String name) {
		return manager.get(path(fonts.get(name), "font " + name), BitmapFont.class);
	}

	public PageScrollBar getScrollBar(String font) {
		return new PageScrollBar(getNumberFont(font));
	}

	public PageScrollBar createScrollBar(String font) {
		return getScrollBar(font);
	}

	public TextLabel getTextLabel(String font) {
		return new TextLabel(getNumberFont(font));
	}
}
