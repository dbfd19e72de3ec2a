package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.my.ui.core.tool.ActorRunnable;

/**
 * The actor must be an ImageButton, or run() throws ClassCastException. Each run reveals one level
 * button in show()'s sequence.
 */
final class RevealLevelAction extends ActorRunnable
{

    @Override
    public final void run()
    {
        ((ImageButton)getActor()).setChecked(true);
    }

    RevealLevelAction(AdventureScreen screen, Actor actor, Object obj)
    {
        super(actor, obj);
        owner = screen;
    }

    final AdventureScreen owner;
}
