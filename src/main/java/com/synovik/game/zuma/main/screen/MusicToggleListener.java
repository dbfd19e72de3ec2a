/*
 * Turns music on or off from the music toggle. A checked toggle means off, so the wanted state is
 * the inverse of isChecked. Only a real change is written to GameSettings, saved under "music" and
 * copied along with the sound flag into SoundPack; afterwards the toggle is re-synced from
 * settings and sound 18 plays.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.SoundPack;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class MusicToggleListener extends ClickListener
{

    final MainMenuScreen menu;


    MusicToggleListener(MainMenuScreen screen) {
        menu = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {


        GameSettings settings = GameSettings.getInstance();
        boolean music = !menu.musicToggle.isChecked();


        // Example: musicOn is true and the click checks the toggle, so music is false; the flag
        // and the preference become false, and syncMusicToggle keeps the toggle checked.
        if (music != settings.musicOn) {
            settings.musicOn = music;

            Preferences pref = Gdx.app.getPreferences(settings.prefsName);
            pref.putBoolean("music", settings.musicOn);
            pref.flush();

            // Both SoundPack flags are copied together so they match GameSettings as a pair.
            SoundPack.musicEnabled = settings.musicOn;
            SoundPack.soundEnabled = settings.soundOn;
        }


        menu.syncMusicToggle();
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
