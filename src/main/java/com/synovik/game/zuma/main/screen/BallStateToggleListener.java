/*
 * Saves the ball toggle's checked state under the "ballstate" preference and copies it into the
 * static Ball.ballState. MainMenuScreen's constructor reads the same key back, with false as the
 * default, so the choice is restored on the next launch.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.ball.Ball;

final class BallStateToggleListener extends ClickListener
{


    final MainMenuScreen menu;


    BallStateToggleListener(MainMenuScreen screen) {
        menu = screen;

    }



    @Override
    public final void clicked(InputEvent event, float x, float y) {


        GameSettings settings = GameSettings.getInstance();
        boolean ballState = menu.ballToggle.isChecked();


        Preferences pref = Gdx.app
                .getPreferences(settings.prefsName);
        pref.putBoolean("ballstate", ballState);
        // libGDX preferences are only written to storage on flush, so without this call the new
        // value can be lost when the app exits.
        pref.flush();

        Ball.ballState = menu.ballToggle.isChecked();
    }
}
