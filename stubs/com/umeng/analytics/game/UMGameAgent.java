package com.umeng.analytics.game;

import android.content.Context;

/**
 * Stand-in for Umeng game analytics' online parameters. A parameter is read from the system
 * property "umeng." + key (set with -Dumeng.dev_ctrl=... or System.setProperty); "" when unset.
 */
public class UMGameAgent {

	public static String getConfigParams(Context context, String key) {
		return System.getProperty("umeng." + key, "");
	}
}
