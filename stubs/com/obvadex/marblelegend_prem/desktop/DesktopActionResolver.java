/*
 * game stays null until assigned; appLoadFinish posts game.gameBack() to the render thread, so it
 * must be set by then. The other methods only log, return false, or both.
 */
package com.obvadex.marblelegend_prem.desktop;

import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Stand-in for the phone's ad and store services on the desktop: nothing shown or bought;
 * appLoadFinish rewards as ZFQAppActivity.reward does, other calls are logged.
 */
public class DesktopActionResolver implements ActionResolver {

	ZFQZumaGame game;

	private void log(String call) {
		Gdx.app.log("ActionResolver", call);
	}

	@Override
	public void appLoadFinish() {
		log("appLoadFinish: video watched, reward");
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.gameBack();
			}
		});
	}

	@Override
	public boolean isNativeAd() {
		return false;
	}

	@Override
	public boolean isNativeAdNg() {
		return false;
	}

	@Override
	public boolean getNativeWithNgs() {
		return false;
	}

	@Override
	public boolean isTrue() {
		return false;
	}

	@Override
	public boolean onBuyItem(BillItem item) {
		log("onBuyItem");
		return false;
	}

	@Override
	public void nativeAdShow(float w, float h, float x, float y) {
		log("nativeAdShow " + w + " " + h + " " + x + " " + y);
	}

	@Override
	public void nativeAdHide() {
		log("nativeAdHide");
	}

	@Override
	public void levelLock() {
		log("levelLock");
	}

	@Override
	public void finishGame(int level) {
		log("finishGame " + level);
	}

	@Override
	public void showAd() {
		log("showAd");
	}

	@Override
	public void hideAd() {
		log("hideAd");
	}

	@Override
	public void showCpAd(int index) {
		log("showCpAd " + index);
	}

	@Override
	public void clearGame(String gameId) {
		log("clearGame " + gameId);
	}

	@Override
	public void showMore() {
		log("showMore");
	}

	@Override
	public void noAd() {
		log("noAd");
	}

	@Override
	public void showInvteFriends() {
		log("showInvteFriends");
	}

	@Override
	public void showRate() {
		log("showRate");
	}

	@Override
	public void showPause() {
		log("showPause");
	}

	@Override
	public void notSupport() {
		log("notSupport");
	}

	@Override
	public void showGooglePlay() {
		log("showGooglePlay");
	}

	@Override
	public void hidePause() {
		log("hidePause");
	}

	@Override
	public void googleSignIn() {
		log("googleSignIn");
	}

	@Override
	public void facebookSignin() {
		log("facebookSignin");
	}
}
