/*
 * The last step of a continue click: after the stage fade-out, it calls continueAdventure on the
 * AdventureScreen reached through the StartClickListener.
 */
package com.synovik.game.zuma.main.screen;

final class StartLevelRunnable implements Runnable
{

    @Override
    public final void run()
    {
        owner.owner.continueAdventure();
    }

    StartLevelRunnable(StartClickListener listener)
    {
        owner = listener;
    }

    final StartClickListener owner;
}
