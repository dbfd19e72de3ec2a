/*
 * Each test builds a GameHarness and reaches a level, either through start (reloadStage from the
 * menu) or through the menu's own buttons. It then drives the level with taps, frames and engine
 * states set directly. It checks GameScreen.state, the resolver mock, saved preferences and which
 * sounds were played. The tests change static game settings (colour count, ball speed, prop
 * weights, pass count), and restore puts them back after every test, so one test's pace and
 * colours do not carry into the next.
 */
package com.synovik.game.zuma.main.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.ScreenLayout;
import com.my.ui.core.tool.UiContext;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineState;
import com.synovik.game.zuma.lib.engine.GameEngine;
import com.synovik.game.zuma.lib.map.MapStage;
import com.synovik.game.zuma.lib.prop.PropSpawner;
import com.synovik.game.zuma.main.lib.GameHarness;
import com.synovik.game.zuma.main.score.Score;

/**
 * Shooting, pausing, losing, winning and the challenge timer on levels loaded as the game loads
 * them. Ball.colorCount = 1 (set once the level is built) makes every ball colour 0, so any shot
 * that reaches a chain matches; Ball.speed sets the chain's pace.
 */
public class GamePlayTest {
	/**
	 * h is built by each test; g is set only by enter, so it is null until a play screen shows.
	 */
	GameHarness h;
	GameScreen g;

	/**
	 * Resets every static these tests change; the speed 0.028571429 equals 1/35, against the 1/210
	 * and 1/140 some tests set.
	 */
	@After
	public void restore() {
		Ball.colorCount = 4;
		Ball.speed = 0.028571429F;
		PropSpawner.setWeights(new int[12]);
		PassScreen.showCount = 0;
	}

	/**
	 * Calls reloadStage only once the main menu shows, then waits for the play screen through
	 * enter.
	 */
	void start(String mode, int level) {
		h.until(MainMenuScreen.class);
		h.game.reloadStage(mode, level, level + 12);
		enter();
	}

	/** Waits for the play screen; its frog and chains will take colour 0 only. */
	void enter() {
		h.until(() -> h.game.getScreen() instanceof GameScreen);
		g = (GameScreen) h.game.getScreen();
		Ball.colorCount = 1;
		g.frogController.refreshColors();
	}

	/** Taps the window where a point of the play field shows: the frog aims and shoots there. */
	void shootAt(float x, float y) {
		// project gives window coordinates with y counted from the bottom, while the tap takes y
		// from the top, so y is flipped against the window height: with a height of 480 and a
		// projected y of 100, the tap lands at y 380.
		Vector3 v = g.camera.project(new Vector3(x, y, 0));
		h.tap(v.x, Gdx.graphics.getHeight() - v.y);
	}

	/** Clicks a sprite of the overlay layout that holds the input. */
	void press(String sprite) {
		// The overlay's sprites are placed in UiContext's camera, not the play camera, so the
		// click is mapped through that camera.
		h.click(UiContext.getInstance().getCamera(), ((ScreenLayout) h.processor).findSprite(sprite));
	}

	/**
	 * True once the sound's mock has recorded any call; sound 13, for example, is looked up as
	 * data/ogg/s13.ogg.
	 */
	boolean played(int sound) {
		return !mockingDetails(h.sounds.get("data/ogg/s" + sound + ".ogg")).getInvocations().isEmpty();
	}

