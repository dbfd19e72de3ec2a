/*
 * Level-complete screen. Callers set the game mode, level number and target score before show().
 * show() slides sprites in, fills labels from ScoreBoard and GameSettings, adds gold, records a
 * higher best score and, in challenge mode, stores stars. Labels stay hidden until a completion
 * listener sets labelsVisible and enables input. render then steps the score roll with a tick
 * sound and, once the roll ends, resumes the paused star timeline.
 */
package com.synovik.game.zuma.main.screen;

import java.util.ArrayList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.LabelStyle;
import com.my.ui.core.tool.PageScrollBar;
import com.my.ui.core.tool.ScreenLayout;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.GameController;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.score.ScoreBoard;

public final class PassScreen implements Screen, SpriteClickListener {

	/**
	 * Cleared in show() and set by the completion listeners; it gates every label draw and the
	 * score roll.
	 */
	boolean labelsVisible;
	/**
	 * Displays of this screen or OverScreen since the last reset. On 2, show() asks for the rate
	 * prompt and a completion listener shows an ad and resets the count to 0.
	 */
	public static int showCount = 0;
	boolean nativeAdShown;
	final int nadWidth;
	final int nadHeight;
	final int nadX;
	final int nadY;
	/**
	 * show() points this at layout each time.
	 */
	ScreenLayout currentLayout;
	/**
	 * Set through setTargetScore; it is the base for the challenge star thresholds.
	 */
	private float targetScore;
	/**
	 * Rebuilt on every show(). In challenge mode it is added paused, and render resumes it once
	 * the score roll finishes.
	 */
	Timeline starTimeline;
	Timeline entranceTimeline;
	boolean challengeMode;
	private PageScrollBar bestLabel;
	private String gameMode;
	private int levelNumber;
	private PageScrollBar levelLabel;
	private PageScrollBar bonusLabel1;
	private PageScrollBar bonusLabel3;
	private PageScrollBar bonusLabel2;
	private PageScrollBar scoreLabel;
	private GameController game;
	ScreenLayout layout;
	private Camera camera;

	public PassScreen(GameController game, AssetPack assetPack) {
		this.labelsVisible = true;
		this.nativeAdShown = false;
		this.nadWidth = 400;
		this.nadHeight = 262;
		this.nadX = 193;
		this.nadY = 125;
		this.targetScore = 0.0f;
		this.game = game;
		this.camera = UiContext.getInstance().getCamera();

		this.layout = new ScreenLayout("data/sc/lt/pass_screen.lt", this.camera, assetPack);
		this.layout.load();
		this.layout.setClickListener(this);
		this.bestLabel = assetPack.createScrollBar("Green");
		this.levelLabel = assetPack.createScrollBar("Red");
		this.levelLabel.setStyle(LabelStyle.HEADLINE);
		this.levelLabel.setPosition(380, 715);
		this.levelLabel.layout();
		
		this.bonusLabel1 = assetPack.createScrollBar("Green");
		this.bonusLabel1.setStyle(LabelStyle.DETAIL);
		this.bonusLabel1.setPosition(343, 325);
		this.bonusLabel1.layout();
		
		this.bonusLabel2 = assetPack.createScrollBar("Green");
		this.bonusLabel2.setStyle(LabelStyle.DETAIL);
		this.bonusLabel2.setPosition(308, 330);
		this.bonusLabel2.layout();
		
		this.bonusLabel3 = assetPack.createScrollBar("Green");
		this.bonusLabel3.setStyle(LabelStyle.DETAIL);
		this.bonusLabel3.setPosition(273, 330);
		this.bonusLabel3.layout();
		
		this.bestLabel.setPosition(241, 395);
		this.bestLabel.setStyle(LabelStyle.DETAIL);
		this.bestLabel.layout();
		
		this.scoreLabel = assetPack.createScrollBar("Cyan");
		this.scoreLabel.setStyle(LabelStyle.DETAIL);
		this.scoreLabel.setPosition(208, 385);
		this.scoreLabel.layout();
	}

