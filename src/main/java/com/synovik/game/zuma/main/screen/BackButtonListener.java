/*
 * Handles a click on the level screen's back image by fading the owner's whole stage to
 * transparent over 0.3 seconds, then running a BackRunnable built from this listener.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class BackButtonListener extends PressScaleListener
{
	final LevelSelectScreen owner;

	BackButtonListener(LevelSelectScreen screen)
	{
		owner = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{

		owner.stage.addAction(Actions.sequence(Actions.alpha(0, 0.3f, null),
				Actions.run(new BackRunnable(this))));
	}
}
