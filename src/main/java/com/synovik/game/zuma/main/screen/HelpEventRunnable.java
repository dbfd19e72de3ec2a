/*
 * Runs after the help fade-out: passes "help" and the menu's levelIndex to the navigator's
 * ScreenClickIdEvent, then plays sound id 18.
 */
package com.synovik.game.zuma.main.screen;

import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class HelpEventRunnable implements Runnable
{
    final HelpClickListener owner;

    HelpEventRunnable(HelpClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        owner.menu.navigator.ScreenClickIdEvent("help", owner.menu.levelIndex);
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
