/*
 * Completion callback for OverScreen's entrance. It sets finished so the score is drawn, and gives
 * input to the layout. If this was the second counted display, it calls showCpAd(0) and resets the
 * shared PassScreen.showCount to 0.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class OverScreenTweenListener implements TweenCallback {
	final OverScreen mScreen;

	OverScreenTweenListener(OverScreen overScreen) {
		mScreen = overScreen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.mScreen.finished = true;
		Gdx.input.setInputProcessor(this.mScreen.screenLayout);
		// Without an action resolver the ad step is skipped, but the screen still becomes
		// interactive.
		if (ZFQZumaGame.actionResolver == null) {
			return;
		}
		if (PassScreen.showCount == 2) {
			ZFQZumaGame.actionResolver.showCpAd(0);
			PassScreen.showCount = 0;
		}
	}
}
