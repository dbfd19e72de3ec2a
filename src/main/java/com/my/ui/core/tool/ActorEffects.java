/*
 * create returns the button listener from UiEffects, and apply runs the UiEffects animation on an
 * actor; neither adds behaviour of its own.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * UiEffects under the names LevelSelectScreen uses.
 */
public final class ActorEffects {
	public static EventListener create() {
		return UiEffects.buttonListener();
	}

	public static void apply(Actor actor) {
		UiEffects.animate(actor);
	}
}
