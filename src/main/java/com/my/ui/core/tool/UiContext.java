package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The camera of the overlay layouts (back, over, pass and pause screens), laid out in the game's
 * 480x800 design space.
 */
public class UiContext {
	private static UiContext instance;
	private final OrthographicCamera camera = new OrthographicCamera(480, 800);

	private UiContext() {
		camera.position.set(240, 400, 0);
		camera.update();
	}

	public static UiContext getInstance() {
		if (instance == null)
			instance = new UiContext();
		return instance;
	}

	public Camera getCamera() {
		return camera;
	}
}
