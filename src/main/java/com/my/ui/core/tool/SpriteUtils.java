package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteUtils {
	/** Centres the sprite on x, y. */
	public static void setPosition(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}
}
