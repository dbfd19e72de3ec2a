package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A map's decoration layers read like a ScreenLayout: the group number is the layer.
 */
public class UiStage extends ScreenLayout {
	public UiStage(String path, Camera camera, AssetPack assets) {
		super(path, camera, assets);
	}

	public void init() {
		load();
	}

	/** Draws one layer into a batch that is already begun. */
	public void draw(SpriteBatch batch, int layer) {
		for (UiSprite sprite : getGroup(layer)) sprite.draw(batch);
	}
}
