package com.my.ui.core.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

/**
 * Dragging the "input" view pans the tool's map (levelTable) under the finger.
 */
final class MapDragListener extends DragListener {
	private final MapLevelPointTool tool;

	MapDragListener(MapLevelPointTool tool) {
		this.tool = tool;
	}

	@Override
	public void drag(InputEvent event, float x, float y, int pointer) {
		tool.levelTable.moveBy(x - getTouchDownX(), y - getTouchDownY());
	}
}
