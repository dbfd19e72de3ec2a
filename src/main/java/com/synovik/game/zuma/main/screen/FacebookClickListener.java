/*
 * On click it calls the action resolver's facebookSignin() when a resolver is installed, then
 * plays sound 18. It neither fades the stage nor navigates.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class FacebookClickListener extends PressScaleListener
{

    final MainMenuScreen menu;

    FacebookClickListener(MainMenuScreen screen) {

        menu = screen;

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {


        // The resolver is a static field checked for null here; when it is unset the call is
        // skipped, but the click sound still plays.
        if (ZFQZumaGame.actionResolver != null) {
            ZFQZumaGame.actionResolver.facebookSignin();
        }
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
