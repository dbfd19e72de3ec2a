package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.GameSettings;
import com.synovik.game.zuma.lib.ball.Ball;

final class BallStateToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.g
{


    final MainMenuScreen menu;


    BallStateToggleListener(MainMenuScreen screen) {
        menu = screen;

    }



    @Override
    public final void a(com.badlogic.gdx.scenes.scene2d.f actor, float x, float y) {


        GameSettings settings = GameSettings.getInstance();
        // Unlike music and sound, the value is used without negation and saved on every click.
        boolean ballState = menu.ballToggle.D();


        com.badlogic.gdx.u_2 pref = com.badlogic.gdx.i.a
                .getPreferences(settings.prefsName);
        pref.a("ballstate", ballState);
        pref.a();

        // Matches the value just saved under "ballstate", the key the MainMenuScreen constructor
        // reads.
        Ball.ballState = menu.ballToggle.D();
    }
}
