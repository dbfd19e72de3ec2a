package com.synovik.game.zuma.main.screen;

import java.util.ArrayList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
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

/**
 * Level-complete screen. It awards gold, stores a new best score and rolls the score counter. In
 * challenge mode it also records 1 to 3 stars for the level.
 */
public final class PassScreen implements Screen, SpriteClickListener {

	/**
	 * False while the entrance runs. The callbacks set it true, which lets render draw the labels
	 * and roll the score.
	 */
	boolean buttonsActive;
	/**
	 * Shared with OverScreen. It counts result-screen shows and is reset to 0 by the entrance
	 * callbacks once it reaches 2.
	 */
	public static int showCount = 0;
	boolean nativeAdShown;
	final int nadX;
	final int nadY;
	final int nadWidth;
	final int nadHeight;
	ScreenLayout currentLayout;
	private float targetScore;
	Timeline starTimeline;
	Timeline entranceTimeline;
	boolean challengeMode;
	private PageScrollBar bestLabel;
	private String levelId;
	private int levelNumber;
	private PageScrollBar levelLabel;
	private PageScrollBar bonusLabel1;
	private PageScrollBar bonusLabel3;
	private PageScrollBar bonusLabel2;
	private PageScrollBar starRating;
	private GameController game;
	ScreenLayout layout;
	private com.badlogic.gdx.graphics.Camera batch;

	public PassScreen(GameController zumaGame, AssetPack assetPack) {
		this.buttonsActive = true;
		this.nativeAdShown = false;
		this.nadX = 400;
		this.nadY = 262;
		this.nadWidth = 193;
		this.nadHeight = 125;
		this.targetScore = 0.0f;
		this.game = zumaGame;
		this.batch = UiContext.getInstance().getGraphics();

		this.layout = new ScreenLayout("data/sc/lt/pass_screen.lt", this.batch, assetPack);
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
		
		this.starRating = assetPack.createScrollBar("Cyan");
		this.starRating.setStyle(LabelStyle.DETAIL);
		this.starRating.setPosition(208, 385);
		this.starRating.layout();
	}

	@Override
	public void render(float delta) {
		this.layout.renderContent(delta);
		this.layout.beginBatch();
		if (buttonsActive) {
			this.bestLabel.draw(this.layout.getBatch());
			this.bonusLabel1.draw(this.layout.getBatch());
			this.bonusLabel2.draw(this.layout.getBatch());
			this.bonusLabel3.draw(this.layout.getBatch());
			this.levelLabel.draw(this.layout.getBatch());
			// The roll advances once per frame, and sound 21 plays every frame until it finishes.
			this.starRating.step();
			if (!this.starRating.isRollFinished()) {
				ZFQZumaGame.SOUND_POOL.play(21, 0.5f);
			}
			// The star timeline is touched only after the score roll has finished.
			if ((this.starRating.isRollFinished()) && (this.starTimeline.isPaused())) {
				this.starTimeline.resume();
			}
		}
		if (buttonsActive) {
			this.starRating.draw(this.layout.getBatch());
		}
		this.layout.endBatch();

	}

