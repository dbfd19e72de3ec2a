/*
 * Shows the back screen. Each show() rearms the countdown bar and slides layout group 0 in from
 * 600 units to the right. When that entrance timeline completes, BackScreenTweenListener gives
 * input to the layout and turns the countdown on. The bar's listener, BackButtonListener2, leaves
 * through the controller, as does a click on "bbb"; render updates and draws the bar only while
 * countdownVisible is true.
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
import com.my.ui.core.tool.ProgressBar;
import com.my.ui.core.tool.ProgressMode;
import com.my.ui.core.tool.ScreenLayout;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.GameController;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Slide-in screen with a countdown button. The button is hidden and not updated until the entrance
 * timeline's callback sets countdownVisible.
 */
public final class BackScreen implements Screen, SpriteClickListener {

	ScreenLayout screenLayout;
	GameController game;
	private ProgressBar countdownBar;

	/**
	 * Written by show(), both listener classes and onSpriteClick; render uses it to decide whether
	 * the bar is updated and drawn at all.
	 */
	boolean countdownVisible = false;

	public BackScreen(GameController game, AssetPack assetPack) {
		this.game = game;
		Camera camera = UiContext.getInstance().getCamera();
		screenLayout = new ScreenLayout("data/sc/lt/back_screen.lt", camera, assetPack);
		screenLayout.load();
		screenLayout.setClickListener(this);

		// Both regions come from the "Back" section of the asset pack; the listener is attached
		// once here and reused on every show().
		countdownBar = new ProgressBar(assetPack.getRegion("Back", "jindu2"), assetPack.getRegion("Back", "jindu1"));
		countdownBar.setGeometry(21, 419, -12, 12, 0, 0);
		countdownBar.init();
		countdownBar.setListener(new BackButtonListener2(this));
	}

	@Override
	public void render(float delta) {
		screenLayout.render(delta);
		if (countdownVisible) {

			countdownBar.update(delta);

			screenLayout.getBatch().begin();

			countdownBar.draw(screenLayout.getBatch());

			screenLayout.getBatch().end();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// The bar is rearmed on every show() in this order: duration, reset, start, then countdown
		// mode. The flag is cleared so render leaves the bar alone until the entrance finishes.
		countdownBar.setDuration(333);
		countdownBar.reset();
		countdownBar.start();
		countdownBar.setMode(ProgressMode.COUNTDOWN);
		countdownVisible = false;

		Timeline timeLine;
		timeLine = Timeline.createSequence();

		timeLine.beginParallel();

		ArrayList<UiSprite> sprites;
		sprites = screenLayout.getGroup(0);

		for (UiSprite sprite : sprites) {
			float x = sprite.getShouldX();
			// Each tween targets the sprite's layout position, and the sprite is first pushed 600
			// right: a should-x of 100 starts at 700 and eases back to 100 with Back.OUT
			// overshoot.
			timeLine.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
			sprite.setX(x + 600);
		}

		timeLine.end();
		timeLine.beginSequence();
		// The callback is on the whole sequence's COMPLETE, so it runs only after every parallel
		// slide has ended.
		timeLine = timeLine.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new BackScreenTweenListener(this));

		screenLayout.getTweenManager().add(timeLine);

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
		screenLayout.dispose();
	}

	@Override
	public void onSpriteClick(UiSprite sprite) {
		if (sprite.getName().equals("free")) {
			// Clearing the flag stops render from updating and drawing the bar once this button is
			// used.
			countdownVisible = false;
			if (ZFQZumaGame.actionResolver != null) {
				ZFQZumaGame.actionResolver.appLoadFinish();
			}
			ZFQZumaGame.SOUND_POOL.play(1);
		} else if (sprite.getName().equals("bbb")) {
			countdownVisible = false;
			// Same exit path as the countdown listener, plus a click sound.
			game.leaveBackScreen();
			ZFQZumaGame.SOUND_POOL.play(18);
		}
	}

}
