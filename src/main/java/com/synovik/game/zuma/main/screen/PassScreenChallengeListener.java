/*
 * Completion callback that PassScreen attaches to its entrance timeline in challenge mode. It
 * shows the labels and gives input to the layout. Past the challengeMode and resolver check, a
 * PassScreen.showCount of 2 calls showCpAd(1) and resets the shared count to 0.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class PassScreenChallengeListener implements TweenCallback {
	final PassScreen mScreen;

	PassScreenChallengeListener(PassScreen passScreen) {
		mScreen = passScreen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Setting this first lets render start the score roll on the next frame.
		this.mScreen.labelsVisible = true;
		Gdx.input.setInputProcessor(this.mScreen.layout);
		if (this.mScreen.challengeMode || ZFQZumaGame.actionResolver == null) {
			return;
		}
		if (PassScreen.showCount == 2) {
			ZFQZumaGame.actionResolver.showCpAd(1);
			PassScreen.showCount = 0;
		}
	}
}
