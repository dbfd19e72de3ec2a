/*
 * Calls the resolver's showGooglePlay() when a resolver is set, then plays sound 18. The button it
 * serves is only visible while ZFQZumaGame.legend is true, which MainMenuScreen.render checks
 * every frame.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class LegendClickListener extends PressScaleListener
{

    final MainMenuScreen menu;

    LegendClickListener(MainMenuScreen screen) {

        menu = screen;

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {


        if (ZFQZumaGame.actionResolver != null) {
            ZFQZumaGame.actionResolver.showGooglePlay();
        }
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
