package com.my.ui.core.tool;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * The global list of running effects. An effect is dropped once its update reports it finished.
 */
public final class EffectManager {
	private static final EffectManager instance = new EffectManager();
	private final ArrayList<BaseActor> actors = new ArrayList<BaseActor>();

	public static EffectManager getInstance() {
		return instance;
	}

	/** Restarts the effect and runs it until it finishes. */
	public static void add(BaseActor actor) {
		actor.reset();
		if (!instance.actors.contains(actor)) instance.actors.add(actor);
	}

	public void clear() {
		actors.clear();
	}

	public static void update(float delta) {
		ArrayList<BaseActor> actors = instance.actors;
		for (int i = 0; i < actors.size();) {
			if (actors.get(i).update(delta)) actors.remove(i);
			else i++;
		}
	}

	public static void draw(Batch batch) {
		for (BaseActor actor : instance.actors) actor.draw(batch);
	}

	/** True when no effect is running. */
	public static boolean isFinished() {
		return instance.actors.isEmpty();
	}

	public static void reset() {
		instance.clear();
	}
}
