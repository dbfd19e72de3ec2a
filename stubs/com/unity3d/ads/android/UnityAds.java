package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads 1.x SDK: a fetch finds a video only when {@link #available} is set
 * (by a test); answers come on the main thread.
 */
public class UnityAds {

	/** Whether the network has a video to give. */
	public static boolean available = false;

	private static IUnityAdsListener listener;
	private static boolean ready;
	private static String zone;

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		post(new Runnable() {
			@Override
			public void run() {
				ready = available;
				if (ready) {
					listener.onFetchCompleted();
				} else {
					listener.onFetchFailed();
				}
			}
		});
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShowAds() {
		return ready;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static boolean show() {
		if (!ready) {
			return false;
		}
		ready = false;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted(zone, false);
				listener.onHide();
			}
		});
		return true;
	}
}
