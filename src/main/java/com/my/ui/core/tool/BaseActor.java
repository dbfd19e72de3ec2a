package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A running effect: EffectManager updates it until update returns true (finished). x, y is its
 * centre.
 */
public abstract class BaseActor {
	public interface Listener {
		void onFinished(Object data);
	}

	/** Tint; null keeps the image's colour. */
	public Color color;
	/** How long a looping effect runs. */
	public float duration;
	/** Handed to listener.onFinished. */
	public Object data;
	public Listener listener;
	private boolean looping;
	private float x, y;

	public void reset() {
	}

	public abstract void draw(Batch batch);

	public abstract boolean update(float delta);

	public void stop() {
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
