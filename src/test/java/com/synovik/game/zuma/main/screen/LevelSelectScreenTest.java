package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.synovik.game.zuma.main.lib.GameHarness;

public class LevelSelectScreenTest {
	static int stars(Button level) {
		int n = 0;
		for (Actor star : ((Table) level.findActor("stars")).getChildren())
			n += star.isVisible() ? 1 : 0;
		return n;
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

		h.drag(360, 400, 120, 400);
		h.frames(60);
		assertEquals("02+20", select.pageTextBuilder.toString());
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
