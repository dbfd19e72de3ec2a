package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * Fills one rectangle each frame from the static x, y, w and h. LoadScreen.showNativeAd writes these
 * statics.
 */
public class AdScreen implements Screen{
	public static float x = 0;
	public static float y = 0;
	public static float w = 0;
	public static float h = 0;
	ShapeRenderer renderer;
	private Camera camera;
	
	public AdScreen(Camera camera)
	{
		renderer = new ShapeRenderer();
		// The camera argument is not used. A separate camera is built from Gdx.graphics getWidth()
		// and getHeight() and centred at half of each.
		this.camera = new OrthographicCamera(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		this.camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
		this.camera.update();
	}
	
	@Override
	public void render(float delta) {
		renderer.setProjectionMatrix(camera.combined);
		renderer.begin(ShapeType.Filled);
		renderer.rect(x, y, w, h);
		renderer.end();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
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
		renderer.dispose();
	}

}
