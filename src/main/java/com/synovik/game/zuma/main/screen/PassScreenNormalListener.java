/*
 * Completion callback for PassScreen's entrance outside challenge mode. It shows the labels and
 * enables input on the layout. When the shared PassScreen.showCount has reached 2, it calls
 * showCpAd(1) and resets the count to 0, so the rate-prompt cycle in show() starts again.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class PassScreenNormalListener implements TweenCallback {
	final PassScreen mScreen;

	PassScreenNormalListener(PassScreen passScreen) {
		mScreen = passScreen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.mScreen.labelsVisible = true;
		Gdx.input.setInputProcessor(this.mScreen.layout);
		// Without an action resolver the screen still becomes interactive; only the ad step is
		// skipped.
		if (this.mScreen.challengeMode || ZFQZumaGame.actionResolver == null) {
			return;
		}
		if (PassScreen.showCount == 2) {
			ZFQZumaGame.actionResolver.showCpAd(1);
			PassScreen.showCount = 0;
		}
	}
}
