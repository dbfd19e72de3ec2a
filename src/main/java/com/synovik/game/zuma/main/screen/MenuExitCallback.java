package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;

/**
 * Passes spriteGroup to Gdx.input.a only for event type 8. Other events are ignored.
 */
final class MenuExitCallback implements TweenCallback
{
    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        if(type == 8)
            Gdx.input.setInputProcessor(owner.spriteGroup);
    }


    MenuExitCallback(MenuScreen menuscreen)
    {
        owner = menuscreen;
    }

    final MenuScreen owner;
}
