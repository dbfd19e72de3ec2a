/*
 * Draws label text at a point with one default libGDX BitmapFont, created once per drawer.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws a PageItem's label.
 */
public final class ItemLabelDrawer {
	private final BitmapFont font = new BitmapFont();

	public void draw(SpriteBatch batch, String label, float x, float y) {
		// The batch must already be begun; y is the top of the text, not its baseline.
		font.draw(batch, label, x, y);
	}
}
