/*
 * Adds update(delta) as another name for render, which advances the tweens and draws every sprite.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Camera;

/**
 * A ScreenLayout driven by update(delta).
 */
public class SpriteScene extends ScreenLayout {
	public SpriteScene(String path, Camera camera, AssetPack assets) {
		super(path, camera, assets);
	}

	public void update(float delta) {
		render(delta);
	}
}
