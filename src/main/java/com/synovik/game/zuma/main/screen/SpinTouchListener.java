/*
 * A base click listener that spins its target while pressed: touch down resets rotation to 0 and
 * loops a 10.2 s turn to −3600 degrees, ten full turns, snapping back to 0 at each loop. Touch up
 * clears every action on the target and sets scale to 1 without changing rotation. Both methods
 * are final, so subclasses act through clicked.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SpinTouchListener extends ClickListener
{

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        event.getTarget().setRotation(0.0F);
        event.getTarget().addAction(Actions.repeat(-1, Actions.sequence(Actions.rotateTo(0.0F, 0.0F, null), Actions.rotateTo(-3600F, 10.2F, null))));
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        event.getTarget().clearActions();
        event.getTarget().setScale(1.0F);
        super.touchUp(event, x, y, pointer, button);
    }

    public SpinTouchListener()
    {
    }
}
