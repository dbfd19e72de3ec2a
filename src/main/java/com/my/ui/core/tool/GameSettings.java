package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ai.msg.MessageDispatcher;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding game-wide flags, the design resolution and player data kept in libGDX
 * Preferences under prefsName. getInstance creates it and fixes the design size from the screen
 * aspect on first use. loadPreferences must run before any saving call, because it sets prefsName
 * and pushes sound settings into SoundPack. Per-group int arrays live in memory, are loaded by
 * initArray and are written back as comma lists by setArrayValue and saveArray.
 */
public final class GameSettings {
	public static boolean debugLog = false;
	public static boolean debugMode = false;
	public static boolean verbose = false;
	public static boolean fullscreen = false;
	public static boolean vibrate = false;
	public static boolean adsEnabled = false;
	private static GameSettings instance = null;

	public static MessageDispatcher messageDispatcher = new MessageDispatcher();
	public String prefsName;
	public boolean soundOn = true;
	public boolean musicOn = true;
	private int gold = 0;
	private int spareCount = 0;
	private int jewel = 0;
	private int spareValue = 0;
	private int mode = 0;
	private int arg1 = 0;
	private int arg2 = 0;
	private boolean rated = false;
	private boolean largeScreen = false;

	/**
	 * Defaults that getInstance overwrites when the aspect ratio is not exactly 0.6.
	 */
	public static float designWidth = 480.0F;
	public static float designHeight = 800.0F;
	
	private Map<String, int[]> arrays = new HashMap<String, int[]>();
	private StringBuilder intPool = new StringBuilder();
	private StringBuilder stringPool = new StringBuilder();

	private GameSettings() {
		// 屏幕对角线大于 4 英寸
		float widthInches = Gdx.graphics.getWidth() / Gdx.graphics.getPpiX();
		float heightInches = Gdx.graphics.getHeight() / Gdx.graphics.getPpiY();
		// Inches are pixels divided by pixels per inch; e.g. 1080/420 ≈ 2.57 and 1920/420 ≈ 4.57
		// give a diagonal of about 5.2, above 4, so largeScreen is set.
		if(Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0)) > 4.0){
			largeScreen =  true;
		}
		
	}

	public static GameSettings getInstance() {
		if (instance == null) {
			instance = new GameSettings();
			// The width-to-height ratio picks which design side stays fixed. Above 0.6 the height
			// stays 800 and the width scales. 1080x1920 gives 0.5625, so the width is 480 and the
			// height is (int)(480/0.5625) = 853. Exactly 0.6 keeps 480x800.
			float hw = (float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight();
			if(hw>0.6F){
				designHeight = 800;
				designWidth = (int) (800*hw);
			}
			if(hw<0.6F){
				designWidth = 480;
				designHeight = (int) (480/hw);
			}
		}
		return instance;
	}

	/**
	 * Builds the group with 0 at index 0 and -1 elsewhere, replacing any earlier array, then
	 * overlays the saved comma list. Spaces are dropped, entries past length are ignored, and
	 * empty entries keep the default. For example, length 4 with saved "0,2,,5,7" gives
	 * [0,2,-1,5]. length must be at least 1 for values[0].
	 */
	public final void initArray(String group, int length) {
		int[] values = new int[length];
		for (int i = 0; i < values.length; i++) {
			values[i] = -1;
		}
		values[0] = 0;
		arrays.put(group, values);
		// 如果有记录
		Preferences preferences = Gdx.app.getPreferences(prefsName);
		String data = preferences.getString(group);
		if (data == null || data.length() <= 0)
			return;
		String[] strs = data.replaceAll(" ", "").trim().split(",");
		if (strs.length <= 0)
			return;
		for (int i = 0; i < strs.length; i++) {
			if (i >= values.length)
				break;
			if (strs[i].length() > 0)
				values[i] = Integer.valueOf(strs[i]);
		}
		if (verbose)
			System.err.println(group + " >>> " + data);
	}

	public final void loadPreferences(String prefsName) {
		this.prefsName = prefsName;
		Preferences preferences = Gdx.app.getPreferences(this.prefsName);
		soundOn = preferences.getBoolean("sound", soundOn);
		musicOn = preferences.getBoolean("music", musicOn);
		// Without a default, getFloat returns 0 for unsaved volumes.
		float sv = preferences.getFloat("soundVolume");
		float mv = preferences.getFloat("musicVolume");
		gold = preferences.getInteger("gold");
		jewel = preferences.getInteger("jewel");

		mode = preferences.getInteger("mode");
		arg1 = preferences.getInteger("arg1");
		arg2 = preferences.getInteger("arg2");
		rated = preferences.getBoolean("rated",false);
		SoundPack.musicEnabled = musicOn;
		SoundPack.soundEnabled = soundOn;
		SoundPack.musicVolume = mv;
		SoundPack.soundVolume = sv;

	}

	/**
	 * Only positive amounts change gold, and each change is flushed at once.
	 */
	public final void addGold(int amount) {
		if (amount > 0) {
			this.gold += amount;
			Preferences preferences = Gdx.app.getPreferences(this.prefsName);
			preferences.putInteger("gold", this.gold);
			preferences.flush();
		}
	}

	public final int[] getArray(String group) {
		return arrays.get(group);
	}

	/**
	 * Each value gets a trailing comma, so [0,2,-1] becomes "0,2,-1,"; split in initArray drops
	 * the trailing empty entry.
	 */
	private static String joinArray(int[] values) {
		StringBuffer buffer = new StringBuffer();
		for (int n : values) {
			buffer.append(n);
			buffer.append(',');
		}
		return buffer.toString();
	}

	/**
	 * The group must already exist from initArray. Out-of-range indexes are ignored, and an
	 * unchanged value skips the write.
	 */
	public final void setArrayValue(String group, int index, int n) {
		int[] arr = arrays.get(group);
		if (index >= arr.length)
			return;
		if (index < 0)
			return;
		if (arr[index] != n) {
			arr[index] = n;
			Preferences preferences = Gdx.app.getPreferences(this.prefsName);
			preferences.putString(group, joinArray(arr));
			preferences.flush();
		}
	}

	/**
	 * getArray returns the stored array itself, so edits made through it reach Preferences only
	 * through this call or setArrayValue.
	 */
	public final void saveArray(String key) {
		int[] arr = arrays.get(key);
		Preferences preferences = Gdx.app.getPreferences(this.prefsName);
		preferences.putString(key, joinArray(arr));
		preferences.flush();
	}
}
