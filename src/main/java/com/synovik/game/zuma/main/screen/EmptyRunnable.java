/*
 * A Runnable whose run does nothing; it only keeps the LevelSelectScreen passed to its
 * constructor.
 */
package com.synovik.game.zuma.main.screen;

final class EmptyRunnable implements Runnable
{
    @Override
    public final void run()
    {
    }

    EmptyRunnable(LevelSelectScreen screen)
    {
        owner = screen;
    }

    final LevelSelectScreen owner;
}
