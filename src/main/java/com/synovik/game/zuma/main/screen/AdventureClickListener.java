/*
 * Fades the whole menu stage to alpha 0 over 0.3 seconds when the adventure button is clicked,
 * then runs an AdventureEventRunnable that reaches the menu through this listener's menu field.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class AdventureClickListener extends PressScaleListener
{
    final MainMenuScreen menu;

    AdventureClickListener(MainMenuScreen screen) {
        menu = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {


        menu.stage.addAction(
                Actions.sequence(
                        Actions.alpha(0.0f, 0.3f, null),
                        Actions.run(new AdventureEventRunnable(this))));

    }
}
