/*
 * Game-over screen. show() counts this display in PassScreen's shared showCount and decides
 * whether a native ad box is requested. With the ad, layout group 2 slides in from 100 units left;
 * otherwise every sprite except "BackBlack" slides in from 600 right. When the slide completes,
 * OverScreenTweenListener sets finished so render draws the score, and enables input. Clicks
 * either return to a menu or restart, and every handled click hides the native ad.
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
import com.my.ui.core.tool.LabelStyle;
import com.my.ui.core.tool.PageScrollBar;
import com.my.ui.core.tool.ScreenLayout;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.GameController;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class OverScreen implements Screen, SpriteClickListener {

	/**
	 * Native ad box that show() passes to showNativeAd.
	 */
	final int nadWidth;
	final int nadHeight;
	final int nadX;
	final int nadY;
	/**
	 * Decided anew on each show(); it picks which sprites animate and whether the ad box is
	 * requested.
	 */
	boolean nativeAdShown;

	/**
	 * False during the entrance; render draws the score label only once the completion listener
	 * sets it.
	 */
	boolean finished;
	private GameController game;
	ScreenLayout screenLayout;
	/**
	 * Not set in this class; it only picks the "re_challenge" or "re_menu" return target.
	 */
	boolean challengeMode;
	private PageScrollBar scoreLabel;

	public OverScreen(GameController game, AssetPack assetPack) {
		this.challengeMode = false;
		this.nadWidth = 400;
		this.nadHeight = 273;
		this.nadX = 215;
		this.nadY = 134;
		this.nativeAdShown = false;
		this.finished = false;
		this.game = game;

		Camera camera = UiContext.getInstance().getCamera();
		this.screenLayout = new ScreenLayout("data/sc/lt/over_screen.lt", camera, assetPack);
		this.screenLayout.load();
		this.screenLayout.setClickListener(this);

		this.scoreLabel = assetPack.createScrollBar("Red");
		this.scoreLabel.setStyle(LabelStyle.HEADLINE);
		this.scoreLabel.setPosition(380, 680);
		this.scoreLabel.layout();
	}

	@Override
	public void render(float delta) {
		this.screenLayout.render(delta);
		this.screenLayout.getBatch().begin();
		if (finished) {
			this.scoreLabel.draw(this.screenLayout.getBatch());
		}
		this.screenLayout.getBatch().end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		this.nativeAdShown = false;
		// The counter is shared with PassScreen. On the count of 2 the rate prompt is shown
		// instead of the native ad. For example, counts 1 and 3 give the ad if one is available,
		// and 2 gives the prompt; the completion listener then resets the count to 0.
		PassScreen.showCount++;
		if (PassScreen.showCount == 2) {
			ZFQZumaGame.actionResolver.showRate();
		} else if (ZFQZumaGame.actionResolver.isNativeAd()) {
			this.nativeAdShown = true;
		}
		// A native ad with getNativeWithNgs() overrides the rate branch, so the ad box can appear
		// even on the second display.
		if (ZFQZumaGame.actionResolver.isNativeAd() && ZFQZumaGame.actionResolver.getNativeWithNgs()) {
			this.nativeAdShown = true;
		}
		if (this.nativeAdShown) {
			LoadScreen.showNativeAd(this.nadWidth, this.nadHeight, this.nadX, this.nadY);
		}
		
		// Old tweens are killed first, so a repeated show() does not leave a previous entrance
		// running against the new one.
		this.screenLayout.getTweenManager().killAll();
		this.finished = false;
		Timeline timeLine = Timeline.createSequence();
		timeLine.beginParallel();
		ArrayList<UiSprite> sprites = this.nativeAdShown ? this.screenLayout.getGroup(2) : this.screenLayout.getSprites();
		for (UiSprite sprite : sprites) {
			if (this.nativeAdShown) {
				float x = sprite.getShouldX();
				timeLine.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
				// The ad layout slides in from the left: a should-x of 300 starts at 200 and eases
				// to 300.
				sprite.setX(x - 100.0f);
			} else if (!sprite.getName().equals("BackBlack")) {
				float x = sprite.getShouldX();
				timeLine.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
				// "BackBlack" is skipped so it stays in place while the rest slides in from 600
				// right.
				sprite.setX(x + 600.0f);
			}
		}
		timeLine.end();
		timeLine.beginSequence();
		timeLine = timeLine.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new OverScreenTweenListener(this));

		this.screenLayout.getTweenManager().add(timeLine);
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
		this.screenLayout.dispose();
	}

	@Override
	public void onSpriteClick(UiSprite sprite) {
		if (sprite.getName().equals("back")) {
			ZFQZumaGame.actionResolver.nativeAdHide();
			if (this.challengeMode) {
				this.game.returnTo("re_challenge");
			} else {
				this.game.returnTo("re_menu");
			}
			ZFQZumaGame.SOUND_POOL.play(18);
		} else if (sprite.getName().equals("restart1")) {
			this.game.restartLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		} else if (sprite.getName().equals("next1")) {
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	}

	/**
	 * A score below 10 places the label at y 660, and larger scores at 670; the value is set with
	 * false, as PassScreen does for its static labels.
	 */
	public void setScore(int score) {
		this.scoreLabel.setValue(score, false);
		if (score < 10) {
			this.scoreLabel.setPosition(380, 660);
		} else {
			this.scoreLabel.setPosition(380, 670);
		}
	}

}
