package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Camera;

/**
 * A ScreenLayout whose clicks go to a UiClickListener.
 */
public class UiLayout extends ScreenLayout {
	public UiLayout(String path, Camera camera, AssetPack assets) {
		super(path, camera, assets);
	}

	public void setClickListener(UiClickListener listener) {
		super.setClickListener(listener::onClick);
	}
}