	@Override
	public void render(float delta) {
		this.layout.renderContent(delta);
		this.layout.beginBatch();
		if (labelsVisible) {
			this.bestLabel.draw(this.layout.getBatch());
			this.bonusLabel1.draw(this.layout.getBatch());
			this.bonusLabel2.draw(this.layout.getBatch());
			this.bonusLabel3.draw(this.layout.getBatch());
			this.levelLabel.draw(this.layout.getBatch());
			// step() advances the score roll once per frame, and the tick sound plays at half
			// volume on every frame the roll is unfinished.
			this.scoreLabel.step();
			if (!this.scoreLabel.isRollFinished()) {
				ZFQZumaGame.SOUND_POOL.play(21, 0.5f);
			}
			// The star timeline waits for the roll to end, so stars follow the count-up.
			if ((this.scoreLabel.isRollFinished()) && (this.starTimeline.isPaused())) {
				this.starTimeline.resume();
			}
		}
		if (labelsVisible) {
			this.scoreLabel.draw(this.layout.getBatch());
		}
		this.layout.endBatch();

	}

	@Override
	public void resize(int width, int height) {
	}

	public void setGameMode(String gameMode) {
		this.gameMode = gameMode;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	@Override
	public void show() {
		// Input is off for the whole entrance; a completion listener restores it.
		Gdx.input.setInputProcessor(null);
		// gameMode must be set before show, because it is dereferenced here.
		this.challengeMode = this.gameMode.equals("challenge");
		this.currentLayout = this.layout;
		this.nativeAdShown = false;
		PassScreen.showCount++;
		if (PassScreen.showCount == 2) {
			ZFQZumaGame.actionResolver.showRate();
		} else if (ZFQZumaGame.actionResolver.isNativeAd()) {
			this.nativeAdShown = true;
		}
		if (ZFQZumaGame.actionResolver.isNativeAd() && ZFQZumaGame.actionResolver.getNativeWithNgs()) {
			this.nativeAdShown = true;
		}
		ArrayList<UiSprite> sprites;
		if (this.nativeAdShown) {
			LoadScreen.showNativeAd(this.nadWidth, this.nadHeight, this.nadX, this.nadY);
			sprites = this.currentLayout.getGroup(3);
		} else {
			sprites = this.currentLayout.getSprites();
		}
		// On the first show() there is nothing to kill. Afterwards both timelines and any leftover
		// tweens are stopped before new ones are built.
		if (this.starTimeline != null) {
			this.starTimeline.kill();
			this.entranceTimeline.kill();
			this.currentLayout.getTweenManager().killAll();
		}
		this.starTimeline = Timeline.createParallel();
		this.labelsVisible = false;
		this.entranceTimeline = Timeline.createSequence();
		this.entranceTimeline.beginParallel();
		for (UiSprite sprite : sprites) {
			// In challenge mode "top" does not slide, because it is moved off screen to -1000
			// below; "BackBlack" never slides.
			if (!this.challengeMode || !sprite.getName().equals("top")) {
				if (!sprite.getName().equals("BackBlack")) {
					if (!this.nativeAdShown) {
						float x = sprite.getShouldX();
						this.entranceTimeline.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
						sprite.setX(x + 600.0f);
					} else {
						float x = sprite.getShouldX();
						this.entranceTimeline.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(Back.OUT));
						sprite.setX(x - 100.0f);
					}
				}
			}
		}
		this.entranceTimeline.end();
		this.entranceTimeline.beginSequence();

		int[] levelScores = GameSettings.getInstance().getArray(this.gameMode);
		// Clamped only from above: level 12 with 10 stored scores becomes 10, so the label and
		// index use 10.
		if (this.levelNumber > levelScores.length) {
			this.levelNumber = levelScores.length;
		}
		this.levelLabel.setValue(this.levelNumber, false);
		// The label's y follows the digit count: 1–9 gives 670, 10–99 gives 678, and 100 or more
		// gives 686.
		if (this.levelNumber < 10) {
			this.levelLabel.setPosition(380, 670);
		} else if (this.levelNumber < 100) {
			this.levelLabel.setPosition(380, 678);
		} else {
			this.levelLabel.setPosition(380, 686);
		}
		ZFQZumaGame.actionResolver.finishGame(this.levelNumber);
		// The best score is read before the new score may overwrite it at the end of show().
		int bestScore = levelScores[this.levelNumber - 1];
		int currentScore = ScoreBoard.getScore();
		// One coin per full 100 points, so 2550 gives 25, plus ScoreBoard's bonus gold.
		int coins = ScoreBoard.getScore() / 100;
		GameSettings.getInstance().addGold(coins + ScoreBoard.getBonusGold());
		this.bestLabel.setValue(bestScore, false);
		this.bonusLabel1.setValue(ScoreBoard.getFirstBonus(), false);
		this.bonusLabel2.setValue(ScoreBoard.getSecondBonus(), false);
		this.bonusLabel3.setValue(ScoreBoard.getThirdBonus(), false);
		// Setting 0 first and then the score with true gives the count-up that render steps from
		// zero.
		this.scoreLabel.setValue(0, false);
		this.scoreLabel.setValue(ScoreBoard.getScore(), true);
		this.layout.findSprite("star1");
		this.layout.findSprite("star2");
		this.layout.findSprite("star3");
		if (this.challengeMode) {
			this.layout.findSprite("top").setX(-1000.0f);
			int[] levelStars = GameSettings.getInstance().getArray("challengestar");
			// star thresholds relative to the level's target score
			int threeStars = (int)(this.targetScore * 1.15f);
			int twoStars = (int)(this.targetScore * 1.08f);
			// With targetScore 1000, threeStars is 1150 and twoStars is 1080; a score of 1100
			// writes 1, then 2, but not 3.
			this.starTimeline.beginSequence();
			// The stored count is read before the overwrites so the max below can keep it.
			int earned = levelStars[this.levelNumber - 1];
			// Any score of 0 or more earns at least one star.
			if (ScoreBoard.getScore() >= 0) {
				levelStars[this.levelNumber - 1] = 1;
			}
			if (ScoreBoard.getScore() >= twoStars) {
				levelStars[this.levelNumber - 1] = 2;
			}
			if ((ScoreBoard.getScore() >= threeStars) && (levelStars.length >= this.levelNumber)) {
				levelStars[this.levelNumber - 1] = 3;
			}
			// A lower result keeps the stars already earned.
			levelStars[this.levelNumber - 1] = Math.max(earned, levelStars[this.levelNumber - 1]);
			GameSettings.getInstance().saveArray("challengestar");
			this.layout.getTweenManager().add(this.starTimeline);
			// Added, then paused; render resumes it once the score roll ends.
			this.starTimeline.pause();
			Timeline challengeTimeline = entranceTimeline
                    .setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new PassScreenChallengeListener(this));
			this.layout.getTweenManager().add(challengeTimeline);
		} else {
			Timeline normalTimeline = this.entranceTimeline
                    .setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new PassScreenNormalListener(this));
			this.layout.getTweenManager().add(normalTimeline);
		}
		this.bestLabel.setValue(bestScore, false);
		// The best score is written only when strictly higher; an equal score leaves it unchanged.
		if (currentScore > bestScore) {
			GameSettings.getInstance().setArrayValue(this.gameMode, this.levelNumber - 1, currentScore);
		}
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
		this.layout.dispose();
	}

	@Override
	public void onSpriteClick(UiSprite sprite) {
		if (sprite.getName().equals("back")) {
			ZFQZumaGame.actionResolver.nativeAdHide();
			if (this.challengeMode) {
				game.returnTo("re_challenge");
			} else {
				game.returnTo("re_menu");
			}
			ZFQZumaGame.SOUND_POOL.play(18);
		} else if (sprite.getName().equals("restart1")) {
			game.restartLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		} else if (sprite.getName().equals("next1")) {
			game.nextLevel();
			ZFQZumaGame.SOUND_POOL.play(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	}

	/**
	 * Stored as a float so the 1.15 and 1.08 multipliers in show() apply before truncation.
	 */
	public void setTargetScore(int score) {
		this.targetScore = score;
	}

}
