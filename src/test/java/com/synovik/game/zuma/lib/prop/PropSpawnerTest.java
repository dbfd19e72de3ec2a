package com.synovik.game.zuma.lib.prop;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import org.junit.After;
import org.junit.Test;

public class PropSpawnerTest {
	final PropEffects effects = mock(PropEffects.class);

	@After
	public void restore() {
		PropSpawner.setWeights(new int[12]);
	}

	void update(PropSpawner spawner, int times, float delta) {
		for (int i = 0; i < times; i++)
			spawner.update(delta);
	}

	@Test
	public void theShopWeightsSetTheIntervalAndWidenAPropsRange() {
		int[] shop = new int[12];
		shop[0] = 10; // a prop every 2 s instead of 3
		shop[2] = 1000; // every roll is a slow prop
		PropSpawner.setWeights(shop);
		PropSpawner.setWeights(new int[] { 0, 0, 0 }); // too short: ignored
		PropSpawner spawner = new PropSpawner();
		spawner.setEffects(effects);
		update(spawner, 38, 0.1f);
		update(spawner, 1, 5f); // a stall counts as 0.1 s
		verifyNoInteractions(effects); // 2 s of start delay and 1.9 of the interval
		update(spawner, 2, 0.1f);
		verify(effects).onSlow(1);
		update(spawner, 21, 0.1f);
		verify(effects, times(2)).onSlow(1);
		verifyNoMoreInteractions(effects);
	}
}
