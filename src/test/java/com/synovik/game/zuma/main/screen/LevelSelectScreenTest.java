/*
 * Checks the challenge grid built from saved preferences: which buttons take the unlocked style,
 * how many stars each shows, where each page's buttons lie on the stage, paging by drag, and that
 * only an unlocked level starts a game. The "challenge" value has 14 entries and levels 1 to 14
 * come out unlocked; "challengestar" gives 2, 3 and 0 stars to the first three levels.
 */
package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.synovik.game.zuma.main.lib.GameHarness;

public class LevelSelectScreenTest {
	/**
	 * Counts the visible children of the "stars" table, since the star images are hidden rather
	 * than removed.
	 */
	static int stars(Button level) {
		int n = 0;
		for (Actor star : ((Table) level.findActor("stars")).getChildren())
			n += star.isVisible() ? 1 : 0;
		return n;
	}

	/** The 800x480 stage shows the page's 12 turned buttons whole and apart, and nothing of the others. */
	static void showsPage(LevelSelectScreen select, int page) {
		Rectangle window = new Rectangle(0, 0, 800, 480);
		List<Rectangle> shown = new ArrayList<Rectangle>();
		for (int i = 0; i < select.levelButtons.size(); i++) {
			Button b = select.levelButtons.get(i);
			// Both corners are mapped because a turned button can flip them; min and abs rebuild
			// an upright box, so corners (300, 200) and (220, 120) give x 220, y 120, width 80,
			// height 80.
			Vector2 p = b.localToStageCoordinates(new Vector2()), q = b.localToStageCoordinates(new Vector2(b.getWidth(), b.getHeight()));
			Rectangle r = new Rectangle(Math.min(p.x, q.x), Math.min(p.y, q.y), Math.abs(q.x - p.x), Math.abs(q.y - p.y));
			// A button's page is i / 12: level 14 (i 13) is on page 1.
			assertTrue("level " + (i + 1) + " at " + r, i / 12 == page ? window.contains(r) : !window.overlaps(r));
			if (i / 12 != page)
				continue;
			// Only buttons on the shown page are compared with each other.
			for (Rectangle o : shown)
				assertFalse("level " + (i + 1) + " covers another", o.overlaps(r));
			shown.add(r);
		}
	}

	@Test
	public void savedScoresUnlockLevelsWithStarsAndAnUnlockedLevelLoads() throws Exception {
		GameHarness h = new GameHarness(p -> {
			p.putString("challenge", "10,12,10,10,10,10,10,10,10,10,10,10,10,9,");
			p.putString("challengestar", "2,3,0,");
		});
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, ChallengeClickListener.class));
		LevelSelectScreen select = h.until(LevelSelectScreen.class);
		for (int i = 0; i < 16; i++)
			assertSame("level " + (i + 1), i < 14 ? select.unlockedLevelStyle : select.lockedLevelStyle,
					select.levelButtons.get(i).getStyle());
		assertEquals(2, stars(select.levelButtons.get(0)));
		assertEquals(3, stars(select.levelButtons.get(1)));
		assertEquals(0, stars(select.levelButtons.get(2)));
		showsPage(select, 0);

		// Dragging right to left turns to the second page; the page text then reads 02+20.
		h.drag(360, 400, 120, 400);
		h.frames(60);
		assertEquals("02+20", select.pageTextBuilder.toString());
		showsPage(select, 1);
		// Past the first page's edge, as a fling carries it there.
		h.drag(0, 400, 490, 400);
		h.frames(60);
		assertEquals("back at the first page", "01+20", select.pageTextBuilder.toString());
		h.drag(360, 400, 120, 400);
		h.frames(60);
		assertEquals("02+20", select.pageTextBuilder.toString());
		// Level 15 is locked, so the click leaves the select screen showing.
		h.click(select.levelButtons.get(14));
		h.frames(30);
		assertSame(select, h.game.getScreen());
		h.click(select.levelButtons.get(13));
		GameScreen game = h.until(GameScreen.class);
		java.lang.reflect.Field stage = GameScreen.class.getDeclaredField("currentStage");
		stage.setAccessible(true);
		assertEquals(14, stage.get(game));
	}
}
