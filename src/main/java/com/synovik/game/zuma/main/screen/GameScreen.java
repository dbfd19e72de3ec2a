/*
 * Runs one stage of the ball-shooting game. The constructor builds the camera, six layer batches,
 * HUD labels, the progress bar and the pause button, then loadLevel creates the Level, the frog
 * and one GameEngine per rail inside the shared EngineGroup. render advances frog, engines,
 * progress and effects only while state is RUNNING, draws every frame regardless, and renders the
 * overlay that matches the current state last. Engine callbacks and overlay actions move state
 * between RUNNING and the overlays, and setScreens must be called before render reaches an overlay
 * state, before pause and before dispose, since those use the overlay fields.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.EffectManager;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.LabelAlign;
import com.my.ui.core.tool.PageScrollBar;
import com.my.ui.core.tool.ProgressBar;
import com.my.ui.core.tool.ProgressMode;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineGroup;
import com.synovik.game.zuma.lib.engine.EngineListener;
import com.synovik.game.zuma.lib.engine.EngineState;
import com.synovik.game.zuma.lib.engine.GameController;
import com.synovik.game.zuma.lib.engine.GameEngine;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.frog.Frog;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.map.MapStage;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.score.Score;
import com.synovik.game.zuma.main.trigger.Trigger;

import java.util.ArrayList;

public final class GameScreen
  implements Screen, EngineListener, GameController
{
  public BackScreen gameOverScreen;
  Frog frogController;
  private Level level;
  private OverScreen levelFailedScreen;
  PauseScreen pauseScreen;
  private PassScreen levelCompleteScreen;
  private MapStage mapView;
  /**
   * There is one batch per draw layer; render passes the layer index to every engine, so each
   * layer is batched on its own.
   */
  private SpriteBatch[] layerBatches = new SpriteBatch[6];
  EngineGroup engin = new EngineGroup();
  /**
   * render reads this against GameState constants to decide whether the world updates and which
   * overlay is drawn.
   */
  int state = GameState.RUNNING;
  /**
   * This is the sum of every engine's total ball count for the current level; the non-challenge
   * progress bar uses it as its maximum.
   */
  private int totalBalls = 0;
  /**
   * This holds the stage group of the stage the screen was built for; onNextStage asks the
   * navigator to reload when the next stage falls in another group.
   */
  private int loadedGroup = 0;
  /**
   * TargetScoreListener checks the score against this threshold; challenge mode replaces it with
   * level.countBalls().
   */
  float targetScore = 10.0F;
  private int frameProgress = 0;
  int soundIndex = 0;
  /**
   * GameInputAdapter sets this on touchDown when the press lands on the frog.
   */
  boolean dragging = false;
  
  private final InputProcessor inputHandler = new GameInputAdapter(this);
  private ScreenNavigator screenManager;
  private int startStage;
  private String gameMode;
  private AssetPack uiSkin;
  OrthographicCamera camera;
  private InputMultiplexer inputMultiplexer;
  private AssetPack stageSkin;
  private PageScrollBar levelNumberLabel;
  private PageScrollBar scoreLabel;
  private PageScrollBar targetScoreLabel;
  private SpriteBatch spriteBatch;
  private Sprite leftPane;
  private Sprite challengePane;
  private boolean challengeMode;
  private ProgressBar progressBar;
  UiSprite pauseButton;
  private SoundPlayer soundEffects;
  Trigger trigger;
  
  public GameScreen(ScreenNavigator navigator, AssetPack stageAssets, AssetPack uiAssets, int stage, String mode)
  {
    this.screenManager = navigator;
    this.startStage = stage;
    this.gameMode = mode;
    this.uiSkin = uiAssets;
    this.camera = new OrthographicCamera(GameSettings.designWidth, GameSettings.designHeight);
    this.camera.position.set(GameSettings.designWidth / 2.0F, GameSettings.designHeight / 2.0F, 0.0F);
    this.camera.update();
    // fixed viewport size for the play field
    this.camera.viewportWidth = 518.4F;
    this.camera.viewportHeight = 864.00006F;
    
    // With the 518.4 x 864.00006 viewport this centres the camera at x = 240 + (240 - 259.2) - 20
    // = 200.8 and y = 400 + (400 - 432.00003) = 367.99997, shifting the view left and down from
    // the design centre.
    this.camera.position.set(240.0F + (240.0F - this.camera.viewportWidth / 2.0F) + -20.0F, 400.0F + (400.0F - this.camera.viewportHeight / 2.0F), 0.0F);
    this.camera.normalizeUp();
    // The update must come before the loop below, because each batch copies camera.combined, which
    // is only recomputed here.
    this.camera.update();
    
    this.loadedGroup = Level.getStageNumber(stage);
    for (int i = 0; i < 6; i++)
    {
      this.layerBatches[i] = new SpriteBatch(200);
      this.layerBatches[i].setProjectionMatrix(this.camera.combined);
    }
    this.inputMultiplexer = new InputMultiplexer();
    this.stageSkin = stageAssets;
    this.levelNumberLabel = uiAssets.getScrollBar("StageScore");
    this.scoreLabel = uiAssets.getScrollBar("StageScore");
    this.targetScoreLabel = uiAssets.getScrollBar("StageScore");
    this.levelNumberLabel.prepare();
    this.scoreLabel.prepare();
    this.targetScoreLabel.prepare();
    this.spriteBatch = new SpriteBatch(100);
    
    this.leftPane = stageAssets.getSprite("stage", "pane1");
    this.challengePane = stageAssets.getSprite("stage", "pane");
    this.challengeMode = mode.equals("challenge");
    stageAssets.getSprite("stage", "right");
    
    Sprite progressSprite = stageAssets.getSprite("stage", "progress");
    progressSprite.setScale(0.86F);
    
    if (this.challengeMode)
    {
      PageScrollBar timeLabel = uiAssets.getScrollBar("TimeScore");
      PageScrollBar countLabel = uiAssets.getScrollBar("TimeScore");
      timeLabel.prepare();
      timeLabel.setAlign(LabelAlign.LEFT);
      timeLabel.setIcon(uiAssets.getSprite("effort", "colon"), LabelAlign.LEFT);
      countLabel.prepare();
      countLabel.setAlign(LabelAlign.LEFT);
      // In challenge mode the bar carries count and time labels and notifies TargetScoreListener,
      // which checks the score against targetScore.
      this.progressBar = new ProgressBar(progressSprite, countLabel, timeLabel);
      this.progressBar.setListener(new TargetScoreListener(this));
    }
    else
    {
      this.progressBar = new ProgressBar(null, progressSprite);
    }
    this.progressBar.setBounds(-50.0F, -69.0F, 60.0F, 33.0F, 96.0F, 92.0F);
    
    this.pauseButton = new UiSprite(stageAssets.getSprite("stage", "pause"));
    UiSprite pressedSprite = new UiSprite(stageAssets.getSprite("stage", "pause"));
    this.pauseButton.setClickSprite(pressedSprite);
    this.pauseButton.setPosition(390.0F, -38.0F);
    pressedSprite.setPosition(390.0F, -38.0F);
    
    // It is created before loadLevel, which hands it to the frog and to every engine.
    this.soundEffects = new ScreenSoundEffects();
    this.trigger = new Trigger(uiAssets);
    this.currentStage = stage;
    // loadLevel needs the camera, labels, sound player and trigger set above, and it creates
    // mapView, which the multiplexer registers next.
    loadLevel(stage);
    Ball.soundPlayer = this.soundEffects;
    // The game input adapter goes first, so the map stage only receives touch events the adapter
    // does not consume.
    this.inputMultiplexer.addProcessor(this.inputHandler);
    this.inputMultiplexer.addProcessor(this.mapView.getStage());
    
    this.scoreLabel.setPosition(245.0F, 12.0F);
    this.scoreLabel.setIcon(null, LabelAlign.RIGHT);
    this.levelNumberLabel.setPosition(425.0F, 720.0F);
    this.levelNumberLabel.setIcon(stageAssets.getSprite("stage", "lv"), LabelAlign.LEFT);
    this.targetScoreLabel.setPosition(325.0F, 12.0F);
    this.targetScoreLabel.setIcon(null, LabelAlign.RIGHT);
  }
  
  
  /**
   * Builds everything for one stage and replaces what an earlier call made: engines are cleared
   * and the old map stage is disposed before new ones are created, so onNextStage can call it
   * again on the same screen.
   */
  private void loadLevel(int stage) {
	    // number of ball colours depends on the stage
	    if (stage <= 3) {
	      Ball.colorCount = 4; }
	    else if (stage <= 10) {
	      Ball.colorCount = 4;
	    } else if (stage <= 24) {
	      Ball.colorCount = 5;
	    } else {
	      Ball.colorCount = 6;
	    }
	    // Stages above 70 are capped at five colours, and the single-stage overrides below win
	    // over both rules; stage 127, for example, ends with three.
	    if ((stage > 70) && (Ball.colorCount > 5)) {
	      Ball.colorCount = 5;
	    }
	    
	    if ((stage == 45) || (stage == 57) || (stage == 128)) {
	      Ball.colorCount = 4;
	    }
	    
	    if ((stage == 79) || (stage == 56)) {
	      Ball.colorCount = 3;
	    }
	    
	    if ((stage == 127) || (stage == 140) || (stage == 141)) {
	      Ball.colorCount = 3;
	    }
	    
	  
	    
	    this.level = new Level(stage);
	    this.levelNumberLabel.setValue(this.level.getLevelNumber(), false);
	    this.frogController = this.level.createFrog();
	    this.frogController.setCamera(this.camera);
	    this.frogController.setAssets(this.uiSkin);
	    this.frogController.setEngine(this.engin);
	    this.frogController.setSoundPlayer(this.soundEffects);
	    // Drops the engines of any previous level before the new ones are added.
	    this.engin.clear();
	    
	    ArrayList<Rail> rails = this.level.loadRails(stage);
	    // Multi-rail levels below stage 48 lose one colour: with two rails, stage 30 goes from 6
	    // to 5 and stage 20 from 5 to 4. This runs before any GameEngine is built, so every engine
	    // sees the final count.
	    if (rails.size() > 1) {
	      if ((stage < 48) && (Ball.colorCount > 2)) {
	        Ball.colorCount -= 1;
	      }
	    }
	    if (this.mapView != null) {
	      this.mapView.dispose();
	    }
	    this.mapView = new MapStage(this, this.stageSkin, this.level.getMapPath());
	    this.totalBalls = 0;
	    boolean challenge = this.gameMode.equals("challenge");
	    for (Rail rail : rails)
	    {
	      rail.setRailCount(rails.size());
	      
	      // The engine config receives how many whole balls fit on the rail, which is the rail
	      // length divided by Ball.SIZE and truncated to int.
	      GameEngine engine = new GameEngine(rail, this.frogController, this.soundEffects, this.trigger, this.engin, this.level.createEngineConfig(stage, rails.size(), (int)(rail.getLength() / Ball.SIZE), challenge), this.stageSkin.getSprite("stage", "intostar"));
	      
	      engine.setListener(this);
	      this.engin.add(engine);
	      this.totalBalls += engine.getStats().getTotal();
	      this.mapView.addRail(rail);
	    }
	    // Sound, score and effects are reset after the engines exist and before the frog starts,
	    // so a reloaded level begins at zero score.
	    this.soundEffects.reset();
	    Score.reset();
	    EffectManager.getInstance().clear();
	    this.frogController.start();
	    
	    initProgress(challenge);
	  }
	  
