/*
 * Completion callback for PauseScreen's entrance. It gives input to the layout that show()
 * selected. When an action resolver exists, it shows an ad on every pause, and from the third
 * counted pause on it also calls showCpAd(1) and resets pauseCount so counting starts over.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class PauseScreenTweenListener implements TweenCallback {
	final PauseScreen owner;

	PauseScreenTweenListener(PauseScreen pauseScreen) {
		owner = pauseScreen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Gdx.input.setInputProcessor(this.owner.currentLayout);
		if (ZFQZumaGame.actionResolver == null) {
			return;
		}
		ZFQZumaGame.actionResolver.showAd();
		if (owner.pauseCount >= 3) {
			ZFQZumaGame.actionResolver.showCpAd(1);
			owner.pauseCount = 0;
		}
	}
}
