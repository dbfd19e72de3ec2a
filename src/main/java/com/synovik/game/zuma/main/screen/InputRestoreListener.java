package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;

/**
 * Timeline callback that hands input back to the owner's uiManager on COMPLETE.
 */
final class InputRestoreListener implements TweenCallback
{
	final ModeSelectScreen owner;
	InputRestoreListener(ModeSelectScreen screen)
	{
		owner = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source)
	{
		if (type == TweenCallback.COMPLETE)
		{
			Gdx.input.setInputProcessor(owner.uiManager);
		}
	}
}