	@Override
	public void resize(int width, int height) {
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	@Override
	public void show() {
		// Input is cut off until the entrance callback hands it back to the layout.
		Gdx.input.setInputProcessor(null);
		// levelId must be set before show, because it is dereferenced here.
		this.challengeMode = this.levelId.equals("challenge");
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
			LoadScreen.showNad(400.0f, 262.0f, 193.0f, 125.0f);
			sprites = this.currentLayout.getGroup(3);
		} else {
			sprites = this.currentLayout.getSprites();
		}
		// Both timelines are created together, so a non-null starTimeline means the previous
		// show's pair needs clearing.
		if (this.starTimeline != null) {
			this.starTimeline.kill();
			this.entranceTimeline.kill();
			this.currentLayout.getTweenManager().killAll();
		}
		this.starTimeline = Timeline.createParallel();
		this.buttonsActive = false;
		this.entranceTimeline = Timeline.createSequence();
		this.entranceTimeline.beginParallel();
		for (UiSprite sprite : sprites) {
			// In challenge mode the "top" sprite is not animated; it is moved off to x -1000
			// further down.
			if (!this.challengeMode || !sprite.getName().equals("top")) {
				if (!sprite.getName().equals("BackBlack")) {
					if (!this.nativeAdShown) {
						float x = sprite.getShouldX();
						this.entranceTimeline.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
						sprite.setX(x + 600.0f);
					} else {
						float x = sprite.getShouldX();
						this.entranceTimeline.push(Tween.to(sprite, 3, 0.8f).target(x, sprite.getY()).ease(aurelienribon.tweenengine.equations.Back.OUT));
						sprite.setX(x - 100.0f);
					}
				}
			}
		}
		this.entranceTimeline.end();
		this.entranceTimeline.beginSequence();

		int[] levelScores = GameSettings.getInstance().getArray(this.levelId);
		// Clamped so the index below stays inside the array. levelNumber must still be at least 1.
		// For example, level 12 with 10 entries reads index 9.
		if (this.levelNumber > levelScores.length) {
			this.levelNumber = levelScores.length;
		}
		this.levelLabel.setValue(this.levelNumber, false);
		if (this.levelNumber < 10) {
			this.levelLabel.setPosition(380, 670);
		} else if (this.levelNumber < 100) {
			this.levelLabel.setPosition(380, 678);
		} else {
			this.levelLabel.setPosition(380, 686);
		}
		ZFQZumaGame.actionResolver.finishGame(this.levelNumber);
		// This is read before any save, so it holds the previous best for this level.
		int totalScore = levelScores[this.levelNumber - 1];
		int currentScore = ScoreBoard.getScore();
		// Gold earned is score/100 rounded down plus bonus gold. For example, 2350 points with 5
		// bonus gives 28.
		int coins = (int)(ScoreBoard.getScore() / 100);
		GameSettings.getInstance().addGold(coins + ScoreBoard.getBonusGold());
		this.bestLabel.setValue(totalScore, false);
		this.bonusLabel1.setValue(ScoreBoard.getFirstBonus(), false);
		this.bonusLabel2.setValue(ScoreBoard.getSecondBonus(), false);
		this.bonusLabel3.setValue(ScoreBoard.getThirdBonus(), false);
		// Reset to 0 first so the counter rolls up from zero to the new score.
		this.starRating.setValue(0, false);
		this.starRating.setValue(ScoreBoard.getScore(), true);
		this.layout.findSprite("star1");
		this.layout.findSprite("star2");
		this.layout.findSprite("star3");
		if (this.challengeMode) {
			this.layout.findSprite("top").setX(-1000.0f);
			int[] levelScenores = GameSettings.getInstance().getArray("challengestar");
			// star thresholds relative to the level's target score
			int threeStars = (int)(this.targetScore * 1.15f);
			int twoStars = (int)(this.targetScore * 1.08f);
			this.starTimeline.beginSequence();
			// Each higher threshold overwrites the lower one. With targetScore 1000, 1080 gives 2
			// stars and 1150 gives 3, and any score of 0 or more gives at least 1. targetScore
			// must be set before show; at 0, every non-negative score earns 3 stars.
			int earned = levelScenores[this.levelNumber - 1];
			if (ScoreBoard.getScore() >= 0) {
				levelScenores[this.levelNumber - 1] = 1;
			}
			if (ScoreBoard.getScore() >= twoStars) {
				levelScenores[this.levelNumber - 1] = 2;
			}
			if ((ScoreBoard.getScore() >= threeStars) && (levelScenores.length >= this.levelNumber)) {
				levelScenores[this.levelNumber - 1] = 3;
			}
			// A lower result keeps the stars already earned.
			levelScenores[this.levelNumber - 1] = Math.max(earned, levelScenores[this.levelNumber - 1]);
			GameSettings.getInstance().saveArray("challengestar");
			Timeline timeLine = this.starTimeline;
			this.layout.getTweenManager().add(timeLine);
			this.starTimeline.pause();
			Timeline challengeTimeline = (Timeline)((Timeline)entranceTimeline
                    .setCallbackTriggers(8)).setCallback(new PassScreenChallengeListener(this));
			this.layout.getTweenManager().add(challengeTimeline);
		} else {
			Timeline normalTimeline = (Timeline)((Timeline)this.entranceTimeline
                    .setCallbackTriggers(8)).setCallback(new PassScreenNormalListener(this));
			this.layout.getTweenManager().add(normalTimeline);
		}
		// The label keeps the previous best. The new score is stored only when it is strictly
		// higher.
		this.bestLabel.setValue(totalScore, false);
		if (currentScore > totalScore) {
			GameSettings.getInstance().setArrayValue(this.levelId, this.levelNumber - 1, currentScore);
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

	public void setTargetScore(int score) {
		this.targetScore = score;
	}

}
