/*
 * load reads the "sprites" array of the .lt JSON into UiSprites taken from the AssetPack. It keeps
 * them in file order and also in lists by "group", which is 0 when absent. renderContent advances
 * the layout's own TweenManager and draws all sprites through its batch under the camera. As an
 * InputAdapter, it hit-tests touches against clickable, visible sprites and shows the pressed
 * state from touch down to touch up. A click is reported only when the finger lifts over the same
 * sprite it pressed. load must run before rendering or input, and dispose kills the tweens and
 * frees the batch.
 */
package com.my.ui.core.tool;

import java.util.ArrayList;
import java.util.HashMap;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A screen layout read from a JSON .lt file: named UiSprites in numbered groups, with clicks on
 * clickable sprites.
 */
public class ScreenLayout extends InputAdapter {
	private final String path;
	private final Camera camera;
	private final AssetPack assets;
	private final SpriteBatch batch = new SpriteBatch();
	private final TweenManager tweenManager = new TweenManager();
	private final ArrayList<UiSprite> sprites = new ArrayList<UiSprite>();
	private final HashMap<Integer, ArrayList<UiSprite>> groups = new HashMap<Integer, ArrayList<UiSprite>>();
	private final Vector3 touch = new Vector3();
	private SpriteClickListener listener;
	private UiSprite pressed;

	public ScreenLayout(String path, Camera camera, AssetPack assets) {
		this.path = path;
		this.camera = camera;
		this.assets = assets;
	}

	public void load() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal(path));
		for (JsonValue v : root.get("sprites")) {
			// getRegionByPath throws when the region key is not in the pack, so one bad entry
			// stops the load, and sprites from later entries are never added.
			UiSprite sprite = new UiSprite(assets.getRegionByPath(v.getString("region")));
			if (v.has("pressed")) sprite.setClickSprite(new UiSprite(assets.getRegionByPath(v.getString("pressed"))));
			// An entry with "w" must also give "h", because getFloat without a default throws when
			// the field is missing.
			if (v.has("w")) sprite.setSize(v.getFloat("w"), v.getFloat("h"));
			sprite.name = v.getString("name", "");
			sprite.shouldX = v.getFloat("x", 0);
			sprite.shouldY = v.getFloat("y", 0);
			// ax and ay fall back to x and y, so an entry without them gets the same point for
			// both.
			sprite.animationX = v.getFloat("ax", sprite.shouldX);
			sprite.animationY = v.getFloat("ay", sprite.shouldY);
			sprite.clickable = v.getBoolean("click", false);
			sprite.setPosition(sprite.shouldX, sprite.shouldY);
			sprites.add(sprite);
			int group = v.getInt("group", 0);
			if (!groups.containsKey(group)) groups.put(group, new ArrayList<UiSprite>());
			groups.get(group).add(sprite);
		}
	}

	public void setClickListener(SpriteClickListener listener) {
		this.listener = listener;
	}

	public void render(float delta) {
		renderContent(delta);
	}

	/** Updates the tweens and draws every sprite in file order. */
	public void renderContent(float delta) {
		tweenManager.update(delta);
		beginBatch();
		for (UiSprite sprite : sprites) sprite.draw(batch);
		endBatch();
	}

	public void beginBatch() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
	}

	public void endBatch() {
		batch.end();
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	/** The sprites of group n in file order; an empty list if there are none. */
	public ArrayList<UiSprite> getGroup(int n) {
		ArrayList<UiSprite> group = groups.get(n);
		// A miss returns a new list each time, so adding to it does not create the group.
		return group != null ? group : new ArrayList<UiSprite>();
	}

	public ArrayList<UiSprite> getSprites() {
		return sprites;
	}

	public UiSprite findSprite(String name) {
		for (UiSprite sprite : sprites) {
			if (sprite.getName().equals(name)) return sprite;
		}
		return null;
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public void dispose() {
		tweenManager.killAll();
		batch.dispose();
	}

	private UiSprite hit(int screenX, int screenY) {
		camera.unproject(touch.set(screenX, screenY, 0));
		// The walk runs backwards, so where sprites overlap, the one drawn last (on top) wins.
		for (int i = sprites.size() - 1; i >= 0; i--) {
			UiSprite sprite = sprites.get(i);
			if (sprite.clickable && !sprite.isHidden() && sprite.getBoundingRectangle().contains(touch.x, touch.y)) return sprite;
		}
		return null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// A touch that misses every sprite returns false, so the next input processor can take it.
		pressed = hit(screenX, screenY);
		if (pressed == null) return false;
		pressed.changeState();
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// A touch up from any pointer ends the press, and the sprite goes back to its default
		// state whether or not the click counts.
		UiSprite down = pressed;
		if (down == null) return false;
		pressed = null;
		down.defaultState();
		// Lifting outside the pressed sprite, or over another sprite, cancels the click.
		if (hit(screenX, screenY) == down && listener != null) listener.onSpriteClick(down);
		return true;
	}
}
