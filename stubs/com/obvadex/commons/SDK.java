/*
 * Keeps one static reward listener, replaced by each setRewardListener call; playVideo calls it
 * inside the same call when one is set, although canPlayVideo answers false.
 */
package com.obvadex.commons;

import android.app.Activity;

import com.obvadex.commons.ads.AdBannerType;
import com.obvadex.commons.ads.AdNativeType;
import com.obvadex.commons.ads.canvas.listener.OnExitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the publisher's ads SDK facade: nothing loads and no ad is open; exit confirms and
 * playVideo rewards at once. Calls are kept in {@link #calls}.
 */
public class SDK {

	/** The calls made, e.g. "showGameAd 1", "nativeAdShow 305 220 247 100". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static RewardListener rewardListener;

	private static void log(String call) {
		calls.add(call);
	}

	public static boolean getProAdSwitch() {
		return false;
	}

	public static boolean getDevAdSwitch() {
		return false;
	}

	public static void setNativeAdType(AdNativeType type) {
		log("setNativeAdType " + type);
	}

	public static void onCreate(Activity activity) {
		log("onCreate");
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static boolean onBackPressed() {
		log("onBackPressed");
		return true;
	}

	public static void exit(Activity activity, OnExitListener listener) {
		log("exit");
		listener.onExitEvent();
	}

	public static void exitExtra() {
		log("exitExtra");
	}

	public static boolean canPlayVideo() {
		return false;
	}

	public static void setRewardListener(RewardListener listener) {
		rewardListener = listener;
	}

	public static void playVideo(Activity activity) {
		log("playVideo");
		if (rewardListener != null) {
			rewardListener.reward();
		}
	}

	public static void showFullScreen(Activity activity) {
		log("showFullScreen");
	}

	public static void showGameAd(Activity activity, int index) {
		log("showGameAd " + index);
	}

	public static void setResumeAdOffNextTime() {
		log("setResumeAdOffNextTime");
	}

	public static void devAdClick() {
		log("devAdClick");
	}

	public static void adRequestBanner(Activity activity, AdBannerType type) {
		log("adRequestBanner " + type);
	}

	public static void showBanner(Activity activity) {
		log("showBanner");
	}

	public static void hideBanner(Activity activity) {
		log("hideBanner");
	}

	public static boolean getNativeLoaded() {
		return false;
	}

	public static boolean getNativeWithBanner() {
		return false;
	}

	public static boolean getNativeWithNgs() {
		return false;
	}

	public static void nativeAdShow(int w, int h, int x, int y) {
		log("nativeAdShow " + w + " " + h + " " + x + " " + y);
	}

	public static void nativeAdHide() {
		log("nativeAdHide");
	}
}
