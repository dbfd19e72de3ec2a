package com.my.ui.core.tool;

import com.badlogic.gdx.math.Rectangle;

/**
 * One level button of a PageView page.
 */
public final class PageItem {
	public String label;
	public float x, y;
	public boolean clickable;
	public boolean unlocked;
	private final int id;
	private final Rectangle bounds;

	public PageItem(int id, float x, float y, float width, float height) {
		this.id = id;
		this.x = x;
		this.y = y;
		bounds = new Rectangle(x, y, width, height);
	}

	/** Whether the item shows in a page of the given width centred on camX. */
	public boolean isInView(float camX, float pageWidth) {
		return x + bounds.width >= camX - pageWidth / 2 && x <= camX + pageWidth / 2;
	}

	public Rectangle getBounds() {
		return bounds.setPosition(x, y);
	}

	public int getId() {
		return id;
	}
}
