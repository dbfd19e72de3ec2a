package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Reports "over_menu" to the navigator only for the exit timeline's COMPLETE event.
 */
final class OverMenuCallback implements TweenCallback
{
    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        if(type == TweenCallback.COMPLETE)
            owner.navigator.ScreenClickEvent("over_menu");
    }

    OverMenuCallback(MenuScreen screen)
    {
        owner = screen;
    }

    final MenuScreen owner;
}
