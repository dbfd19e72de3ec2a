/*
 * The continue button's listener on AdventureScreen: along with SpinTouchListener's spin, a click
 * fades the stage to alpha 0 over 0.3 s, and then StartLevelRunnable continues the adventure.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class StartClickListener extends SpinTouchListener
{
    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        owner.stage.addAction(Actions.sequence(Actions.alpha(0.0F, 0.3F, null), Actions.run(new StartLevelRunnable(this))));
    }

    StartClickListener(AdventureScreen screen)
    {
        owner = screen;
    }

    final AdventureScreen owner;
}
