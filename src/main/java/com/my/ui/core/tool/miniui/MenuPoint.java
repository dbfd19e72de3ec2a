package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A point marker placed on the map by the map point tool.
 */
public class MenuPoint extends Image {
	public MenuPoint(TextureRegion region) {
		super(region);
	}
}
