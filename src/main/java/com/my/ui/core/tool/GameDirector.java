package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The shared cameras: the 800x480 landscape camera of the load and help screens, and a
 * window-sized one for the ad overlay.
 */
public class GameDirector {
	private static GameDirector instance;
	private final OrthographicCamera camera = new OrthographicCamera(800, 480);
	private final OrthographicCamera adCamera;

	private GameDirector() {
		camera.position.set(400, 240, 0);
		camera.update();
		adCamera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		adCamera.position.set(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() / 2f, 0);
		adCamera.update();
	}

	public static GameDirector getInstance() {
		if (instance == null)
			instance = new GameDirector();
		return instance;
	}

	public Camera getMainCamera() {
		return camera;
	}

	public Camera getCamera() {
		return camera;
	}

	public Camera getAdCamera() {
		return adCamera;
	}
}
