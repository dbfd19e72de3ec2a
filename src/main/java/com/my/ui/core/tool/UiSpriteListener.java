/*
 * Callback interface whose one method receives a UiSprite.
 */
package com.my.ui.core.tool;

public interface UiSpriteListener {
	void onSprite(UiSprite sprite);
}
