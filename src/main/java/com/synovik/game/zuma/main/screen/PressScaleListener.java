/*
 * A base click listener that animates its target while pressed: touch down sets the scale to 0.95
 * and starts an endless pulse, growing to 1.1 over 0.7 s and shrinking back over 0.6 s. Touch up
 * clears every action on the target, not only the pulse, and restores scale 1. Both methods are
 * final and pass on to ClickListener, so subclasses add behavior only through clicked.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PressScaleListener extends ClickListener
{

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        event.getTarget().setScale(0.95F);
        event.getTarget().addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.7F, null), Actions.scaleTo(0.95F, 0.95F, 0.6F, null))));
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        event.getTarget().clearActions();
        event.getTarget().setScale(1.0F);
        super.touchUp(event, x, y, pointer, button);
    }

    public PressScaleListener()
    {
    }
}
