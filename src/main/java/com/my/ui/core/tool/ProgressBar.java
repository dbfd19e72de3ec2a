/*
 * Each draw sizes the bar sprite to a fraction f of its full width and region. f is progress /
 * max, or, once start() has run, left / duration, taken as it is in COUNTDOWN and as 1 minus it in
 * NORMAL. update counts left down by 60 per second of delta, stops at 0 and calls the listener's
 * refresh. It also copies the progress and the remaining whole seconds into the optional count and
 * time labels. setBounds must run before drawing, since it places the sprites.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A bar filled by progress out of a maximum, or by a timer (in frames) that calls refresh() at 0.
 */
public class ProgressBar {
	private final Sprite back;
	private final Sprite bar;
	private final float barWidth;
	private final int regionWidth;
	private PageScrollBar count;
	private PageScrollBar time;
	private Refreshable listener;
	private ProgressMode mode = ProgressMode.NORMAL;
	private float x, y, ax, ay, bx, by;
	private int max;
	private int progress;
	/**
	 * Both values are in frames at 60 per second, so 7200 is two minutes. setDuration leaves left
	 * unchanged until reset.
	 */
	private int duration = 7200;
	private float left = 7200;
	private boolean timed;
	private boolean running;

	/**
	 * back is drawn under the bar and may be null.
	 */
	public ProgressBar(Sprite back, Sprite bar) {
		this.back = back;
		this.bar = bar;
		barWidth = bar.getWidth();
		regionWidth = bar.getRegionWidth();
	}

	public ProgressBar(Sprite bar, PageScrollBar count, PageScrollBar time) {
		this(null, bar);
		this.count = count;
		this.time = time;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}

	/**
	 * The bar at (x, y); the back or the count label offset by (ax, ay), the time label by (bx, by).
	 */
	public void setBounds(float x, float y, float ax, float ay, float bx, float by) {
		this.x = x;
		this.y = y;
		this.ax = ax;
		this.ay = ay;
		this.bx = bx;
		this.by = by;
		init();
	}

	public void setGeometry(int x, int y, int ax, int ay, int bx, int by) {
		setBounds(x, y, ax, ay, bx, by);
	}

	public void init() {
		bar.setPosition(x, y);
		if (back != null)
			back.setPosition(x + ax, y + ay);
		// Only the three-argument constructor sets count, and it sets time with it, so a non-null
		// count means there is also a time label.
		if (count != null) {
			count.setPosition(x + ax, y + ay);
			time.setPosition(x + bx, y + by);
		}
	}

	public void reset() {
		left = duration;
		progress = 0;
		running = false;
	}

	public void start() {
		timed = true;
		running = true;
	}

	public void startTimer() {
		start();
	}

	public void setDuration(int frames) {
		duration = frames;
	}

	public void setMode(ProgressMode mode) {
		this.mode = mode;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void update(float delta) {
		if (running) {
			left -= delta * 60;
			if (left <= 0) {
				left = 0;
				running = false;
				if (listener != null)
					listener.refresh();
			}
		}
		if (count != null) {
			count.setValue(progress, false);
			// Rounding up keeps 1 showing until the timer ends: with 30 frames left, 30 / 60 = 0.5
			// shows as 1.
			time.setValue((int) Math.ceil(left / 60), false);
		}
	}

	public void draw(SpriteBatch batch) {
		float f = max > 0 ? (float) progress / max : 0;
		if (timed)
			f = mode == ProgressMode.COUNTDOWN ? left / duration : 1 - left / duration;
		// Clamping keeps the bar inside its full size; for example, progress 12 of max 10 draws a
		// full bar, not 1.2 of it.
		f = Math.max(0, Math.min(1, f));
		if (back != null)
			back.draw(batch);
		// Shrinking both the region width and the size crops the image from the right instead of
		// squashing it. For example, f 0.5 of a 200-pixel region shows its left 100 pixels.
		bar.setRegionWidth((int) (regionWidth * f));
		bar.setSize(barWidth * f, bar.getHeight());
		bar.draw(batch);
		if (count != null) {
			count.draw(batch);
			time.draw(batch);
		}
	}
}
