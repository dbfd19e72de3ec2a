/*
 * Completion callback for BackScreen's entrance timeline. Input goes to the screen's layout only
 * after the slide-in, and the countdown is switched on so render starts updating and drawing the
 * bar.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;

final class BackScreenTweenListener implements TweenCallback {
	final BackScreen screen;

	BackScreenTweenListener(BackScreen backScreen) {
		screen = backScreen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		Gdx.input.setInputProcessor(this.screen.screenLayout);
		this.screen.countdownVisible = true;
	}
}
