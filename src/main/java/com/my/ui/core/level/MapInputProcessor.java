package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.miniui.MenuPoint;

/**
 * Keys of the map point tool: the arrows nudge the newest point by one unit, SPACE logs the
 * centres of all points in map coordinates.
 */
final class MapInputProcessor extends InputAdapter {
	private final MapLevelPointTool tool;

	MapInputProcessor(MapLevelPointTool tool) {
		this.tool = tool;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.SPACE) {
			for (MenuPoint p : tool.points) {
				Gdx.app.log("maptool", p.getX(Align.center) + "," + p.getY(Align.center));
			}
			return true;
		}
		if (tool.last == null) return false;
		switch (keycode) {
		case Keys.LEFT: tool.last.moveBy(-1, 0); return true;
		case Keys.RIGHT: tool.last.moveBy(1, 0); return true;
		case Keys.UP: tool.last.moveBy(0, 1); return true;
		case Keys.DOWN: tool.last.moveBy(0, -1); return true;
		}
		return false;
	}
}
