package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runnable pairing an actor with a data object; run does nothing here, and getActor returns the
 * stored actor.
 */
public class ActorRunnable implements Runnable {
	private Actor actor;
	private Object data;

	public ActorRunnable(Actor actor, Object data) {
		this.actor = actor;
		this.data = data;
	}

	public final Actor getActor() {
		return actor;
	}
	@Override
	public void run() {
	}

}
