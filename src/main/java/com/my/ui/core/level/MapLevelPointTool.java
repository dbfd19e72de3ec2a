/*
 * Screen for placing points on a map. onCreate loads the XML layout and attaches a MapDragListener
 * to the "input" view and an AddPointListener to the level table. Those listeners read and write
 * the package-visible fields levelTable, points and last. show routes input to the stage first and
 * then to a MapInputProcessor built on this screen.
 */
package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.miniui.MenuPoint;
import com.my.ui.core.tool.miniui.PointLabel;
import com.my.ui.core.tool.ui.StageScreen;

/**
 * 地图的工具，用来画点
 */
public class MapLevelPointTool extends StageScreen {
	Table levelTable;
	Array<MenuPoint> points = new Array<MenuPoint>();
	/**
	 * Most recently added point; AddPointListener sets it on each click made while A is held.
	 */
	MenuPoint last;
	private Array<PointLabel> lables = new Array<PointLabel>();

	public MapLevelPointTool(AssetPack assetManager) {
		super(assetManager);
	}

	@Override
	public void onCreate() {
		// 加载xml的ui
		setXmlView("data/ui/maptool.xml");

		levelTable = layout.findView("levelTable");
		layout.findView("input").addListener(dragListener);
		levelTable.addListener(new AddPointListener(this));
	}

	private DragListener dragListener =  new MapDragListener(this);
	@Override
	public void backEvent() {
	}

	@Override
	public void show() {
		super.show();
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(new MapInputProcessor(this));
		// Replaces any previous processor; a processor that reports an event handled stops it
		// reaching later ones, so the stage sees events before MapInputProcessor.
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
	}

}
