/*
 * Platform hooks the game calls for level lock and finish, ads, purchases, sign-in, rating, pause
 * and store actions, so each platform backend can supply its own behaviour.
 */
package com.my.ui.core.tool;

import com.my.ui.core.tool.bill.BillItem;

public interface ActionResolver {

	public void levelLock();

	public void finishGame(int level);

	/**
	 * 显示广告
	 */
	public void showAd();
	public void hideAd();

	public boolean isNativeAd();

	public void nativeAdHide();
	/**
	 * Size comes before position: width, height, then x and y.
	 */
	public void nativeAdShow(float w,float h,float x,float y);
	public boolean getNativeWithNgs();
	/**
	 * 加载cp广告
	 */
	public void showCpAd(int index);

	/**
	 * 是否支持原生广告；
	 */
	public boolean isNativeAdNg();

	public void clearGame(String gameId);

	 void appLoadFinish();

	public void showMore();

	public boolean isTrue();

	public boolean onBuyItem(BillItem punctureButton);

	public void noAd();

	public void showInvteFriends();

	public void showRate();

	public void showPause();
	
	public void notSupport();

	public void showGooglePlay();
	public void hidePause();
	public void googleSignIn();
	public void facebookSignin();

}
