package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.miniui.MenuPoint;

/**
 * Adds a point only while the A key is held; other clicks get only the base handling.
 */
final class AddPointListener extends ClickListener {
	final  MapLevelPointTool tool;
	AddPointListener(MapLevelPointTool tool){
		this.tool = tool;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// 按住键码 29 时在点击位置添加一个点
		if(Gdx.input.isKeyPressed(Keys.A)){
			Vector2 pos = new Vector2();
			pos.x=x;
			pos.y=y;
			
			// Every point uses the "menu/m11" region, and tool.last always refers to the newest
			// point.
			MenuPoint p = new MenuPoint(tool.assetManager.findRegion("menu/m11"));
			tool.points.add(p);
			p.setPosition(x, y, Align.center);
			tool.levelTable.addActor(p);
			tool.last = p;
		}
	}
}
