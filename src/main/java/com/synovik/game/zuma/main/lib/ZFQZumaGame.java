/*
 * Owns every screen and switches between them in answer to ScreenNavigator events. Each move
 * between the menus and a level goes through the one LoadScreen. A load call queues packs,
 * showScreen displays the loader, and when loading ends one of two LoadListeners runs. That
 * listener disposes the screens on the other side, builds new ones from the loaded packs and sets
 * the first of them. nextScreen must be set before a menu load, because it picks which menu the
 * menu listener opens. The static fields are shared with other classes: SOUND_POOL is set by the
 * menu listener, actionResolver comes from the constructor, and LOAD_SIZE may be lowered in
 * create.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameDirector;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.LoadListener;
import com.my.ui.core.tool.SoundPack;
import com.my.ui.core.tool.StageManager;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.GameEngine;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.map.MapStage;
import com.synovik.game.zuma.lib.prop.PropSpawner;
import com.synovik.game.zuma.main.screen.BackScreen;
import com.synovik.game.zuma.main.screen.LevelSelectScreen;
import com.synovik.game.zuma.main.screen.MainMenuScreen;
import com.synovik.game.zuma.main.screen.ModeSelectScreen;
import com.synovik.game.zuma.main.screen.ScreenNavigator;
import com.synovik.game.zuma.main.screen.AdventureScreen;
import com.synovik.game.zuma.main.screen.MenuScreen;
import com.synovik.game.zuma.main.screen.OverScreen;
import com.synovik.game.zuma.main.screen.PassScreen;
import com.synovik.game.zuma.main.screen.PauseScreen;
import com.synovik.game.zuma.main.screen.GameScreen;
import com.synovik.game.zuma.main.screen.HelpScreen;
import com.synovik.game.zuma.main.screen.MapScreen;

public class ZFQZumaGame extends Game implements ScreenNavigator {
	/**
	 * 声音对象
	 */
	public static SoundPack SOUND_POOL;
	/**
	 * 操作对象
	 */
	public static ActionResolver actionResolver = null;
	/**
	 * 总关卡数
	 */
	public static final int SUM_LEVEL = 72;
	/**
	 * 加载大小
	 */
	public static int LOAD_SIZE = 12;
	/**
	 * 显示没有Ad
	 */
	public static boolean showNoAds = true;
	/**
	 * 传奇
	 */
	public static boolean legend = false;
	/**
	 * 传奇
	 */
	public static boolean legend2 = false;
	/**
	 * 加载Loading Screen
	 */
	private LoadScreen loadScreen;
	/**
	 * 游戏内容
	 */
	GameScreen gameScreen;
	/**
	 * 主菜单
	 */
	MainMenuScreen mainScreen;
	/**
	 * 关卡
	 */
	LevelSelectScreen challengeLevelScreen;
	/**
	 * 冒险模式
	 */
	AdventureScreen adventureScreen;
	/**
	 * 帮助
	 */
	HelpScreen helpScreen;

	/**
	 * 包名
	 */
	private String packageNameString;
	/**
	 * 测试
	 */
	boolean debug = false;
	/**
	 * Ad
	 */
	private AdScreen adScreen;
	/**
	 * 显示屏幕
	 */
	int nextScreen = 0;
	/**
	 * 主菜单加载监听
	 */
	LoadListener menuLoadListener = new LoadListener() {

		@Override
		public void loadFinish(StageManager stageManager) {
			// pause uses SOUND_POOL whenever a GameScreen is showing.
			SOUND_POOL = stageManager.getSound("sound");
			AssetPack menu = stageManager.getAsset("menu");
			// The level's screen is disposed and the engine released before the menu screens are
			// built. gameScreen is set to null so that dispose skips it later.
			if (gameScreen != null) {
				gameScreen.dispose();
				GameEngine.release();
				gameScreen = null;
			}
			challengeLevelScreen = new LevelSelectScreen(ZFQZumaGame.this, menu);
			mainScreen = new MainMenuScreen(ZFQZumaGame.this, menu,
					showNoAds);
			helpScreen = new HelpScreen(ZFQZumaGame.this, menu);
			adventureScreen = new AdventureScreen(ZFQZumaGame.this, menu);
			// nextScreen selects the target: 0 is the main menu and 1 is level select. Any other
			// value leaves the load screen showing.
			if (nextScreen == 0)
				setScreen(mainScreen);
			if (nextScreen == 1)
				setScreen(challengeLevelScreen);
			// Hides the native ad that loadMenu may have placed once the menu is ready.
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	};
	/**
	 * 冒险、关卡加载监听
	 */
	LoadListener stageLoadListener = new LoadListener() {

		@Override
		public void loadFinish(StageManager stageManager) {
			// Each menu screen is disposed and set to null, which lets dispose skip it.
			if (challengeLevelScreen != null) {
				challengeLevelScreen.dispose();
				challengeLevelScreen = null;
			}
			if (mainScreen != null) {
				mainScreen.dispose();
				mainScreen = null;
			}
			if (helpScreen != null) {
				helpScreen.dispose();
				helpScreen = null;
			}
			if (adventureScreen != null) {
				adventureScreen.dispose();
				adventureScreen = null;
			}
			// A game screen that reloads a stage is disposed, and GameEngine released, as on the
			// way back to the menu.
			if (gameScreen != null) {
				gameScreen.dispose();
				GameEngine.release();
			}

			// These values were stored by loadStage on the same StageManager.
			String key = stageManager.getStageKey().toString();
			int stageIndex = stageManager.getStageIndex();
			AssetPack effect = stageManager.getAsset("effect");
			AssetPack stagePack = stageManager.getAsset("stage");

			// ball effect
			Ball.loadAssets(effect);
			// Rows 0 to 5 receive the sequences named Ball1 to Ball6. Each row is replaced by the
			// array that getFrames returns.
			int len = 6;
			Sprite[][] effectFrame = new Sprite[len][120];
			for (int i = 1; i <= len; i++) {
				effectFrame[i - 1] = effect.getFrames("Ball" + i);
			}

			Sprite[] flareFrame = new Sprite[len];
			for (int i = 0; i < len; i++) {
				// Index i holds frame ballst/sb(i+1), so sb1 through sb6.
				flareFrame[i] = effect.getFrame("ballst/sb" + (i + 1));
			}

			Ball.setFrames(effectFrame, flareFrame);

			// The engine is initialised after the ball frames are set and before the GameScreen
			// that uses it is built.
			GameEngine.initialize();

			gameScreen = new GameScreen(ZFQZumaGame.this, stagePack,
					effect, stageIndex, key);

			// The overlay screens share the stage pack and are handed to the game screen through
			// setScreens.
			PauseScreen pauseScreen = new PauseScreen(stagePack);
			OverScreen overScreen = new OverScreen(gameScreen, stagePack);
			PassScreen passScreen = new PassScreen(gameScreen, stagePack);
			passScreen.setGameMode(key);
			pauseScreen.setGame(gameScreen);

			BackScreen backScreen = new BackScreen(gameScreen, stagePack);

			gameScreen.setScreens(backScreen, overScreen, pauseScreen,
					passScreen);
			setScreen(gameScreen);

			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	};

	/**
	 * 初始化游戏
	 */

	public ZFQZumaGame(boolean renderDebug, ActionResolver actionResolver,
			String packageName, boolean isExclusive, boolean showNoAds) {
		// Stored statically so that other classes can read them. An exclusive build turns off the
		// MapStage overlay.
		ZFQZumaGame.showNoAds = showNoAds;
		if (isExclusive)
			MapStage.showOverlay = false;
		ZFQZumaGame.actionResolver = actionResolver;
		packageNameString = packageName;
	}

	/**
	 * 创造游戏
	 */
	@Override
	public void create() {

		// When the screen is 240 by 320, LOAD_SIZE drops from 12 to 3. This must happen before
		// any loadStage call reads it.
		if (Gdx.graphics.getWidth() == 240
				&& Gdx.graphics.getHeight() == 320)
			LOAD_SIZE = 3;

		// nextScreen 0 makes the first menu load open the main menu.
		loadScreen = new LoadScreen();
		setNextScreen(0);
		loadScreen.loadInit(menuLoadListener);
		setScreen(loadScreen);

		// Load preferences
		GameSettings.getInstance().loadPreferences(packageNameString);
		// Preferences are loaded before the arrays are sized. The 12 shop values then become
		// PropSpawner weights.
		GameSettings.getInstance().initArray("adventure", 193);
		GameSettings.getInstance().initArray("challenge", SUM_LEVEL + 1 + 168);
		GameSettings.getInstance()
				.initArray("challengestar", SUM_LEVEL + 1 + 168);

		GameSettings.getInstance().initArray("shop", 12);

		PropSpawner.setWeights(GameSettings.getInstance().getArray(
				"shop"));

		// AdScreen exists only in debug mode, and render draws it only under the same flag.
		if (debug)
			adScreen = new AdScreen(GameDirector.getInstance().getAdCamera());
	}

	/**
	 * Set Screen Show Information
	 * 
	 * @param screen
	 */
	public void setNextScreen(int screen) {
		nextScreen = screen;
	}


	/**
	 * 销毁游戏
	 */
	@Override
	public void dispose() {
		// Null entries are skipped, because each listener clears the screens of the side it
		// unloads.
		for (Screen screen : new Screen[] { mainScreen, helpScreen,
				challengeLevelScreen, adventureScreen, gameScreen })
			if (screen != null)
				screen.dispose();
		loadScreen.dispose();
	}

	/**
	 * 渲染游戏
	 */
	@Override
	public void render() {
		// Each frame clears to black and then renders the current screen with delta capped at 0.05
		// s. A 0.2 s stall therefore advances the screen by only 0.05 s.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

		// Render the view
		getScreen().render(Math.min(0.05f, Gdx.graphics.getDeltaTime()));

		if (debug) {
			// Render the view
			adScreen.render(Gdx.graphics.getDeltaTime());
		}
	}

	/**
	 * 暂停游戏
	 */
	@Override
	public void pause() {
		// Forward pause to view
		if (getScreen() instanceof GameScreen) {
			// Sounds are paused only while a GameScreen is current.
			SOUND_POOL.pauseAll();
			getScreen().pause();
		}
	}

	/**
	 * 重新开始
	 */
	@Override
	public void resume() {
		// Forward resume event to view
		if (getScreen() instanceof GameScreen) {
			getScreen().resume();
		}
	}

	@Override
	public void NewScreen(Screen newScreen) {

	}

	@Override
	public void ScreenClickEvent(String event) {

		// Unmatched events, and the empty branches for mode_level, load_finish and show_help, do
		// nothing.
		if (event.equals("splash_finish"))
			showScreen(mainScreen);
		else if (event.equals("mode_level")) {

		} else if (event.equals("load_finish")) {

		} else if (event.equals("over_menu")) {
			showScreen(mainScreen);
		} else if (event.equals("show_shop")) {
			if (ZFQZumaGame.actionResolver != null)
				ZFQZumaGame.actionResolver.notSupport();
		} else if (event.equals("re_menu")) {
			// setNextScreen picks what the menu load shows next: 0 is the main menu and 1 is
			// level select.
			setNextScreen(0);
			// The menus are rebuilt through the loader. The listener then opens the screen chosen
			// by nextScreen.
			loadScreen.loadMenu(menuLoadListener);
			showScreen(loadScreen);
		} else if (event.equals("re_challenge")) {
			setNextScreen(1);
			loadScreen.loadMenu(menuLoadListener);
			showScreen(loadScreen);
		} else if (event.equals("show_help"))
			;
		else if (event.equals("adventure_con")) {
			// Adventure always loads stage 0 with LOAD_SIZE as the count. Levels per stage are
			// reset after queuing and before the loader is shown.
			loadScreen.loadStage(stageLoadListener, "adventure", 0, LOAD_SIZE);
			Level.resetLevelsPerStage();
			showScreen(loadScreen);
		}
	}

	public void ScreenClickEventId(int id) {

	}

	public void gameBack() {
		// Only a GameScreen is resumed here. Any other screen is ignored.
		if (getScreen() instanceof GameScreen) {
			((GameScreen) getScreen()).resumeGame();
		}
	}

	@Override
	public void back() {
		// On back, the main menu and PauseScreen do nothing and a GameScreen is paused. The other
		// listed screens return to the main menu.
		if (getScreen() instanceof MainMenuScreen) {
		}else if (getScreen() instanceof LevelSelectScreen) {
			showScreen(mainScreen);
		} else if (getScreen() instanceof MapScreen) {
			showScreen(mainScreen);
		} else if (getScreen() instanceof ModeSelectScreen) {
			showScreen(mainScreen);
		} else if (getScreen() instanceof GameScreen) {
			getScreen().pause();
		} else if (getScreen() instanceof PauseScreen) {
		} else if (getScreen() instanceof HelpScreen) {
			showScreen(mainScreen);
		} else if (getScreen() instanceof MenuScreen) {
			showScreen(mainScreen);
		} else if (getScreen() instanceof AdventureScreen) {
			showScreen(mainScreen);
		}
	}
	
	@Override
	public void ScreenClickIdEvent(String event, int id) {
		// Id 0 opens adventure, and any other id opens level select.
		if (event.equals("main_hide"))
			if (id == 0)
				showScreen(adventureScreen);
			else
				showScreen(challengeLevelScreen);
		else if (event.equals("challenge")) {
			// The load count is LOAD_SIZE + id, so id 5 with LOAD_SIZE 12 gives 17.
			loadScreen.loadStage(stageLoadListener, "challenge", id, LOAD_SIZE
					+ id);
			Level.resetLevelsPerStage();
			showScreen(loadScreen);
		} else if (event.equals("help"))
			showScreen(helpScreen);
	}

	@Override
	public void reloadStage(String mode, int stageIndex, int loadCount) {
		// The mode, index and count are passed straight to the loader, as in the challenge event.
		loadScreen.loadStage(stageLoadListener, mode, stageIndex, loadCount);
		Level.resetLevelsPerStage();
		showScreen(loadScreen);
	}

	public void showScreen(Screen newScreen) {
		//显示广告
		if(ZFQZumaGame.actionResolver!=null) {
		  ZFQZumaGame.actionResolver.showAd();
		}
			
		if(!getScreen().equals(newScreen))
			setScreen(newScreen);
	}

	public boolean isMain() {
		// True only while the main menu is the current screen.
		return (getScreen() instanceof MainMenuScreen);
	}
}
