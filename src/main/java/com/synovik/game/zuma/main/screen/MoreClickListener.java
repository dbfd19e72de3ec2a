/*
 * Calls ZFQZumaGame.actionResolver.showMore() on click and plays no sound; it expects the resolver
 * to be set when the button is pressed.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class MoreClickListener extends PressScaleListener
{

    final MainMenuScreen menu;


    MoreClickListener(MainMenuScreen screen) {

        menu = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {




        ZFQZumaGame.actionResolver.showMore();

    }
}
