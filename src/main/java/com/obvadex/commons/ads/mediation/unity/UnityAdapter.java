/*
 * Connects the Unity Ads SDK to the AdNetworkAdapter framework for a single Video slot. cacheVideo
 * initializes the SDK with the slot's ids and marks the slot loading. adVideo shows the rewarded
 * zone once the SDK reports it can show. The SDK's listener callbacks then move the slot's
 * AdStatus through loaded, failed, hidden and completed. The constructor is private, and one
 * shared instance is exposed.
 */
package com.obvadex.commons.ads.mediation.unity;

import android.app.Activity;

import com.obvadex.commons.ads.AdType;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import app.push.AdError;
import app.push.AdIds;
import app.push.AdNetworkAdapter;
import app.push.AdStatus;

public class UnityAdapter extends AdNetworkAdapter implements IUnityAdsListener {

	public static UnityAdapter instance = new UnityAdapter();

	private UnityAdapter() {
		name = "unity";
		shortName = "U3";
	}

	@Override
	protected void initAdapter() {
		// Every other method looks up this Video AdStatus and assumes it exists, so initAdapter
		// must run first.
		adStatuses.put(AdType.Video, new AdStatus(AdType.Video, getShortName()));
	}

	@Override
	protected void cacheVideo() {
		if (getCanLoadAd(AdType.Video)) {
			UnityAds.init(mActivity, adStatuses.get(AdType.Video).adIds, this);
			// The SDK is pointed at the current activity after init, and onResume repeats this for
			// a resumed activity.
			UnityAds.changeActivity(mActivity);
			adStatuses.get(AdType.Video).markLoading();
		}
	}

	@Override
	public void adVideo() {
		if (UnityAds.canShowAds()) {
			adStatuses.get(AdType.Video).markShowing();
			UnityAds.setZone("rewardedVideoZone");
			UnityAds.show();
		}
	}

	@Override
	public void setIds(String ids) {
		// The ids come from the shared AdIds.ids field, not from the argument.
		adStatuses.get(AdType.Video).adIds = AdIds.ids;
	}

	@Override
	public void onResume(Activity activity) {
		UnityAds.changeActivity(activity);
	}

	@Override
	public void onHide() {
		adStatuses.get(AdType.Video).markHidden();
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onVideoStarted() {
	}

	@Override
	public void onVideoCompleted(String zone, boolean isSkipped) {
		adStatuses.get(AdType.Video).markCompleted();
	}

	@Override
	public void onFetchCompleted() {
		adStatuses.get(AdType.Video).markLoaded();
	}

	@Override
	public void onFetchFailed() {
		// The callback carries no detail, so the failure is reported with an empty message and
		// code 0.
		adStatuses.get(AdType.Video).markFailed(new AdError("", 0));
	}

}
