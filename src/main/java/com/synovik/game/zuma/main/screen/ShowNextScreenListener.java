package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Timeline callback for the mode menu: on COMPLETE it shows the owner's activeScreen, which
 * must not be null.
 */
final class ShowNextScreenListener implements TweenCallback
{
	final ModeSelectScreen owner;
	ShowNextScreenListener(ModeSelectScreen screen)
	{
		owner = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source)
	{
		if (type == TweenCallback.COMPLETE)
		{
			owner.activeScreen.show();
		}
	}
}
