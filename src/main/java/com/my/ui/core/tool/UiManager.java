package com.my.ui.core.tool;

import java.util.List;

import com.badlogic.gdx.graphics.Camera;

/**
 * A ScreenLayout whose groups are read with getSprites(group).
 */
public class UiManager extends ScreenLayout {
	public UiManager(String path, Camera camera, AssetPack assets) {
		super(path, camera, assets);
	}

	public List<UiSprite> getSprites(int group) {
		return getGroup(group);
	}
}
