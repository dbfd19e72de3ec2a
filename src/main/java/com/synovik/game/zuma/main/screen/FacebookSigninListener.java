/*
 * A click listener with PressScaleListener's press pulse that asks the game's actionResolver for
 * Facebook sign-in when one is set, and plays sound 18 on every click either way.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class FacebookSigninListener extends PressScaleListener
{
    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        if(ZFQZumaGame.actionResolver != null)
            ZFQZumaGame.actionResolver.facebookSignin();
        ZFQZumaGame.SOUND_POOL.play(18);
    }

    FacebookSigninListener(LevelSelectScreen screen)
    {
        owner = screen;
    }

    final LevelSelectScreen owner;
}
