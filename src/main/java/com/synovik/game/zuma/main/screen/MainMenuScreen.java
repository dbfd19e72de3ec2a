package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.UiEffects;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListener;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.map.MapStage;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * Main menu on a 480 by 800 stage. Help, adventure and challenge report through ScreenNavigator,
 * while the other buttons call actionResolver directly.
 */
public final class MainMenuScreen implements com.badlogic.gdx.v, UiSpriteListener
{

    public ScreenNavigator listener;


     com.badlogic.gdx.scenes.scene2d.j stage;


    com.badlogic.gdx.scenes.scene2d.ui.f legendButton;

    com.badlogic.gdx.scenes.scene2d.ui.f lightLegend;

    com.badlogic.gdx.scenes.scene2d.ui.f legend2Button;

    com.badlogic.gdx.scenes.scene2d.ui.f lightLegend2;

     com.badlogic.gdx.scenes.scene2d.ui.f noAdButton;

    com.badlogic.gdx.scenes.scene2d.ui.g musicToggle;
    com.badlogic.gdx.scenes.scene2d.ui.g soundToggle;
    com.badlogic.gdx.scenes.scene2d.ui.g ballToggle;

    float hideScale = 0.4f;
    int levelIndex = 0;
    /**
     * These shift the central buttons. yOffset is -22, so the adventure button gets 170 + 56 = 226
     * and 80 + 10 - 22 = 68.
     */
    float xOffset = 56;
    float yOffset = -64 + 42;









    public MainMenuScreen(ScreenNavigator listener, AssetPack bundle, boolean showNoAdButton) {

        this.listener = listener;
        // 480 by 800 matches the background size set below. All positions in this constructor use
        // that space.
        stage = new com.badlogic.gdx.scenes.scene2d.j(new com.badlogic.gdx.utils.viewport.b(480, 800));

        stage.i().b();
        stage.i().a();


        // RemoveStageRunnable repeats this same call at the end of the sequence queued in show().
        com.badlogic.gdx.i.d.a(stage);


        // backgorund
        com.badlogic.gdx.scenes.scene2d.ui.ab background = new com.badlogic.gdx.scenes.scene2d.ui.ab();
        background.a(0, 0);
        background.c(480, 800);


        background.a(new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("sprite", "Main")));


