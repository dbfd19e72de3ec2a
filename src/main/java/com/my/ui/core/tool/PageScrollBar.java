package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A bitmap-font number that jumps to a value or rolls towards it a step per frame, with an
 * optional icon beside it. The position is the bottom of the number, on the side set by setAlign.
 */
public class PageScrollBar {
	private final BitmapFont font;
	private final GlyphLayout text = new GlyphLayout();
	private LabelStyle style = LabelStyle.DETAIL;
	private LabelAlign align = LabelAlign.LEFT;
	private Sprite icon;
	private LabelAlign iconAlign = LabelAlign.LEFT;
	private float x, y;
	private int value, target;

	public PageScrollBar(BitmapFont font) {
		this.font = font;
	}

	/**
	 * Lays out the current value in the current style.
	 */
	public void prepare() {
		font.getData().setScale(style == LabelStyle.HEADLINE ? 2 : 1);
		text.setText(font, Integer.toString(value));
		font.getData().setScale(1);
	}

	public void layout() {
		prepare();
	}

	public void setStyle(LabelStyle style) {
		this.style = style;
	}

	public void setAlign(LabelAlign align) {
		this.align = align;
	}

	public void setIcon(Sprite icon, LabelAlign align) {
		this.icon = icon;
		iconAlign = align;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * animate false jumps to the value; true rolls there from the current one.
	 */
	public void setValue(int value, boolean animate) {
		target = value;
		if (!animate && this.value != value) {
			this.value = value;
			prepare();
		}
	}

	public void scrollTo(int value) {
		target = value;
		step();
	}

	/**
	 * Moves an eighth of the way to the target, at least 1.
	 */
	public void step() {
		if (value == target)
			return;
		int d = (target - value) / 8;
		value += d != 0 ? d : (target > value ? 1 : -1);
		prepare();
	}

	public boolean isRollFinished() {
		return value == target;
	}

	public void draw(SpriteBatch batch) {
		float tx = align == LabelAlign.RIGHT ? x - text.width : x;
		if (icon != null) {
			float w = icon.getWidth();
			if (iconAlign == LabelAlign.LEFT) {
				if (align == LabelAlign.LEFT)
					tx += w;
				icon.setPosition(tx - w, y);
			} else {
				if (align == LabelAlign.RIGHT)
					tx -= w;
				icon.setPosition(tx + text.width, y);
			}
			icon.draw(batch);
		}
		font.getData().setScale(style == LabelStyle.HEADLINE ? 2 : 1);
		font.draw(batch, text, tx, y + text.height);
		font.getData().setScale(1);
	}
}
