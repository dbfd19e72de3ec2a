package com.my.ui.core.tool;

/**
 * run() does nothing here; subclasses supply the work and can reach the target through getActor().
 */
public class ActorRunnable implements Runnable {
	private com.badlogic.gdx.scenes.scene2d.Actor actor;
	private Object data;

	public ActorRunnable(com.badlogic.gdx.scenes.scene2d.Actor actor, Object data) {
		this.actor = actor;
		this.data = data;
	}

	public final com.badlogic.gdx.scenes.scene2d.Actor getActor() {
		return actor;
	}
	@Override
	public void run() {
	}

}
