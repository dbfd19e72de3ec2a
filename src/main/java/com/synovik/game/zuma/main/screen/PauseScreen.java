/*
 * Pause overlay with two layouts, pause_screen for the plain case and pause_screen2 when a native
 * ad box is shown. show() picks the layout and counts pauses toward a rate prompt. It slides
 * sprites in: in the plain case every sprite except "BackBlack" from 600 right, with the ad group
 * 1 from 100 left. PauseScreenTweenListener then gives input to currentLayout and shows ads.
 * setGame must run before any click, since onSpriteClick dereferences game.
 */
package com.synovik.game.zuma.main.screen;

import java.util.ArrayList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.ScreenLayout;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.GameController;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class PauseScreen implements Screen, SpriteClickListener {

	/**
	 * The layout chosen by the last show(); the completion listener hands it input.
	 */
	ScreenLayout currentLayout;
	private GameController game;
	private ScreenLayout pauseLayout;
	private ScreenLayout pauseNativeLayout;
	/**
	 * Selects which of the two layouts render draws.
	 */
	private boolean nativeAdShown;
	boolean challengeMode;
	int reservedCount;
	/**
	 * Incremented on each show() while rateEnabled is true. From 3 on, show() asks for the rate
	 * prompt, and the listener calls showCpAd(1) and resets the count to 0.
	 */
	int pauseCount;
	int nadWidth;
	int nadHeight;
	int nadX;
	int nadY;
	/**
	 * Set true in the constructor; when false, pauses are not counted and no rate prompt is shown.
	 */
	boolean rateEnabled;
	private Camera camera;

	public PauseScreen(AssetPack assetPack) {
		this.nativeAdShown = false;
		this.challengeMode = false;
		this.reservedCount = 0;
		this.pauseCount = 0;
		this.nadWidth = 380;
		this.nadHeight = 265;
		this.nadX = 217;
		this.nadY = 132;
		this.rateEnabled = true;
		this.camera = UiContext.getInstance().getCamera();
		this.pauseLayout = new ScreenLayout("data/sc/lt/pause_screen.lt", this.camera, assetPack);
		this.pauseNativeLayout = new ScreenLayout("data/sc/lt/pause_screen2.lt", this.camera, assetPack);
		this.pauseLayout.load();
		this.pauseLayout.setClickListener(this);
		this.pauseNativeLayout.load();
		this.pauseNativeLayout.setClickListener(this);
	}

	@Override
	public void render(float delta) {
		if (!this.nativeAdShown) {
			this.pauseLayout.render(delta);
		} else {
			this.pauseNativeLayout.render(delta);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		this.nativeAdShown = false;
		if (ZFQZumaGame.actionResolver != null) {
			ZFQZumaGame.actionResolver.showPause();
		}
		this.currentLayout = this.pauseLayout;

		if (this.rateEnabled) {
			this.pauseCount++;
		}
		// For example, the first and second pauses give the native ad if one is available; the
		// third gives the rate prompt instead.
		if (this.pauseCount >= 3) {
			if (this.rateEnabled) {
				ZFQZumaGame.actionResolver.showRate();
			}
		} else if (ZFQZumaGame.actionResolver.isNativeAd()) {
			this.nativeAdShown = true;
		}

		// A native ad with getNativeWithNgs() overrides the rate branch, so the ad layout can
		// appear even on a prompting pause.
		if (ZFQZumaGame.actionResolver.isNativeAd() && ZFQZumaGame.actionResolver.getNativeWithNgs()) {
			this.nativeAdShown = true;
		}

		if (this.nativeAdShown) {
			this.currentLayout = this.pauseNativeLayout;
			LoadScreen.showNativeAd(this.nadWidth, this.nadHeight, this.nadX, this.nadY);
		}
		// In the ad layout only group 1 slides; the plain layout walks all sprites and skips
		// "BackBlack".
		ArrayList<UiSprite> sprites = this.nativeAdShown ? this.currentLayout.getGroup(1) : this.currentLayout.getSprites();

		Timeline timeLine;

		timeLine = Timeline.createParallel();
		for (UiSprite sprite : sprites) {
			if (!this.nativeAdShown) {
				if (!sprite.getName().equals("BackBlack")) {
					float x = sprite.getShouldX();
					timeLine.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
					sprite.setX(x + 600.0f);
				}
			} else {
				float x = sprite.getShouldX();
				timeLine.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
				sprite.setX(x - 100.0f);
			}
		}
		this.currentLayout.getTweenManager().add(timeLine);
		// setCallback returns the same timeline, so the callback set after add() still fires on
		// completion.
		timeLine = timeLine.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new PauseScreenTweenListener(this));
	}

	/**
	 * Must be called before the first click; the constructor leaves game unset.
	 */
	public void setGame(GameController game) {
		this.game = game;
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		this.pauseLayout.dispose();
		this.pauseNativeLayout.dispose();
	}

	@Override
	public void onSpriteClick(UiSprite sprite) {
		if (sprite.getName().equals("resume")) {
			this.game.resumeGame();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		} else if (sprite.getName().equals("restart")) {
			this.game.restartLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		} else if (sprite.getName().equals("menu")) {
			ZFQZumaGame.actionResolver.nativeAdHide();
			// challengeMode is not set in this class; it only chooses between the two return
			// targets.
			if (this.challengeMode) {
				this.game.returnTo("re_challenge");
			} else {
				this.game.returnTo("re_menu");
			}
			ZFQZumaGame.SOUND_POOL.play(18);
		}
	}

}
