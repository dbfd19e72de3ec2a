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

/**
 * One StageManager is reused for every load. Each load method fills it and sets the listener that
 * runs when loading finishes.
 */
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
	private StageManager stageLoad;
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
	private AssetPack loadAssetManager;
	/**
	 * 进度条
	 */
	private Sprite progress1;
	/**
	 * 进度条
	 */
	private Sprite progress2;
	/**
	 * Ad挂在的坐标
	 */
	private float adX = 365;
	/**
	 * Ad挂在的坐标
	 */
	private float adY = 220;
	/**
	 * Ad挂在的长度
	 */
	private float adWidth = 216;
	/**
	 * Ad挂在的宽度
	 */
	private float adHeight = 10;

	/**
	 * 初始化
	 */
	public LoadScreen() {
		stageLoad = new StageManager();
	}
	
	public void loadInit(LoadListener listener) {
		init();
		stageLoad.addAsset(new AssetPack("load", "data/splash_screen.cfg"));
		stageLoad.addAsset(new AssetPack("menu", "data/screen.cfg"));
		stageLoad.addSound(new SoundPack("sound", "data/ogg/ogg.cfg"));
		stageLoad.setListener(listener);
	}

	public void loadMenu(LoadListener listener) {
		stageLoad.clear();
		init();
		stageLoad.addAsset(new AssetPack("load", "data/splash_screen.cfg"));
		stageLoad.addAsset(new AssetPack("menu", "data/screen.cfg"));
		stageLoad.setListener(listener);
		showNad(305, 220, 247, 10);
	}

	public void loadStage(LoadListener listener, String key, int ste, int size) {
		stageLoad.clear();
		stageLoad.setStageKey(key);
		stageLoad.setStageIndex(ste);
		stageLoad.setLoadCount(size);

		init();
		
		// Start is one less than Level.getIndexInStage(ste), and a negative result becomes 11.
		// With LOAD_SIZE 12 and start 0, the stage pack gets bounds 0 and 12.
		int start = Level.getIndexInStage(ste) - 1;
		if (start < 0)
			start = 11;
		
		AssetPack st = new AssetPack("stage", "data/st"
				+ Level.getStageName(ste) + "/st1.cfg", start,
				ZFQZumaGame.LOAD_SIZE+start);
		stageLoad.addAsset(new AssetPack("load",
				"data/splash_screen.cfg"));
		stageLoad.addAsset(new AssetPack("effect",
				"data/effect.cfg"));
		stageLoad.addAsset(st);
		stageLoad.setListener(listener);

		showNad(adX, adY, adWidth, adHeight);
	}
	/**
	 * 挂载Ad
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @return
	 */
	public static boolean showNad(float x, float y, float w, float h) 
	{
		// Reset first, so false always means no ad was placed by this call.
		nativeAdShown = false;
		if(ZFQZumaGame.actionResolver.isNativeAd()) {
			nativeAdShown = true;
			// Scales from the 800x480 layout used in resize by a()/800 and b()/480. If a() is
			// 1600, x 365 becomes 730.
			float des_x = Gdx.graphics.getWidth()*x/800;
			float des_y = Gdx.graphics.getHeight()*y/480;
			float des_w = Gdx.graphics.getWidth()*w/800;
			float des_h = Gdx.graphics.getHeight()*h/480;
			ZFQZumaGame.actionResolver.nativeAdShow(des_x, des_y,  des_w, des_h);
			AdScreen.x = des_w;
			AdScreen.y = des_h;
			AdScreen.w = des_x;
			AdScreen.h = des_y;
		}
		
		return nativeAdShown;
	}

	/**
	 * 初始化自己
	 */
	public void init() {
		camera = GameDirector.getInstance().getMainCamera();
		// The previous batch is released before it is replaced, so repeated loads do not pile up
		// batches.
		if( spriteBatch != null)
			spriteBatch.dispose();
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined);

		// Clearing both sprites makes render look them up again from the reloaded "load" pack.
		if(progress1!=null){
			progress1 = null;
			progress2 = null;
		}
	}
	
	@Override
	public void render(float delta) {
		stageLoad.update(delta);
		loadAssetManager = (AssetPack) stageLoad
				.getAsset("load");
		// Sprites are looked up only once the "load" pack has fully loaded, and only while
		// progress1 is unset.
		if (loadAssetManager.getProgress() >= 1
				&& progress1 == null) {
			progress1 = loadAssetManager.findRegion("Splash",
					"progress1");
			progress2 = loadAssetManager.findRegion("Splash",
					"progress2");
		}

		if (progress1 != null && progress2 != null) {
			// When a native ad was placed, both bars shift right by topOffset.
			if(nativeAdShown) {
				progress1.setPosition(topOffset + 200, 285);
				progress2.setPosition(topOffset + 210, 336);
				progress2.setRotation(180);
			} else {
				progress1.setPosition(200, 285);
				progress2.setPosition(210, 336);
				progress2.setRotation(180);
			}
			spriteBatch.setProjectionMatrix(camera.combined);
			// Height follows overall load progress. At 0.5 the bar is half its region height.
			progress2
					.setSize(
							progress2.getRegionWidth(),
							progress2.getRegionHeight()
									* stageLoad.getProgress());
			spriteBatch.begin();
			progress1.draw(spriteBatch);
			progress2.draw(spriteBatch);
			spriteBatch.end();
		}
	}
	
	int topOffset = 50;

	@Override
	public void resize(int width, int height) {
		// The viewport stays 800x480 whatever width and height arrive.
		camera.project(new Vector3(800,480,0));
		camera.viewportWidth = 800;
		camera.viewportHeight = 480;
		camera.update();
	}

	@Override
	public void show() {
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
		stageLoad.disposeAll();
		spriteBatch.dispose();
	}
}
