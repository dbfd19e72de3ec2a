/*
 * Turns sound effects on or off from the sound toggle, where a checked toggle means off, so the
 * wanted state is the inverse of isChecked. A real change is stored in GameSettings, saved under
 * "sound" and copied with the music flag into SoundPack. The toggle is then re-synced and sound 18
 * plays, with the newly chosen setting.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.SoundPack;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class SoundToggleListener extends ClickListener
{
    final MainMenuScreen menu;


    SoundToggleListener(MainMenuScreen screen) {
        menu = screen;

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

        GameSettings settings = GameSettings.getInstance();
        boolean sound = !menu.soundToggle.isChecked();


        // Example: soundOn is false and the click unchecks the toggle, so sound is true; the flag
        // and preference become true, and syncSoundToggle leaves the toggle unchecked. An
        // unchanged value skips the save.
        if (sound != settings.soundOn) {
            settings.soundOn = sound;
            Preferences pref = Gdx.app
                    .getPreferences(settings.prefsName);
            pref.putBoolean("sound", settings.soundOn);
            pref.flush();
            SoundPack.musicEnabled = settings.musicOn;
            SoundPack.soundEnabled = settings.soundOn;
        }


        menu.syncSoundToggle();
        ZFQZumaGame.SOUND_POOL.play(18);
    }
}
