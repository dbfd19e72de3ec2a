/*
 * A Sprite for layouts that can be hidden, can swap to a pressed image and can carry a line of
 * text. A static block registers a Tween accessor so tweens can move any UiSprite. draw skips
 * hidden sprites and uses the pressed image only when both changeState has been called and a click
 * sprite is set. Text is drawn over the sprite with one shared default font.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A named layout sprite with a resting ("should") position, an animation start position and an
 * optional pressed image. Tween type 3 moves it by x, y.
 */
public class UiSprite extends Sprite {
	static {
		// The accessor ignores tweenType and always reads and writes the two values x and y.
		Tween.registerAccessor(UiSprite.class, new TweenAccessor<UiSprite>() {
			@Override
			public int getValues(UiSprite target, int tweenType, float[] values) {
				values[0] = target.getX();
				values[1] = target.getY();
				return 2;
			}

			@Override
			public void setValues(UiSprite target, int tweenType, float[] values) {
				target.setPosition(values[0], values[1]);
			}
		});
	}
	/**
	 * Shared by every UiSprite and created on the first draw that has text.
	 */
	private static BitmapFont font;
	String name;
	float shouldX, shouldY, animationX, animationY;
	boolean clickable;
	private UiSprite clickSprite;
	private boolean pressed;
	private boolean hidden;
	private String text;

	public UiSprite(Sprite sprite) {
		super(sprite);
	}

	public String getName() {
		return name;
	}

	public float getShouldX() {
		return shouldX;
	}

	public float getShouldY() {
		return shouldY;
	}

	public float getAnimationX() {
		return animationX;
	}

	public float getAnimationY() {
		return animationY;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setHide() {
		hidden = true;
	}

	boolean isHidden() {
		return hidden;
	}

	public void setClickSprite(UiSprite clickSprite) {
		this.clickSprite = clickSprite;
	}

	/** Shows the pressed image. */
	public void changeState() {
		pressed = true;
	}

	public void defaultState() {
		pressed = false;
	}

	@Override
	public void draw(Batch batch) {
		if (hidden) return;
		if (pressed && clickSprite != null) {
			// The pressed image takes this sprite's current bounds, so it lands where the normal
			// image would.
			clickSprite.setBounds(getX(), getY(), getWidth(), getHeight());
			clickSprite.draw(batch);
		} else {
			super.draw(batch);
		}
		if (text != null) {
			if (font == null) font = new BitmapFont();
			// The text's top edge is placed at the sprite's top edge.
			font.draw(batch, text, getX(), getY() + getHeight());
		}
	}
}
