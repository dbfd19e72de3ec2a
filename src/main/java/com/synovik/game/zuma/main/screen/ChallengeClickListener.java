/*
 * Uses the same fade-out as the adventure button: the menu stage goes to alpha 0 over 0.3 seconds,
 * and only after that does a ChallengeEventRunnable navigate away.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ChallengeClickListener extends PressScaleListener
{
    final MainMenuScreen menu;

    ChallengeClickListener(MainMenuScreen screen) {
        menu = screen;

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

        menu.stage.addAction(Actions.sequence(
                Actions
                        .alpha(0.0f, 0.3f, null),
                Actions
                        .run(
                                new ChallengeEventRunnable(this))));

    }
}
