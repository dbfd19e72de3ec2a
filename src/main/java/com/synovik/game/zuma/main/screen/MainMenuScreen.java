/*
 * Builds and runs the main menu: a stretched 480x800 stage holds a background table of mode, help,
 * legend, no-ad and setting buttons. Each button is wired to a small listener class that keeps a
 * reference back to this screen. The listeners read the package-private members (stage, the three
 * toggles, levelIndex) and call syncMusicToggle and syncSoundToggle, so those members are the
 * state this screen shares with them. Mode buttons fade the stage to alpha 0 before navigating;
 * show() fades it back to 1 and then re-registers the stage for input. Every frame, render shows
 * or hides the legend buttons from static flags before it acts and draws.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.UiEffects;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListener;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.map.MapStage;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class MainMenuScreen implements Screen, UiSpriteListener
{

    /**
     * Receives the named screen events, "main_hide" and "help", from the adventure, challenge and
     * help runnables.
     */
    public ScreenNavigator navigator;


     /**
      * Package-private so the click listeners can queue fade actions on it and RemoveStageRunnable
      * can make it the input processor again.
      */
     Stage stage;


    Image legendButton;

    Image lightLegend;

    Image legend2Button;

    Image lightLegend2;

     /**
      * Added straight to the stage rather than to the background, and only when
      * MapStage.noAdEnabled is set; the constructor's showNoAdButton flag can still hide it.
      */
     Image noAdButton;

    /**
     * A checked music or sound toggle means that output is off, while the ball toggle's checked
     * state is copied as-is into Ball.ballState.
     */
    ImageButton musicToggle;
    ImageButton soundToggle;
    ImageButton ballToggle;

    float hideScale = 0.4f;
    /**
     * Passed by the adventure and help runnables to the navigator; it starts at 0.
     */
    int levelIndex = 0;
    /**
     * Shift added to the mode and setting buttons' layout coordinates. yOffset works out to -22,
     * so the adventure button laid out at y 90 ends up at y 68.
     */
    float xOffset = 56;
    float yOffset = -64 + 42;









    /**
     * The no-ad button is built and wired whatever showNoAdButton says; a false flag only hides it
     * at the end.
     */
    public MainMenuScreen(ScreenNavigator navigator, AssetPack bundle, boolean showNoAdButton) {

        this.navigator = navigator;
        // 480x800 world units are stretched to the window, so every position below is in this
        // design space whatever the screen size.
        stage = new Stage(new StretchViewport(480, 800));

        // normalizeUp recomputes the up vector, and update() must follow so the camera's matrices
        // use it before the first draw.
        stage.getCamera().normalizeUp();
        stage.getCamera().update();


        // Input goes to the stage from construction onward; show() registers it again once its
        // fade-in finishes.
        Gdx.input.setInputProcessor(stage);


        // backgorund
        Table background = new Table();
        background.setPosition(0, 0);
        background.setSize(480, 800);


        background.setBackground(new TextureRegionDrawable(bundle.getRegion("sprite", "Main")));


        // no ad button
        noAdButton = new Image(bundle.getRegion("Menu", "noad1"));
        noAdButton.setOrigin(noAdButton.getWidth() / 2, noAdButton.getHeight() / 2);
        // setBounds resizes the button to 60x166, so the origin taken from the texture size above
        // is replaced by the new centre (30,83). libGDX uses the origin as the pivot for scale and
        // rotation.
        noAdButton.setBounds(410, 620, 60, 166);
        noAdButton.setOrigin(30, 83);
        noAdButton.addListener(new NoAdClickListener(this));
        noAdButton.addListener(UiEffects.buttonListener());

        // legend button
        legendButton = new Image(bundle.getRegionByPath("sprite/Legend"));
        legendButton.setOrigin(legendButton.getWidth() / 2, legendButton.getHeight() / 2);
        legendButton.setBounds(380, 160, 83, 88);
        // Align.center makes (405,178) the button's centre, so with its 83x88 size the bottom-left
        // corner lands at (363.5,134), overriding the corner given to setBounds.
        legendButton.setPosition(405, 178, Align.center);
        legendButton.setOrigin(41, 44);
        legendButton.addListener(new LegendClickListener(this));

        legendButton.addListener(UiEffects.buttonListener());

        // light legend button
        lightLegend = new Image(bundle.getRegionByPath("sprite/Light"));
        // pack sizes the image to its texture region, so centring at (405,173) uses the real glow
        // size.
        lightLegend.pack();

        // Centred 5 units below the legend button's centre; it is added to the background before
        // the button, so it draws underneath.
        lightLegend.setPosition(405, 173, Align.center);

        UiEffects.animate(lightLegend);


        // legend2 button
        legend2Button = new Image(bundle.getRegionByPath("sprite/Legend2"));
        legend2Button.setOrigin(legend2Button.getWidth() / 2, legend2Button.getHeight() / 2);
        legend2Button.setBounds(380, 160, 70, 70);
        // Same layout pattern as the legend button, but 70x70 and 160 units higher: its centre is
        // (405,338) and its pivot (35,35).
        legend2Button.setPosition(405, 338, Align.center);
        legend2Button.setOrigin(35, 35);
        legend2Button.addListener(new FacebookClickListener(this));

        legend2Button.addListener(UiEffects.buttonListener());

        // light legend2 button
        lightLegend2 = new Image(bundle.getRegionByPath("sprite/Light"));
        lightLegend2.pack();
        lightLegend2.setPosition(405, 333, Align.center);
        UiEffects.animate(lightLegend2);

        // adventure button
        Image adventureButton = new Image(bundle.getRegion("Menu", "adventure"));

        adventureButton.setOrigin(adventureButton.getWidth() / 2, adventureButton.getHeight() / 2);
        // With the offsets applied, the bounds become corner (226,68) and size 84x142, and the
        // origin is then moved to that size's centre (42,71).
        adventureButton.setBounds(170 + xOffset, 80 + 10 + yOffset, 84, 142);
        adventureButton.setOrigin(42, 71);
        adventureButton.addListener(new AdventureClickListener(this));


        // challenge button
        Image challengeButton = new Image(bundle.getRegion("Menu", "challenge"));

        challengeButton.setOrigin(challengeButton.getWidth() / 2, challengeButton.getHeight() / 2);
        // Only the position is set, so the image keeps its region size; with the offsets its
        // corner is (145,57).
        challengeButton.setPosition(89 + xOffset, 69 + 10 + yOffset);
        challengeButton.addListener(new ChallengeClickListener(this));

        // more button
        Image moreButton = new Image(bundle.getRegion("Menu", "more"));

        moreButton.setOrigin(moreButton.getWidth() / 2, moreButton.getHeight() / 2);
        // With the offsets this corner is (68,70).
        moreButton.setPosition(12 + xOffset, 82 + 10 + yOffset);
        moreButton.addListener(new MoreClickListener(this));


        // ImageButton takes up, down and checked drawables; down and checked share "music1", so a
        // checked toggle looks the same as a pressed one.
        musicToggle = new ImageButton(
                new TextureRegionDrawable(bundle.getRegion("Menu", "music")),
                new TextureRegionDrawable(bundle.getRegion("Menu", "music1")),
                new TextureRegionDrawable(bundle.getRegion("Menu", "music1")));

        // Corner becomes (91,593) after the offsets.
        musicToggle.setPosition(35 + xOffset, 605 + 10 + yOffset);
        musicToggle.addListener(new MusicToggleListener(this));

        soundToggle = new ImageButton(
                new TextureRegionDrawable(bundle.getRegion("Menu", "sound")),
                new TextureRegionDrawable(bundle.getRegion("Menu", "sound1")),
                new TextureRegionDrawable(bundle.getRegion("Menu", "sound1")));

        // Corner becomes (96,692) after the offsets.
        soundToggle.setPosition(40 + xOffset, 704 + 10 + yOffset);
        soundToggle.setOrigin(42, 71);

        soundToggle.addListener(new SoundToggleListener(this));

        ballToggle = new ImageButton(
                new TextureRegionDrawable(bundle.getRegion("Menu", "color1")),
                new TextureRegionDrawable(bundle.getRegion("Menu", "color2")),
                new TextureRegionDrawable(bundle.getRegion("Menu", "color2")));

        // Corner becomes (96,300) after the offsets.
        ballToggle.setPosition(40 + xOffset, 312 + 10 + yOffset);
        ballToggle.setOrigin(42, 71);

        ballToggle.addListener(new BallStateToggleListener(this));
        // Restores the saved ball setting, defaulting to false when it was never stored.
        // setChecked fires a change event rather than a click, so BallStateToggleListener does not
        // run, and Ball.ballState is set directly instead.
        Preferences pref = Gdx.app
                .getPreferences(GameSettings.getInstance().prefsName);
        boolean ballState = pref.getBoolean("ballstate",
                false);
        ballToggle.setChecked(ballState);
        Ball.ballState = ballToggle.isChecked();


        Image  helpButton = new Image(bundle.getRegion("Menu", "help"));
        // Corner becomes (106,490); the origin is set after the position, so it comes from the
        // region size.
        helpButton.setPosition(50 + xOffset, 502 + 10 + yOffset);
        helpButton.setOrigin(helpButton.getWidth() / 2, helpButton.getHeight() / 2);
        helpButton.addListener(new HelpClickListener(this));


        // Fade actions queued on the stage act on its root, so they cover the background and every
        // child added to it.
        stage.addActor(background);

        // Added after the background, so the no-ad button draws above the table and all of its
        // children.
        if (MapStage.noAdEnabled) {
            stage.addActor(noAdButton);
        }
        // Children draw in the order they are added: each light goes in before its button so the
        // glow sits beneath it.
        background.addActor(lightLegend);
        background.addActor(legendButton);
        background.addActor(lightLegend2);
        background.addActor(legend2Button);
        background.addActor(adventureButton);
        background.addActor(challengeButton);
        background.addActor(moreButton);
        background.addActor(musicToggle);
        background.addActor(soundToggle);
        background.addActor(ballToggle);
        background.addActor(helpButton);


        if (!showNoAdButton) {
            noAdButton.setVisible(false);
        }

    }

    @Override
    public final void resize(int width, int height) {
        // Setting the size of the stage within the window
        stage.getViewport().setWorldSize(480f, 800f);
        // The world size is reset to 480x800 before the viewport update; passing false for
        // centerCamera leaves the camera where it is.
        stage.getViewport().update(width, height, false);
    }


    @Override
    public final void render(float delta) {

        // Polls the static legend flags every frame and changes visibility only when it disagrees
        // with the flag; each light always follows its button.
        if (ZFQZumaGame.legend) {
            if (!legendButton.isVisible()) {
                legendButton.setVisible(true);
                lightLegend.setVisible(true);
            }
        }
        if (!ZFQZumaGame.legend) {
            if (legendButton.isVisible()) {
                legendButton.setVisible(false);
                lightLegend.setVisible(false);
            }
        }


        if (ZFQZumaGame.legend2) {
            if (!legend2Button.isVisible()) {
                legend2Button.setVisible(true);
                lightLegend2.setVisible(true);
            }
        }
        if (!ZFQZumaGame.legend2) {
            if (legend2Button.isVisible()) {
                legend2Button.setVisible(false);
                lightLegend2.setVisible(false);
            }
        }


        // act() without an argument takes the frame time from Gdx.graphics, so render's delta
        // parameter is not used here.
        stage.act();
        stage.draw();

    }


    /**
     * A checked toggle means sound off, so soundOn true gives an unchecked toggle. Listeners call
     * this after a click so the toggle matches GameSettings whatever the click did to it.
     */
    final void syncSoundToggle() {
        // sound
        if (GameSettings.getInstance().soundOn) {
            soundToggle.setChecked(false);

        } else {
            soundToggle.setChecked(true);
        }
    }


    /**
     * Same inverse mapping as syncSoundToggle: musicOn true unchecks the toggle, and false checks
     * it.
     */
    final  void syncMusicToggle() {
        // music
        if (GameSettings.getInstance().musicOn) {
            musicToggle.setChecked(false);


        } else {
            musicToggle.setChecked(true);

        }
    }

    @Override
    public final void show() {

        // hidePause is only called when a resolver is installed.
        if (ZFQZumaGame.actionResolver != null) {
            ZFQZumaGame.actionResolver.hidePause();
        }
        if (firstShow) {
            firstShow = false;
        }

        // Fades in from whatever alpha the stage has, such as 0 after a mode button's fade-out;
        // once at 1, RemoveStageRunnable hands input back to the stage.
        stage.addAction(Actions.sequence(
                Actions.alpha(1.0f, 0.3f, null),
                Actions.run(new RemoveStageRunnable(this))));

         // Both toggles are re-synced on every show, so settings changed while this screen was
         // hidden appear when it returns.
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
        // Removes the stage's actors and actions.
        stage.clear();
    }

    @Override
    public final void onSprite(UiSprite sprite) {
    }

}
