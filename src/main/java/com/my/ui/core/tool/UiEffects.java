package com.my.ui.core.tool;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Menu button effects.
 */
public final class UiEffects {
	/** Shrinks the actor while pressed and bounces it back on release. */
	public static EventListener buttonListener() {
		return new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(Actions.scaleTo(0.9f, 0.9f, 0.1f));
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				event.getListenerActor().addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
			}
		};
	}

	/** Endless glow: turns slowly about its centre while fading in and out. */
	public static void animate(Actor actor) {
		actor.setOrigin(Align.center);
		actor.addAction(Actions.forever(Actions.parallel(Actions.rotateBy(-360, 6),
				Actions.sequence(Actions.alpha(0.4f, 1), Actions.alpha(1, 1)))));
	}
}
