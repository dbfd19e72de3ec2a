package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number in a bitmap font, sized to its text so a Table can lay it out.
 */
public class NumberLabel extends Actor {
	private final BitmapFont font;
	private final GlyphLayout text = new GlyphLayout();

	public NumberLabel(BitmapFont font) {
		this.font = font;
	}

	public void setNumber(int number) {
		text.setText(font, Integer.toString(number));
		setSize(text.width, text.height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		font.draw(batch, text, getX(), getY() + getHeight());
	}
}
