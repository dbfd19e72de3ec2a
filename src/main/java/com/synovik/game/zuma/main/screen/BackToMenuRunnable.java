/*
 * Runs at the end of PlayClickListener's fade-out: it reaches the AdventureScreen through the
 * listener, calls its navigator's back(), then plays sound 18.
 */
package com.synovik.game.zuma.main.screen;

import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class BackToMenuRunnable implements Runnable
{

    @Override
    public final void run()
    {
        owner.owner.navigator.back();
        ZFQZumaGame.SOUND_POOL.play(18);
    }

    BackToMenuRunnable(PlayClickListener listener)
    {
        owner = listener;
    }

    final PlayClickListener owner;
}
