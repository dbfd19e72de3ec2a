/*
 * Implements SoundPlayer by routing each playSoundN call to ZFQZumaGame.SOUND_POOL.play(N), so
 * sound ids match the method names one to one. The class holds no state, so any instance behaves
 * the same.
 */
package com.synovik.game.zuma.main.screen;

import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class ScreenSoundEffects implements SoundPlayer
{
	@Override
	public void playSound14()
	{
		ZFQZumaGame.SOUND_POOL.play(14);
	}

	@Override
	public void playSound7()
	{
		ZFQZumaGame.SOUND_POOL.play(7);
	}

	@Override
	public void playSound3()
	{
		ZFQZumaGame.SOUND_POOL.play(3);
	}

	@Override
	public void playSound2()
	{
		// Only this method passes a second argument, 0.5f, to play; the others use the
		// one-argument form.
		ZFQZumaGame.SOUND_POOL.play(2, 0.5f);
	}

	@Override
	public void playSound8()
	{
		ZFQZumaGame.SOUND_POOL.play(8);
	}

	@Override
	public void playSound15()
	{
		ZFQZumaGame.SOUND_POOL.play(15);
	}

	@Override
	public void playSound10()
	{
		ZFQZumaGame.SOUND_POOL.play(10);
	}

	@Override
	public void playSound6()
	{
		ZFQZumaGame.SOUND_POOL.play(6);
	}

	@Override
	public void playSound1()
	{
		ZFQZumaGame.SOUND_POOL.play(1);
	}

	@Override
	public void playSound0()
	{
		ZFQZumaGame.SOUND_POOL.play(0);
	}

	@Override
	public void playSound5()
	{
		ZFQZumaGame.SOUND_POOL.play(5);
	}

	@Override
	public void playSound13()
	{
		ZFQZumaGame.SOUND_POOL.play(13);
	}

	@Override
	public void playSound12()
	{
		ZFQZumaGame.SOUND_POOL.play(12);
	}

	@Override
	public void playSound22()
	{
		ZFQZumaGame.SOUND_POOL.play(22);
	}

	/**
	 * With no state to clear, reset does nothing.
	 */
	@Override
	public void reset()
	{
	}
}
