/*
 * Receives the sprite on which a ScreenLayout click was completed.
 */
package com.my.ui.core.tool;

public interface SpriteClickListener {
	void onSpriteClick(UiSprite sprite);
}
