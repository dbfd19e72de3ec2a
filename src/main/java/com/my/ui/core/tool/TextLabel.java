/*
 * Draws one line of bitmap-font text as a scene2d actor. setText lays the text out and sizes the
 * actor to it, and draw shifts it left by half its width when aligned CENTER.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.StringBuilder;

/**
 * A line of bitmap-font text; CENTER centres it on the actor's x.
 */
public class TextLabel extends Actor {
	private final BitmapFont font;
	private final GlyphLayout text = new GlyphLayout();
	private TextAlign align;

	public TextLabel(BitmapFont font) {
		this.font = font;
	}

	public void setAlign(TextAlign align) {
		this.align = align;
	}

	public void setText(StringBuilder builder) {
		text.setText(font, builder);
		setSize(text.width, text.height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A 100-wide label at x 240 with CENTER starts at 190, so its middle sits on x; a null
		// align draws from x itself.
		float x = align == TextAlign.CENTER ? getX() - getWidth() / 2 : getX();
		// The font is drawn from the top edge of the text, so the actor's y stays at the text's
		// bottom.
		font.draw(batch, text, x, getY() + getHeight());
	}
}
