package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.frog.Frog;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.score.Score;
import com.synovik.game.zuma.main.score.ScoreBoard;

/**
 * Chains on a straight rail along the x axis, so a ball at distance d lies at (d, 0). With one
 * colour every ball the engine spawns is colour 0; at Ball.speed 1/360 one update of 0.1 s moves
 * the chain exactly one ball (36) and releases one ball.
 */
public class GameEngineTest {
	final SoundPlayer sound = mock(SoundPlayer.class);
	final EngineListener listener = mock(EngineListener.class);
	final EngineGroup group = new EngineGroup();
	final Frog frog = new Frog();

	@Before
	public void setUp() {
		Score.reset();
		Ball.colorCount = 1;
		Ball.speed = 1 / 360f;
		frog.setEngine(group);
	}

	@After
	public void restore() {
		Score.reset();
		Ball.colorCount = 4;
		Ball.speed = 0.028571429F;
	}

	GameEngine engine(float length, int balls) {
		Vector<double[]> points = new Vector<double[]>();
		points.add(new double[] { 0, 0, 0 });
		points.add(new double[] { length, 0, 0 });
		EngineConfig config = new EngineConfig();
		config.setBallCount(balls);
		GameEngine engine = new GameEngine(new Rail(points), frog, sound, null, group, config, null);
		engine.setListener(listener);
		group.add(engine);
		return engine;
	}

	void update(GameEngine engine, int times, float delta) {
		for (int i = 0; i < times; i++) {
			engine.update(delta);
			group.update(delta);
		}
	}

	/** A shot of that colour that reaches the chain at (x, 0) on the next update. */
	void shoot(GameEngine engine, int color, float x) {
		Ball shot = new Ball(color);
		shot.shot = true;
		shot.x = x;
		frog.getShots().add(shot);
		update(engine, 1, 0.1f);
	}

	@Test
	public void shotsInsertThreeOfAColourGoAndTheGapClosesIntoAComboUntilAllIsCleared() {
		GameEngine engine = engine(1000, 6);
		update(engine, 5, 0.1f); // six balls at 0, 36 ... 180
		Ball.speed = Float.MAX_VALUE; // the chain stands still
		shoot(engine, 1, 118); // hits the ball at 108, goes in after it: 0 0 0 0 1 0 0
		shoot(engine, 1, 154); // 0 0 0 0 1 1 0 0
		assertEquals(0, Score.getScore());
		verify(sound, times(2)).playSound2();
		shoot(engine, 1, 190); // three of colour 1 at 144..216 go
		verify(sound).playSound3();
		assertEquals(30, Score.getScore());
		assertEquals("shots are not progress", 0, engine.getStats().getProgress());
		assertTrue(frog.getShots().isEmpty());

		// The front part (252, 288) rolls back to the rear part; the joint matches all six zeros.
		Ball.speed = 1 / 36f;
		update(engine, 3, 0.1f);
		verify(sound, never()).playSound5();
		assertEquals(30, Score.getScore());
		update(engine, 3, 0.1f);
		verify(sound).playSound5();
		assertEquals(6, engine.getStats().getProgress());
		assertEquals(100, ScoreBoard.getFirstBonus());
		assertEquals(0, ScoreBoard.getSecondBonus());
		// Every ball released and removed: the clear bonus pays 10 a slot the chain never reached.
		assertEquals(10 * (int) ((1000 - 288) / 36), ScoreBoard.getThirdBonus());
		assertEquals(30 + 100 + 60 + ScoreBoard.getThirdBonus(), Score.getScore());
		assertEquals(2, ScoreBoard.getBonusGold());
		// The level is complete once the last removal pops (0.3 s) have run out.
		assertEquals(EngineState.PLAYING, group.getState());
		update(engine, 3, 0.1f);
		assertEquals(EngineState.TIME_UP, group.getState());
	}

	@Test
	public void theLevelIsCompleteOnlyWhenEveryEngineIsCleared() {
		GameEngine done = engine(1000, 1), busy = engine(1000, 5);
		update(done, 1, 0.1f); // one ball at 36
		Ball.speed = Float.MAX_VALUE;
		shoot(done, 0, 36);
		shoot(done, 0, 36); // the third ball of colour 0 clears this rail
		assertEquals(EngineState.PLAYING, group.getState());
		assertEquals(1, done.getStats().getProgress());
	}

	@Test
	public void aChainInTheHoleOffersTheContinueOnceAndAContinuePushesItBack() {
		GameEngine first = engine(200, 100), second = engine(200, 100);
		for (int i = 0; i < 10; i++) {
			first.update(0.1f);
			second.update(0.1f);
		}
		verify(listener, times(1)).onGameOver();
		verify(sound, times(1)).playSound10();
		assertFalse(group.isActive());

		// The continue: each chain goes back 30% of its rail, so neither is in the hole at once.
		group.setState(EngineState.PLAYING);
		first.update(0.1f);
		second.update(0.1f);
		verify(listener, times(1)).onGameOver();
	}
}
