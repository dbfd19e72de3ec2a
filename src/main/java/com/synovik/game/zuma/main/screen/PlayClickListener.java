/*
 * The back button's listener on AdventureScreen: along with PressScaleListener's press pulse, a
 * click fades the whole stage to alpha 0 over 0.3 s, and only then BackToMenuRunnable leaves the
 * screen.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PlayClickListener extends PressScaleListener
{

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        owner.stage.addAction(Actions.sequence(Actions.alpha(0.0F, 0.3F, null), Actions.run(new BackToMenuRunnable(this))));
    }

    PlayClickListener(AdventureScreen screen)
    {
        owner = screen;
    }

    final AdventureScreen owner;
}
