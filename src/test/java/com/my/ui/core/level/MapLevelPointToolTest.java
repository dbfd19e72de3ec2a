/*
 * Checks that MapLevelPointTool adds a point on a click only while the A key is held, centring the
 * new point under the touch inside levelTable.
 */
package com.my.ui.core.level;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.AssetPack;
import com.synovik.game.zuma.main.lib.GameHarness;

public class MapLevelPointToolTest {
	@Test
	public void aClickAddsAPointOnlyWhileAIsHeld() {
		GameHarness h = GameHarness.headless();
		MapLevelPointTool tool = new MapLevelPointTool(GameHarness.load(new AssetPack("menu", "data/screen.cfg")));
		tool.show();
		tool.resize(800, 480);
		// The tool's 800x480 view sits at the bottom of the 800 high harness window.
		h.tap(300, 700);
		assertEquals(0, tool.points.size);
		h.keys.add(Keys.A);
		h.tap(300, 700);
		assertEquals(1, tool.points.size);
		assertEquals(300, tool.last.getX(Align.center), 1);
		// Window y 700, counted from the top of the 800 high window, is 100 from the bottom.
		assertEquals(100, tool.last.getY(Align.center), 1);
		assertEquals(tool.levelTable, tool.last.getParent());
	}
}
