package com.my.ui.core.level;

import com.badlogic.gdx.i;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.g;
import com.my.ui.core.tool.miniui.MenuPoint;

/**
 * Adds a point only while key 29 is held; other clicks get only the base handling.
 */
final class AddPointListener extends g {
	final  MapLevelPointTool tool;
	AddPointListener(MapLevelPointTool tool){
		this.tool = tool;
	}
	@Override
	public final void a(f event, float x, float y) {
		super.a(event, x, y);
		// 按住键码 29 时在点击位置添加一个点
		if(i.d.b(29)){
			ar pos = new ar();
			pos.d=x;
			pos.e=y;
			
			// Every point uses the "menu/m11" region, and tool.last always refers to the newest
			// point.
			MenuPoint p = new MenuPoint(tool.assetManager.findRegion("menu/m11"));
			tool.points.a(p);
			p.a(x, y, 1);
			tool.levelTable.b(p);
			tool.last = p;
		}
	}
}
