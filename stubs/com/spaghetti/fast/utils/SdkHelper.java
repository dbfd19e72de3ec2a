package com.spaghetti.fast.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * STAND-IN for the platform helper of the URL redirect layer: plain pass-through to the platform.
 */
public class SdkHelper {

	public static Locale getDefault() {
		return Locale.getDefault();
	}

	public static PendingIntent getPendingActivity(Context context, int requestCode, Intent intent, int flags) {
		return PendingIntent.getActivity(context, requestCode, intent, flags);
	}
}
