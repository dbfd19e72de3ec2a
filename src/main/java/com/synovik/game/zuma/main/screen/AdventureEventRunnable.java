/*
 * Runs after the adventure fade-out ends: passes "main_hide" and the menu's levelIndex to the
 * navigator's ScreenClickIdEvent, then plays sound id 18.
 */
package com.synovik.game.zuma.main.screen;

import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class AdventureEventRunnable implements Runnable
{
    final AdventureClickListener owner;

    AdventureEventRunnable(AdventureClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {

        owner.menu.navigator.ScreenClickIdEvent("main_hide", owner.menu.levelIndex);
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