        // no ad button
        noAdButton = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegion("Menu", "noad1"));
        noAdButton.d(noAdButton.j() / 2, noAdButton.k() / 2);
        // The 30, 83 on the next line are half of this 60 by 166, so keep them in step if the size
        // changes.
        noAdButton.a(410, 620, 60, 166);
        noAdButton.d(30, 83);
        noAdButton.a(new NoAdClickListener(this));
        noAdButton.a(UiEffects.buttonListener());

        // legend button
        legendButton = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegionByPath("sprite/Legend"));
        legendButton.d(legendButton.j() / 2, legendButton.k() / 2);
        // 41, 44 below are half of 83 by 88, rounded down.
        legendButton.a(380, 160, 83, 88);
        legendButton.a(405, 178, 1);
        legendButton.d(41, 44);
        legendButton.a(new LegendClickListener(this));

        legendButton.a(UiEffects.buttonListener());

        // light legend button
        lightLegend = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegionByPath("sprite/Light"));
        lightLegend.p();

        // 405, 173 is 5 below the legend button's 405, 178. Moving one means moving the other.
        lightLegend.a(405, 173, 1);

        UiEffects.animate(lightLegend);


        // legend2 button
        legend2Button = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegionByPath("sprite/Legend2"));
        legend2Button.d(legend2Button.j() / 2, legend2Button.k() / 2);
        legend2Button.a(380, 160, 70, 70);
        legend2Button.a(405, 338, 1);
        legend2Button.d(35, 35);
        legend2Button.a(new FacebookClickListener(this));

        legend2Button.a(UiEffects.buttonListener());

        // light legend2 button
        lightLegend2 = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegionByPath("sprite/Light"));
        lightLegend2.p();
        // Same 5 offset as the first light: 333 against legend2Button's 338.
        lightLegend2.a(405, 333, 1);
        UiEffects.animate(lightLegend2);

        // adventure button
        com.badlogic.gdx.scenes.scene2d.ui.f adventureButton = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegion("Menu", "adventure"));

        adventureButton.d(adventureButton.j() / 2, adventureButton.k() / 2);
        // 42, 71 below are half of 84 by 142.
        adventureButton.a(170 + xOffset, 80 + 10 + yOffset, 84, 142);
        adventureButton.d(42, 71);
        adventureButton.a(new AdventureClickListener(this));


        // challenge button
        com.badlogic.gdx.scenes.scene2d.ui.f challengeButton = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegion("Menu", "challenge"));

        challengeButton.d(challengeButton.j() / 2, challengeButton.k() / 2);
        challengeButton.a(89 + xOffset, 69 + 10 + yOffset);
        challengeButton.a(new ChallengeClickListener(this));

        // more button
        com.badlogic.gdx.scenes.scene2d.ui.f moreButton = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegion("Menu", "more"));

        moreButton.d(moreButton.j() / 2, moreButton.k() / 2);
        moreButton.a(12 + xOffset, 82 + 10 + yOffset);
        moreButton.a(new MoreClickListener(this));


        musicToggle = new com.badlogic.gdx.scenes.scene2d.ui.g(
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "music")),
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "music1")),
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "music1")));

        musicToggle.a(35 + xOffset, 605 + 10 + yOffset);
        musicToggle.a(new MusicToggleListener(this));

        soundToggle = new com.badlogic.gdx.scenes.scene2d.ui.g(
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "sound")),
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "sound1")),
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "sound1")));

        soundToggle.a(40 + xOffset, 704 + 10 + yOffset);
        soundToggle.d(42, 71);

        soundToggle.a(new SoundToggleListener(this));

        ballToggle = new com.badlogic.gdx.scenes.scene2d.ui.g(
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "color1")),
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "color2")),
                new com.badlogic.gdx.scenes.scene2d.utils.q(bundle.getRegion("Menu", "color2")));

        ballToggle.a(40 + xOffset, 312 + 10 + yOffset);
        ballToggle.d(42, 71);

        ballToggle.a(new BallStateToggleListener(this));
        com.badlogic.gdx.u_2 pref = com.badlogic.gdx.i.a
                .getPreferences(GameSettings.getInstance().prefsName);
        // Defaults to false when "ballstate" was never saved. Ball.ballState is then taken from
        // ballToggle after the toggle is set, so both start from the stored value.
        boolean ballState = pref.b("ballstate",
                false);
        ballToggle.d(ballState);
        Ball.ballState = ballToggle.D();


        com.badlogic.gdx.scenes.scene2d.ui.f  helpButton = new com.badlogic.gdx.scenes.scene2d.ui.f(bundle.getRegion("Menu", "help"));
        helpButton.a(50 + xOffset, 502 + 10 + yOffset);
        helpButton.d(helpButton.j() / 2, helpButton.k() / 2);
        helpButton.a(new HelpClickListener(this));


        stage.a(background);

        // noAdButton is added only when MapStage.noAdEnabled, and goes directly on stage instead
        // of on background. showNoAdButton is applied separately at the end of the constructor.
        if (MapStage.noAdEnabled) {
            stage.a(noAdButton);
        }
        // Each light is added just before its own button.
        background.b(lightLegend);
        background.b(legendButton);
        background.b(lightLegend2);
        background.b(legend2Button);
        background.b(adventureButton);
        background.b(challengeButton);
        background.b(moreButton);
        background.b(musicToggle);
        background.b(soundToggle);
        background.b(ballToggle);
        background.b(helpButton);


        if (!showNoAdButton) {
            noAdButton.a(false);
        }

    }

    @Override
    public final void resize(int width, int height) {
        // Setting the size of the stage within the window
        stage.f().a(800f, 480f);
        stage.f().a(width, height, false);
    }


    @Override
    public final void render(float delta) {

        // Checked every frame, but the button and its light change only when the flag disagrees
        // with the button. Both stay in step with ZFQZumaGame.legend.
        if (ZFQZumaGame.legend) {
            if (!legendButton.g()) {
                legendButton.a(true);
                lightLegend.a(true);
            }
        }
        if (!ZFQZumaGame.legend) {
            if (legendButton.g()) {
                legendButton.a(false);
                lightLegend.a(false);
            }
        }


        if (ZFQZumaGame.legend2) {
            if (!legend2Button.g()) {
                legend2Button.a(true);
                lightLegend2.a(true);
            }
        }
        if (!ZFQZumaGame.legend2) {
            if (legend2Button.g()) {
                legend2Button.a(false);
                lightLegend2.a(false);
            }
        }


        stage.b();
        stage.a();

    }


    /**
     * The toggle holds the inverse of the setting: sound on gives false, off gives true.
     * SoundToggleListener negates it for this reason.
     */
    final void syncSoundToggle() {
        // sound
        if (GameSettings.getInstance().soundOn) {
            soundToggle.d(false);

        } else {
            soundToggle.d(true);
        }
    }


    /**
     * Same inverse mapping as syncSoundToggle, for musicOn.
     */
    final  void syncMusicToggle() {
        // music
        if (GameSettings.getInstance().musicOn) {
            musicToggle.d(false);


        } else {
            musicToggle.d(true);

        }
    }

    @Override
    public final void show() {

        // actionResolver may still be null here, so it is checked.
        if (ZFQZumaGame.actionResolver != null) {
            ZFQZumaGame.actionResolver.hidePause();
        }
        if (firstShow) {
            firstShow = false;
        }

        // Help, adventure and challenge clicks queue the same shape of sequence with 0.0f instead
        // of 1.0f.
        stage.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.b(1.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(new RemoveStageRunnable(this))));

         // Resynced on every show, since the settings may have changed while the screen was away.
         syncMusicToggle();
        syncSoundToggle();
    }

    boolean firstShow = true;

    @Override
    public final void hide() {

    }


    @Override
    public final void pause() {

    }


    @Override
    public final void resume() {

    }


    @Override
    public final void dispose() {
        stage.e();
    }

    @Override
    public final void onSprite(UiSprite sprite) {
    }

}
