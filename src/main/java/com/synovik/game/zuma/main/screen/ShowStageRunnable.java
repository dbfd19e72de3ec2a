/*
 * Run by AdventureScreen.show after its 0.3 s fade-in; it hands input to that screen's stage so
 * its buttons respond only once shown.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;

final class ShowStageRunnable implements Runnable
{
    @Override
    public final void run()
    {
        Gdx.input.setInputProcessor(owner.stage);
    }

    ShowStageRunnable(AdventureScreen screen)
    {
        owner = screen;
    }

    final AdventureScreen owner;
}
