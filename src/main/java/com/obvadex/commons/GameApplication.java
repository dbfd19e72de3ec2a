package com.obvadex.commons;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.push.ImageCache;

/**
 * Application of the helper library: the cache and config folders, the background executor of
 * the push downloads and the stored time of the last push.
 */
public class GameApplication extends Application {

	/** Folder of downloaded images and apks. */
	public static String BITMAPCACHE;

	/** Folder of the push record file. */
	public static String CONFIG;

	/** Keys of the images being downloaded. */
	public static Map<String, Boolean> queueMap = new ConcurrentHashMap<String, Boolean>();

	private static GameApplication instance;

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private Config configuration;

	public static GameApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		BITMAPCACHE = folder(new File(getCacheDir(), "bitmapcache"));
		CONFIG = folder(new File(getFilesDir(), "config"));
		configuration = new Config(getSharedPreferences("push_config", MODE_PRIVATE));
	}

	private static String folder(File dir) {
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public Config getConfiguration() {
		return configuration;
	}

	public boolean isInstall(String pkg) {
		return ImageCache.isInstalled(this, pkg);
	}

	public void submit(Runnable task) {
		executor.submit(task);
	}

	/**
	 * The stored time of the last push, in milliseconds and as text.
	 */
	public static class Config {

		private final SharedPreferences preferences;

		Config(SharedPreferences preferences) {
			this.preferences = preferences;
		}

		public long getLastPushTime() {
			return preferences.getLong("last_push", 0);
		}

		public void setLastPushTime(long time) {
			preferences.edit().putLong("last_push", time).apply();
		}

		public void setLastPushTimeText(String time) {
			preferences.edit().putString("last_push_time", time).apply();
		}
	}
}
