package com.unity3d.ads.android;

/**
 * Stand-in for Unity Ads 1.x's listener interface.
 */
public interface IUnityAdsListener {

	void onHide();

	void onShow();

	void onVideoStarted();

	void onVideoCompleted(String zone, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
