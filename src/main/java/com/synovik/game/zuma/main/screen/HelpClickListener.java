/*
 * Fades the menu stage to alpha 0 over 0.3 seconds on click, then runs a HelpEventRunnable, which
 * sends the "help" event to the navigator once the fade has finished.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HelpClickListener extends PressScaleListener
{

    final MainMenuScreen menu;

    HelpClickListener(MainMenuScreen screen) {

        this.menu = screen;

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {


        menu.stage.addAction(Actions.sequence(
                Actions.alpha(0.0f, 0.3f, null),
                Actions.run(new HelpEventRunnable(this))));

    }
}
