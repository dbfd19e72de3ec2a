/*
 * Callback that receives the UiSprite that was clicked.
 */
package com.my.ui.core.tool;

public interface UiClickListener {
	void onClick(UiSprite sprite);
}
