/*
 * Through the listener it was built with, this reaches that listener's owner, calls its
 * navigator's back(), and then plays pool sound 18.
 */
package com.synovik.game.zuma.main.screen;

import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class BackRunnable implements Runnable
{
    @Override
    public final void run()
    {
        owner.owner.navigator.back();
        ZFQZumaGame.SOUND_POOL.play(18);
    }

    BackRunnable(BackButtonListener listener)
    {
        owner = listener;
    }

    final BackButtonListener owner;
}