private int currentStage;
	  /**
	   * Challenge mode restarts the timer and uses the level's ball count as the target, while
	   * normal mode measures progress against totalBalls, which loadLevel must have summed first.
	   */
	  private void initProgress(boolean challenge)
	  {
	    if (challenge)
	    {
	      this.progressBar.reset();
	      this.progressBar.startTimer();
	      this.targetScore = this.level.countBalls();
	      this.targetScoreLabel.setValue((int)this.targetScore, false);
	    }
	    else
	    {
	      this.progressBar.setMax(this.totalBalls);
	    }
	    this.progressBar.setMode(ProgressMode.NORMAL);
	  }
    
  
	/**
	 * Besides storing the four overlays, this copies challengeMode into the level-failed and pause
	 * overlays.
	 */
	public final void setScreens(BackScreen gameOver, OverScreen levelFailed, PauseScreen pause, PassScreen levelComplete)
	{
		this.levelFailedScreen = levelFailed;
		this.gameOverScreen = gameOver;
		this.pauseScreen = pause;
		this.levelCompleteScreen = levelComplete;
		this.levelFailedScreen.challengeMode = this.challengeMode;
		this.pauseScreen.challengeMode = this.challengeMode;
	}

	@Override
	public final void render(float delta)
	{
		ArrayList<GameEngine> engines = this.engin.getEngines();
		if (this.state == GameState.RUNNING)
		{
			this.progressBar.update(delta);
			this.frogController.update(delta);
			this.engin.update(delta);
			this.frameProgress = 0;
			for (int i = 0; i < engines.size(); i++)
			{
				engines.get(i).update(delta);
				// Progress is rebuilt from zero each frame as the sum over all engines.
				this.frameProgress += engines.get(i).getStats()
						.getProgress();
			}
			this.progressBar.setProgress(this.frameProgress);
			EffectManager.update(delta);
			this.scoreLabel.scrollTo(Score.getScore());
			// The state check stops showLevelFailed from firing again each frame. It also waits for
			// running effects to finish.
			if ((this.engin.getState() == EngineState.STAGE_CLEAR)
					&& (EffectManager.isFinished()) && (this.state != GameState.STAGE_CLEAR))
				showLevelFailed();
			// The same guard applies to the time-up state, which opens the level-complete overlay.
			if ((this.engin.getState() == EngineState.TIME_UP)
					&& (EffectManager.isFinished()) && (this.state != GameState.TIME_UP))
				showLevelComplete();
		}
		this.spriteBatch.setProjectionMatrix(this.camera.combined);
		this.mapView.update(delta);
		// Engines draw in two passes over all six layers with the map background drawn between
		// them, so pass 1 lies under the background and pass 2 above it.
		for (int j = 1; j <= 2; j++)
		{
			for (int k = 0; k < 6; k++)
			{
				this.layerBatches[k].setProjectionMatrix(this.camera.combined);
				this.layerBatches[k].begin();
				for (int m = 0; m < engines.size(); m++)
					engines.get(m).draw(this.layerBatches[k],
							j, k, delta);
				this.layerBatches[k].end();
			}
			if (j == 1)
				this.mapView.drawBackground();
		}
		this.mapView.drawForeground();
		this.frogController.draw(this.layerBatches, delta);
		// The HUD is drawn with the map stage's camera, and the effects after it go back to the
		// game camera.
		this.spriteBatch.setProjectionMatrix(this.mapView.getCamera().combined);
		this.spriteBatch.begin();
		this.spriteBatch.enableBlending();
		this.progressBar.draw(this.spriteBatch);
		this.pauseButton.draw(this.spriteBatch);
		// Pane and score label positions are set every frame because the two modes place the score
		// label differently.
		if (this.challengeMode)
		{
			this.leftPane.setPosition(-300.0F, 10.0F);
			this.challengePane.setPosition(220.0F, -80.0F);
			this.scoreLabel.setPosition(245.0F, 12.0F);
			this.challengePane.draw(this.spriteBatch);
			this.targetScoreLabel.draw(this.spriteBatch);
		}
		else
		{
			this.levelNumberLabel.draw(this.spriteBatch);
			this.leftPane.setPosition(235.0F, -80.0F);
			this.scoreLabel.setPosition(285.0F, 12.0F);
			this.leftPane.draw(this.spriteBatch);
		}
		this.scoreLabel.draw(this.spriteBatch);
		this.spriteBatch.end();
		this.spriteBatch.setProjectionMatrix(this.camera.combined);
		this.spriteBatch.begin();
		EffectManager.draw(this.spriteBatch);
		this.spriteBatch.end();
		// The overlay is drawn last so it covers the world and HUD, which keep drawing underneath
		// while paused.
		if (this.state == GameState.PAUSED)
			this.pauseScreen.render(delta);
		else if (this.state == GameState.STAGE_CLEAR)
			this.levelFailedScreen.render(delta);
		else if (this.state == GameState.GAME_OVER)
			this.gameOverScreen.render(delta);
		else if (this.state == GameState.TIME_UP)
			this.levelCompleteScreen.render(delta);
	}
	
	  
	/**
	 * Hands input back to the game multiplexer and sets the engine group to PLAYING again.
	 */
	public final void resumeGame() {
		this.state = GameState.RUNNING;
		this.engin.setState(EngineState.PLAYING);
		Gdx.input.setInputProcessor(this.inputMultiplexer);
	}
	
	  
	/**
	 * Setting STAGE_CLEAR makes render show levelFailedScreen from then on and stops the guard in
	 * render from calling this again.
	 */
	private void showLevelFailed() {
		this.state = GameState.STAGE_CLEAR;
		this.levelFailedScreen.setScore(Score.getScore());
		this.levelFailedScreen.show();
	}
	
	/**
	 * This is public because ActionCallbackListener calls it when the challenge target trigger
	 * fires; the overlay receives the current stage number and the level's ball count.
	 */
	public final void showLevelComplete() {
		this.state = GameState.TIME_UP;
		this.levelCompleteScreen.setLevelNumber(this.currentStage);
		this.levelCompleteScreen.setTargetScore(this.level.countBalls());
		this.levelCompleteScreen.show();
	}

	@Override
	public final void resize(int width, int height) {
		// Keeps the constructor's fixed 518.4 x 864.00006 viewport whatever width and height are.
		this.camera.project(new Vector3(864.00006F, 518.4F, 0.0F));
		this.camera.viewportWidth = 518.4F;
		this.camera.viewportHeight = 864.00006F;
		this.camera.update();
		this.mapView.updateViewport();
	}
	
	  
	// alternates the background music every five levels
	private void selectMusic() {
		// Level 7 gives 7 % 10 = 7 and track 1, while level 12 gives 2 and track 0.
		int i = this.level.getLevelNumber() % 10;
		if (i < 5)
			this.soundIndex = 0;
		else
			this.soundIndex = 1;
	}
    
	@Override
	public final void show() {
		selectMusic();
		Gdx.input.setInputProcessor(this.inputMultiplexer);
		ZFQZumaGame.SOUND_POOL.playMusic(this.soundIndex);
		if (ZFQZumaGame.actionResolver != null)
			ZFQZumaGame.actionResolver.hidePause();
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
		// Only a running game is paused by the platform, and rateEnabled is false here, unlike a
		// press on the pause button.
		if (this.state == GameState.RUNNING) {
			this.state = GameState.PAUSED;
			this.pauseScreen.rateEnabled = false;
			this.pauseScreen.show();
		}
	}

	@Override
	public final void resume() {
		ZFQZumaGame.SOUND_POOL.playMusic(this.soundIndex);
	}

	@Override
	public final void dispose() {
		// The overlays released below must have been supplied through setScreens.
		for (GameEngine engine : this.engin.getEngines()) {
			engine.dispose();
		}
		for (int i = 0; i < this.layerBatches.length; i++) {
			this.layerBatches[i].dispose();
		}
		this.mapView.dispose();
		this.spriteBatch.dispose();
		this.levelFailedScreen.dispose();
		this.gameOverScreen.dispose();
		this.pauseScreen.dispose();
		this.levelCompleteScreen.dispose();
		this.trigger.dispose();
	}

	@Override
	public final void openStageClear() {
		this.screenManager.NewScreen(this.levelFailedScreen);
	}

	@Override
	public final void onResume() {
		this.state = GameState.RUNNING;
		show();
	}

	@Override
	public final void onRestart() {
		// Restart keeps the current Level and engines: each engine restarts in place, progress is
		// set up again, and the engine group's state becomes RESTART last, after frog and effects
		// are reset.
		this.state = GameState.RUNNING;
		Score.reset();
		show();
		for (GameEngine gameEngine : this.engin.getEngines()) {
			gameEngine.restart();
		}
		initProgress(this.gameMode.equals("challenge"));
		this.frogController.reset();
		EffectManager.reset();
		this.soundEffects.reset();
		this.frogController.start();
		
		this.engin.setState(EngineState.RESTART);
	}

	@Override
	public final void onClick(String name) {
		// Music stops before the navigator handles the named event.
		ZFQZumaGame.SOUND_POOL.stopMusic();
		this.screenManager.ScreenClickEvent(name);
	}

	  @Override
	  public final void onNextStage() {
		    // Stage 192 in normal mode becomes 193, exceeds the last stage and wraps to 1;
		    // challenge mode runs to 240.
		    this.currentStage += 1;
		    selectMusic();
		    
		    int lastStage = 192;
		    if (this.challengeMode)
		      lastStage = 240;
		    if (this.currentStage > lastStage) {
		      this.currentStage = 1;
		    }
		    if (this.currentStage <= lastStage)
		    {
	      // A stage in another group, or one at least LOAD_SIZE stages past the starting stage, is
	      // handed to the navigator to reload; otherwise the level is rebuilt on this screen.
	      if (this.loadedGroup != Level.getStageNumber(this.currentStage)) {
	        this.screenManager.reloadStage(this.gameMode, this.currentStage, this.currentStage + ZFQZumaGame.LOAD_SIZE);
	      } 
	      else if (this.currentStage >= this.startStage + ZFQZumaGame.LOAD_SIZE) {
	        this.screenManager.reloadStage(this.gameMode, this.currentStage, this.currentStage + ZFQZumaGame.LOAD_SIZE);
	      } else {
	        for (GameEngine engine : this.engin.getEngines()) {
	          engine.clear();
	        }
	        this.frogController.clear();
	        // The old map stage is removed before loadLevel disposes and replaces mapView, then
	        // the new stage is registered in its place.
	        this.inputMultiplexer.removeProcessor(this.mapView.getStage());
	        loadLevel(this.currentStage);
	        this.inputMultiplexer.addProcessor(this.mapView.getStage());
	        this.soundEffects.reset();
	        this.frogController.start();
	        this.state = GameState.RUNNING;
	        show();
	      }
	    }
	  }

	  @Override
	  public final void onGameOver() {
	    this.state = GameState.GAME_OVER;
	    this.gameOverScreen.show();
	  }

	  @Override
	  public final void onStageClear() {
	    showLevelFailed();
	  }
	/**
	 * These wrappers delegate to the callbacks above; leaveBackScreen leads to showLevelFailed.
	 */
	public final void restartLevel() { onRestart(); }
	public final void nextLevel() { onNextStage(); }
	public final void returnTo(String event) { onClick(event); }
	public final void leaveBackScreen() { showLevelFailed(); }
}
