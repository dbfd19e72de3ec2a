/*
 * MenuScreen.show attaches this to the timeline that slides the sprites in, so input reaches them
 * only after the whole parallel timeline ends; the owner's spriteGroup is read at that moment, not
 * when this is built.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;

/**
 * Passes spriteGroup to Gdx.input.setInputProcessor only on COMPLETE. Other events are ignored.
 */
final class MenuExitCallback implements TweenCallback
{
    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        if(type == TweenCallback.COMPLETE)
            Gdx.input.setInputProcessor(owner.spriteGroup);
    }


    MenuExitCallback(MenuScreen screen)
    {
        owner = screen;
    }

    final MenuScreen owner;
}
