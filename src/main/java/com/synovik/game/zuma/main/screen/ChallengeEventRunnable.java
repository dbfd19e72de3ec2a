/*
 * Runs after the challenge fade-out: it reads the saved "adventure" progress array, then requests
 * "main_hide" with a fixed id of 1 rather than the menu's levelIndex, and plays sound 18.
 */
package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class ChallengeEventRunnable implements Runnable
{
    final ChallengeClickListener owner;

    ChallengeEventRunnable(ChallengeClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {

        MainMenuScreen menu = owner.menu;
        // Precondition: a non-null "adventure" array needs at least 68 entries, because index 67
        // is read before the navigation below runs.
        int[] part = GameSettings.getInstance().getArray("adventure");
        if (part == null || part[67] <= 1) {
            ActionResolver actionResolver = ZFQZumaGame.actionResolver;
        }

        menu.navigator.ScreenClickIdEvent("main_hide", 1);
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