	/**
	 * getDeclaredField looks only at o's own class, so a field declared in a superclass throws
	 * NoSuchFieldException here.
	 */
	static Object get(Object o, String field) throws Exception {
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Sums getProgress over every engine of g.engin, so a level with several chains counts them
	 * all.
	 */
	int progress() {
		int n = 0;
		for (GameEngine e : g.engin.getEngines())
			n += e.getStats().getProgress();
		return n;
	}

	@Test
	public void aimAndShootInsertsMatchesScoresMovesTheBarAndFiresProps() throws Exception {
		// The shop weights: a prop every second, each roll a slow prop.
		h = new GameHarness(p -> p.putString("shop", "20,0,1000,"));
		start("adventure", 1);
		h.until(() -> played(1)); // a prop ball is marked
		// No score before the first shot, so any score after it comes from that shot.
		assertEquals(0, Score.getScore());
		// Level 1's rail starts at (188.8, 700); the chain's rear is there.
		shootAt(180, 689);
		h.until(() -> Score.getScore() > 0);
		assertTrue("inserted", played(2));
		assertTrue("matched", played(3));
		// Score must be at least ten per progress point: a progress of 3 needs a score of 30 or
		// more.
		assertTrue(progress() >= 2);
		assertTrue(Score.getScore() >= 10 * progress());
		// One frame lets the bar take up the progress before its private field is compared.
		h.frame();
		assertEquals(progress(), get(get(g, "progressBar"), "progress"));
		assertTrue("the prop fired", played(13));
	}

	@Test
	public void pauseResumesRestartsAndLeavesToTheMenu() {
		h = new GameHarness();
		start("adventure", 1);
		h.frames(30);
		// During play the input is a multiplexer whose second processor is the map layout holding
		// the pause sprite, clicked through the play camera.
		InputMultiplexer field = (InputMultiplexer) h.processor;
		ScreenLayout map = (ScreenLayout) field.getProcessors().get(1);
		h.click(g.camera, map.findSprite("pause"));
		assertEquals(GameState.PAUSED, g.state);
		h.frames(60);
		press("resume");
		assertEquals(GameState.RUNNING, g.state);
		// Resume hands the input back to the very multiplexer used before the pause.
		assertSame(field, h.processor);

		h.click(g.camera, map.findSprite("pause"));
		h.frames(60);
		press("restart");
		assertEquals(GameState.RUNNING, g.state);
		// Restart from the pause leaves the engine in RESTART while the screen is RUNNING.
		assertEquals(EngineState.RESTART, g.engin.getState());

		// The third pause goes through the screen's pauseButton field rather than the sprite
		// lookup.
		h.click(g.camera, g.pauseButton);
		h.frames(60);
		press("menu");
		h.until(MainMenuScreen.class);
	}

	@Test
	public void losingOffersAContinueThatCountsDownThenGameOverRestartsAndLeaves() {
		h = new GameHarness();
		// The video reward, as the launcher reports it.
		doAnswer(i -> {
			h.game.gameBack();
			return null;
		}).when(h.resolver).appLoadFinish();
		start("adventure", 7);
		Ball.speed = 1 / 210f;
		h.until(() -> g.state == GameState.GAME_OVER);
		assertTrue(played(10));
		h.frames(60);
		// From GAME_OVER, bbb leads to STAGE_CLEAR, where restart1 starts the level over.
		press("bbb");
		assertEquals(GameState.STAGE_CLEAR, g.state);
		h.frames(60);
		press("restart1");
		assertEquals(GameState.RUNNING, g.state);

		h.until(() -> g.state == GameState.GAME_OVER);
		h.frames(60);
		press("free");
		// verify defaults to one call, so appLoadFinish must have been called exactly once in the
		// whole test so far.
		verify(h.resolver).appLoadFinish();
		assertEquals(GameState.RUNNING, g.state);
		h.frames(60);
		assertEquals("the chain was pushed back", GameState.RUNNING, g.state);

		h.until(() -> g.state == GameState.GAME_OVER);
		// After the second loss, 300 frames still leave GAME_OVER; the screen only reaches
		// STAGE_CLEAR on its own later.
		h.frames(300);
		assertEquals(GameState.GAME_OVER, g.state);
		h.until(() -> g.state == GameState.STAGE_CLEAR);
		h.frames(60);
		press("back");
		h.until(MainMenuScreen.class);
	}

	@Test
	public void winningRollsTheScoreSavesTheBestAddsGoldAndGoesOn() throws Exception {
		h = new GameHarness();
		start("adventure", 1);
		Ball.speed = 1 / 210f;
		// Level 1's rail ends at (328.8, 420); every ball passes (264, 325) before the hole.
		for (int i = 0; i < 60 && g.state == GameState.RUNNING; i++) {
			shootAt(264, 325);
			h.frames(20);
		}
		assertEquals(GameState.TIME_UP, g.state);
		int score = Score.getScore();
		h.frames(60);
		assertTrue("score rolled", played(21));
		verify(h.resolver).finishGame(1);
		// Level 1's score is the first comma-separated entry of the saved adventure string.
		assertTrue(h.saved().getString("adventure").startsWith(score + ","));
		// Integer division: a score of 1234 with a bonus of 5 must save 17 gold.
		assertEquals(score / 100 + Score.getBonusGold(), h.saved().getInteger("gold"));
		press("next1");
		// next1 goes on in the same GameScreen, so g still refers to the live screen.
		assertEquals(2, get(g, "currentStage"));
		assertEquals(GameState.RUNNING, g.state);
		assertSame("the new map takes the touches", ((MapStage) get(g, "mapView")).getStage(),
				((InputMultiplexer) h.processor).getProcessors().get(1));

		// TIME_UP is set on the engine directly, to reach the end panel without playing.
		g.engin.setState(EngineState.TIME_UP);
		h.frames(60);
		press("restart1");
		assertEquals(GameState.RUNNING, g.state);
		assertEquals(EngineState.RESTART, g.engin.getState());
		g.engin.setState(EngineState.TIME_UP);
		h.frames(60);
		press("back");
		h.until(MainMenuScreen.class);
	}

	@Test
	public void theNextLevelOfAnotherGroupReloadsAndDisposesThePlayedScreen() throws Exception {
		h = new GameHarness();
		start("adventure", 12);
		h.frames(30);
		// The first engine's chain list is kept before leaving, so it can be checked after that
		// screen is gone.
		List<?> chain = (List<?>) get(g.engin.getEngines().get(0), "chain");
		assertFalse(chain.isEmpty());
		g.engin.setState(EngineState.TIME_UP);
		h.frames(60);
		press("next1");
		// Level 12 to 13 builds a new play screen, so enter reads g again.
		enter();
		assertEquals(13, get(g, "currentStage"));
		assertTrue("the played screen was disposed", chain.isEmpty());
	}

	@Test
	public void challengeTimerEndsTheLevelAndTheTargetScoreSavesStars() throws Exception {
		h = new GameHarness(p -> p.putString("challenge", "10,10,10,10,10,10,"));
		MainMenuScreen menu = h.until(MainMenuScreen.class);
		h.click(GameHarness.find(menu.stage, ChallengeClickListener.class));
		h.click(h.until(LevelSelectScreen.class).levelButtons.get(6));
		enter();
		Ball.speed = 1 / 140f;
		// The timer runs 120 s; steps of 0.05 s, the game's largest. Level 7's rail starts at (424.8, 159).
		for (int i = 0; i < 2380; i++) {
			if (i % 7 == 0)
				shootAt(407, 159);
			// render is called directly so each step is exactly 0.05 s, independent of the
			// harness's frames.
			g.render(0.05f);
		}
		assertEquals(GameState.RUNNING, g.state);
		// A target of 1000 would need at least 1150 here.
		assertTrue(Score.getScore() >= g.targetScore * 1.15f);
		// Normal frames then run out the last second of the timer.
		h.until(() -> g.state == GameState.TIME_UP);
		int score = Score.getScore();
		h.frames(60);
		// Index 6 is level 7.
		assertEquals("3", h.saved().getString("challengestar").split(",")[6]);
		assertEquals(score + "", h.saved().getString("challenge").split(",")[6]);

		// The restarted level ends at once with a lower score, and the saved stars must not drop.
		press("restart1");
		g.engin.setState(EngineState.TIME_UP);
		h.frames(60);
		assertEquals("a lower score keeps the stars", "3", h.saved().getString("challengestar").split(",")[6]);
	}
}
