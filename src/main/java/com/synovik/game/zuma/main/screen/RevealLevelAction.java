package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.ActorRunnable;

/**
 * The actor must be a ui.g, or run() throws ClassCastException. Each run reveals one level button
 * in show()'s sequence.
 */
final class RevealLevelAction extends ActorRunnable
{

    @Override
    public final void run()
    {
        ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton)getActor()).setChecked(true);
    }

    RevealLevelAction(AdventureScreen adventurescreen, com.badlogic.gdx.scenes.scene2d.Actor actor, Object obj)
    {
        super(actor, obj);
        owner = adventurescreen;
    }

    final AdventureScreen owner;
}
