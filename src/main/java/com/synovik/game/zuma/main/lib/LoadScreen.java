/*
 * Shows a loading bar while a StageManager loads the packs queued by one of three entry points:
 * loadInit at start-up, loadMenu for the menus and loadStage for a level. Each entry point runs
 * init, which rebuilds the sprite batch from the main camera and drops the bar sprites, then
 * queues packs and the listener to notify. Each frame, render advances the StageManager. Once the
 * "load" pack is complete, it takes both bar regions from that pack and scales the second bar by
 * overall progress. The static showNativeAd records in nativeAdShown whether an ad was placed, and
 * render reads that to shift the bars.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.LoadListener;
import com.my.ui.core.tool.SoundPack;
import com.my.ui.core.tool.StageManager;
import com.my.ui.core.tool.GameDirector;
import com.synovik.game.zuma.lib.level.Level;

public class LoadScreen implements Screen {

	/**
	 * 是否显示有Ad
	 */
	private static boolean nativeAdShown = false;
	/**
	 * 挂载Ad
	 *
	 */
	public enum AD_DIR {
		/**
		 * 左
		 */
		LEFT, 
		/**
		 * 右
		 */
		RIGHT, 
		/**
		 * 中
		 */
		CENTER
	};
	/**
	 * 资源管理
	 */
	private StageManager stageManager;
	/**
	 * 镜头
	 */
	public Camera camera;
	/**
	 * 纹理
	 */
	private SpriteBatch spriteBatch;
	/**
	 * 纹理
	 */
	private AssetPack loadPack;
	/**
	 * 进度条
	 */
	private Sprite progress1;
	/**
	 * 进度条
	 */
	private Sprite progress2;
	/**
	 * Ad挂在的长度
	 */
	private float adWidth = 365;
	/**
	 * Ad挂在的宽度
	 */
	private float adHeight = 220;
	/**
	 * Ad挂在的坐标
	 */
	private float adX = 216;
	/**
	 * Ad挂在的坐标
	 */
	private float adY = 10;

	/**
	 * 初始化
	 */
	public LoadScreen() {
		stageManager = new StageManager();
	}
	
	/**
	 * Unlike the other two entry points, it does not clear the StageManager first. It also queues
	 * the sound pack that the menu listener later reads as "sound".
	 */
	public void loadInit(LoadListener listener) {
		init();
		stageManager.addAsset(new AssetPack("load", "data/splash_screen.cfg"));
		stageManager.addAsset(new AssetPack("menu", "data/screen.cfg"));
		stageManager.addSound(new SoundPack("sound", "data/ogg/ogg.cfg"));
		stageManager.setListener(listener);
	}

	public void loadMenu(LoadListener listener) {
		stageManager.clear();
		init();
		stageManager.addAsset(new AssetPack("load", "data/splash_screen.cfg"));
		stageManager.addAsset(new AssetPack("menu", "data/screen.cfg"));
		stageManager.setListener(listener);
		// Menu loads use a fixed ad rectangle of 305 by 220 at (247, 10) in the 800x480 layout.
		// They do not use the ad fields.
		showNativeAd(305, 220, 247, 10);
	}

	public void loadStage(LoadListener listener, String key, int stageIndex, int loadCount) {
		stageManager.clear();
		// Key and index are stored on the StageManager so that the stage listener can read them
		// back once loading finishes.
		stageManager.setStageKey(key);
		stageManager.setStageIndex(stageIndex);
		stageManager.setLoadCount(loadCount);

		init();
		
		// Start is one less than Level.getIndexInStage(stageIndex), and a negative result becomes 11.
		// With LOAD_SIZE 12 and start 0, the stage pack gets bounds 0 and 12.
		int start = Level.getIndexInStage(stageIndex) - 1;
		if (start < 0)
			start = 11;
		
		// The pack path takes the stage name from Level, and its bounds run from start to
		// LOAD_SIZE + start.
		AssetPack stagePack = new AssetPack("stage", "data/st"
				+ Level.getStageName(stageIndex) + "/st1.cfg", start,
				ZFQZumaGame.LOAD_SIZE+start);
		stageManager.addAsset(new AssetPack("load",
				"data/splash_screen.cfg"));
		stageManager.addAsset(new AssetPack("effect",
				"data/effect.cfg"));
		stageManager.addAsset(stagePack);
		stageManager.setListener(listener);

		// Stage loads use the field defaults: 365 by 220 at (216, 10).
		showNativeAd(adWidth, adHeight, adX, adY);
	}
	/**
	 * 挂载Ad
	 * @param w
	 * @param h
	 * @param x
	 * @param y
	 * @return
	 */
	public static boolean showNativeAd(float w, float h, float x, float y) 
	{
		// The flag is reset first, so a placement made on an earlier load does not shift the bars
		// when no native ad is available now.
		nativeAdShown = false;
		if(ZFQZumaGame.actionResolver.isNativeAd()) {
			nativeAdShown = true;
			// Scales from the 800x480 layout used in resize by getWidth()/800 and getHeight()/480.
			// If getWidth() is 1600, a width of 365 becomes 730.
			float des_w = Gdx.graphics.getWidth()*w/800;
			float des_h = Gdx.graphics.getHeight()*h/480;
			float des_x = Gdx.graphics.getWidth()*x/800;
			float des_y = Gdx.graphics.getHeight()*y/480;
			ZFQZumaGame.actionResolver.nativeAdShow(des_w, des_h,  des_x, des_y);
			AdScreen.x = des_x;
			AdScreen.y = des_y;
			AdScreen.w = des_w;
			AdScreen.h = des_h;
		}
		
		return nativeAdShown;
	}

	/**
	 * 初始化自己
	 */
	public void init() {
		camera = GameDirector.getInstance().getMainCamera();
		// init runs on every load, so the batch from the previous load is disposed before a new
		// one replaces it.
		if( spriteBatch != null)
			spriteBatch.dispose();
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined);

		// Clearing the bars makes render fetch them again from the new "load" pack once that pack
		// is complete.
		if(progress1!=null){
			progress1 = null;
			progress2 = null;
		}
	}
	
	@Override
	public void render(float delta) {
		stageManager.update(delta);
		// The pack is looked up every frame because each load queues a new "load" pack.
		loadPack = stageManager
				.getAsset("load");
		if (loadPack.getProgress() >= 1
				&& progress1 == null) {
			progress1 = loadPack.findRegion("Splash",
					"progress1");
			progress2 = loadPack.findRegion("Splash",
					"progress2");
		}

		if (progress1 != null && progress2 != null) {
			// When a native ad was placed, both bars shift right by adOffsetX.
			if(nativeAdShown) {
				progress1.setPosition(adOffsetX + 200, 285);
				progress2.setPosition(adOffsetX + 210, 336);
				progress2.setRotation(180);
			} else {
				progress1.setPosition(200, 285);
				progress2.setPosition(210, 336);
				progress2.setRotation(180);
			}
			spriteBatch.setProjectionMatrix(camera.combined);
			// The bar height follows total progress. A region 100 high at progress 0.4 is drawn 40
			// high.
			progress2
					.setSize(
							progress2.getRegionWidth(),
							progress2.getRegionHeight()
									* stageManager.getProgress());
			spriteBatch.begin();
			progress1.draw(spriteBatch);
			progress2.draw(spriteBatch);
			spriteBatch.end();
		}
	}
	
	/**
	 * Horizontal shift, in layout units, applied to both bars while a native ad is shown.
	 */
	int adOffsetX = 50;

	@Override
	public void resize(int width, int height) {
		// The viewport is fixed at 800 by 480 whatever width and height are passed in.
		camera.project(new Vector3(800,480,0));
		camera.viewportWidth = 800;
		camera.viewportHeight = 480;
		camera.update();
	}

	@Override
	public void show() {
		// Input is cleared so that no screen receives touches while loading.
		if(ZFQZumaGame.actionResolver!=null)
			ZFQZumaGame.actionResolver.hidePause();
		Gdx.input.setInputProcessor(null);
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
		stageManager.disposeAll();
		// Disposes every pack the StageManager holds, along with the current batch.
		spriteBatch.dispose();
	}
}
