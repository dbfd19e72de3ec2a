/*
 * Final step of MainMenuScreen.show()'s fade-in: makes the menu stage the input processor again,
 * so menu input resumes once the stage is back to full alpha.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;

final class RemoveStageRunnable implements Runnable
{
    final MainMenuScreen menu;

    RemoveStageRunnable(MainMenuScreen screen) {
        menu = screen;
    }

    @Override
    public final void run() {
        Gdx.input.setInputProcessor(menu.stage);
    }
}
