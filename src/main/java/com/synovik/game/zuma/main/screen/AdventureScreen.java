/*
 * Shows the adventure map: a tiled background 2002 tall under a 480×800 view, 192 level buttons
 * laid along rail 1 of a map level, 15 clouds, a marker image, and back and continue buttons. The
 * constructor loads the rail and builds the stage once; each show reads saved progress from
 * GameSettings, picks the level to continue, scrolls, fades clouds and walks the marker over the
 * buttons, checking each one up to that level. The stage gets input only after a 0.3 s fade-in,
 * and both buttons fade it out before their runnables act, reading this screen's package fields
 * through their owner.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.Rail;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public final class AdventureScreen implements Screen, SpriteClickListener
{
    private AssetPack resources;
    /**
     * navigator and stage are package-visible because the listener and runnable classes reach them
     * through their owner field.
     */
    ScreenNavigator navigator;
    ScrollStage stage;
    Image nowButton;
    Image continueButton;
    ImageButton backButton;
    private Rail levelMap;
    /**
     * 0-based index of the level to continue, 0 to 191, set by show; it is reported and reloaded
     * as currentLevel + 1.
     */
    private int currentLevel = 0;
    /**
     * Filled by buildStage in rail order, so a button's index here is its 0-based level index;
     * show reads entries 0 to currentLevel.
     */
    ArrayList<ImageButton> levelButtons = new ArrayList<>();
    /**
     * One cloud for each levelOffset value from 0 to 14; show decides per index whether it fades
     * or is shown.
     */
    Image cloudSprites[] = new Image[15];
    /**
     * Rail-point spacing, one entry for each of the 16 sections: each button sits
     * stepSizes[section] points past the previous one. The entries sum to 1082, so the highest
     * rail index read is 12 × 1082 − 105 = 12879.
     */
    int stepSizes[] = {
        47, 57, 53, 70, 59, 65, 62, 56, 55, 55, 
        70, 80, 78, 65, 105, 105
    };
    /**
     * The scroll range used in show is this minus the 800 view height, which is 1202.
     */
    public static int backgroundHeight = 2002;

    public AdventureScreen(ScreenNavigator screenNavigator, AssetPack assets)
    {
        resources = assets;
        navigator = screenNavigator;
        Level level = new Level("data/sc/lt/map3");
        level.setYOffset();
        // Rail 1 is the path the buttons and marker follow; it has to exist before buildStage
        // reads its points.
        levelMap = level.getRail(1);
        stage = new ScrollStage();
        stage.getCamera().normalizeUp();
        stage.getCamera().update();
        buildStage(assets);
    }

    private void buildStage(AssetPack assets)
    {
        Table root = new Table();
        root.setBounds(0.0F, 0.0F, 480F, 800F);
        root.setSize(480F, 800F);
        Image scrollable = new Image(new TiledDrawable(assets.getRegion("sprite", "Adb")));
        scrollable.setSize(480F, backgroundHeight);
        root.addActor(scrollable);
        // Placed at y = 800 − 2002 = −1202, so the background's top edge meets the top of the
        // 480×800 root and the rest lies below, reached by scrolling.
        scrollable.setPosition(0.0F, 800 - backgroundHeight);
        ImageButton back = new ImageButton(new TextureRegionDrawable(assets.getRegion("Adventure", "back1")), new TextureRegionDrawable(assets.getRegion("Adventure", "back2")));
        // Its click leads to navigator.back().
        backButton = back;
        backButton.setOrigin(backButton.getWidth() / 2.0F, backButton.getHeight() / 2.0F);
        backButton.setPosition(0.0F, 620F);
        back.addListener(new PlayClickListener(this));
        Image continueImage = new Image(assets.getRegion("Adventure", "continue1"));
        continueButton = continueImage;
        continueButton.setOrigin(continueButton.getWidth() / 2.0F, continueButton.getHeight() / 2.0F);
        continueButton.setPosition(0.0F, 320F);
        continueButton.addListener(new StartClickListener(this));
        stage.addActor(root);
        // init is called before any of the getPoint calls in the loop below.
        levelMap.init();
        // The small style shows redsmall unless checked and greensmall when checked; the large
        // style below does the same with redlarge and greenlarge.
        ImageButton.ImageButtonStyle greenStyle = new ImageButton.ImageButtonStyle();
        greenStyle.up = new TextureRegionDrawable(assets.getRegion("Adventure", "redsmall"));
        greenStyle.down = new TextureRegionDrawable(assets.getRegion("Adventure", "redsmall"));
        greenStyle.checked = new TextureRegionDrawable(assets.getRegion("Adventure", "greensmall"));
        ImageButton.ImageButtonStyle redStyle = new ImageButton.ImageButtonStyle();
        redStyle.up = new TextureRegionDrawable(assets.getRegion("Adventure", "redlarge"));
        redStyle.down = new TextureRegionDrawable(assets.getRegion("Adventure", "redlarge"));
        redStyle.checked = new TextureRegionDrawable(assets.getRegion("Adventure", "greenlarge"));
        int index = 0;
        // 16 sections of 12 level buttons placed along the rail
        for(int section = 0; section < 16; section++)
        {
            // Each section's first button uses the large style. Example: section 0 places buttons
            // at rail points 0, 47, …, 517 and leaves index at 564, where section 1's first button
            // goes.
            ImageButton levelBtn = new ImageButton(redStyle);
            root.addActor(levelBtn);
            float node[] = levelMap.getPoint(index);
            index += stepSizes[section];
            // node[0] and node[1] give the button's position and node[2] its rotation.
            levelBtn.setPosition(node[0], node[1]);
            levelBtn.setRotation(node[2]);
            levelButtons.add(levelBtn);
            if(section == 16)
                break;
            for(int j = 0; j < 11; j++)
            {
                ImageButton levelBtn1 = null;
                // The last button of the last section, level index 191, also gets the large style.
                if(section == 15 && j == 10)
                    levelBtn1 = new ImageButton(redStyle);
                else
                    levelBtn1 = new ImageButton(greenStyle);
                levelButtons.add(levelBtn1);
                root.addActor(levelBtn1);
                node = levelMap.getPoint(index);
                index += stepSizes[section];
                levelBtn1.setPosition(node[0], node[1]);
                levelBtn1.setRotation(node[2]);
            }

        }

        Image now = new Image(assets.getRegion("Adventure", "now"));
        nowButton = now;
        root.addActor(nowButton);
        nowButton.setSize(46F, 30F);
        nowButton.setOrigin(23F, 15F);
        // The marker starts off screen; show moves it to the first rail point and then along the
        // buttons.
        nowButton.setPosition(-100F, -100F);
        Image yun1 = new Image(assets.getRegion("Adventure", "yun"));
        yun1.setPosition(265F, 404F);
        cloudSprites[0] = yun1;
        root.addActor(yun1);
        Image yun2 = new Image(assets.getRegion("Adventure", "yun"));
        yun2.setPosition(286F, 213F);
        cloudSprites[1] = yun2;
        root.addActor(yun2);
        Image yun3 = new Image(assets.getRegion("Adventure", "yun"));
        yun3.setPosition(146F, 291F);
        cloudSprites[2] = yun3;
        root.addActor(yun3);
        Image yun4 = new Image(assets.getRegion("Adventure", "yun"));
        yun4.setPosition(88F, 103F);
        cloudSprites[3] = yun4;
        root.addActor(yun4);
        Image yun5 = new Image(assets.getRegion("Adventure", "yun"));
        yun5.setPosition(208F, 68F);
        cloudSprites[4] = yun5;
        root.addActor(yun5);
        Image yun6 = new Image(assets.getRegion("Adventure", "yun"));
        yun6.setPosition(88F, -130F);
        cloudSprites[5] = yun6;
        root.addActor(yun6);
        Image yun7 = new Image(assets.getRegion("Adventure", "yun"));
        yun7.setPosition(208F, -146F);
        cloudSprites[6] = yun7;
        root.addActor(yun7);
        Image yun8 = new Image(assets.getRegion("Adventure", "yun"));
        yun8.setPosition(60F, -380F);
        cloudSprites[7] = yun8;
        root.addActor(yun8);
        Image yun9 = new Image(assets.getRegion("Adventure", "yun"));
        yun9.setPosition(175F, -390F);
        cloudSprites[8] = yun9;
        root.addActor(yun9);
        Image yun10 = new Image(assets.getRegion("Adventure", "yun"));
        yun10.setPosition(260F, -550F);
        cloudSprites[9] = yun10;
        root.addActor(yun10);
        Image yun11 = new Image(assets.getRegion("Adventure", "yun"));
        yun11.setPosition(45F, -570F);
        cloudSprites[10] = yun11;
        root.addActor(yun11);
        Image yun12 = new Image(assets.getRegion("Adventure", "yun"));
        yun12.setPosition(45F, -770F);
        cloudSprites[11] = yun12;
        root.addActor(yun12);
        Image yun13 = new Image(assets.getRegion("Adventure", "yun"));
        yun13.setPosition(260F, -750F);
        cloudSprites[12] = yun13;
        root.addActor(yun13);
        Image yun14 = new Image(assets.getRegion("Adventure", "yun"));
        yun14.setPosition(20F, -1100F);
        cloudSprites[13] = yun14;
        root.addActor(yun14);
        Image yun15 = new Image(assets.getRegion("Adventure", "yun"));
        yun15.setPosition(260F, -1050F);
        cloudSprites[14] = yun15;
        root.addActor(yun15);
        // All clouds start hidden and ignore touches; show sets the visibility of some of them.
        for(int j = 0; j < cloudSprites.length; j++)
        {
            cloudSprites[j].setVisible(false);
            cloudSprites[j].setTouchable(Touchable.disabled);
        }

        // backButton and continueButton are handed to root.addActor last, after the level buttons
        // and clouds.
        stage.setContent(continueButton);
        stage.hideOffscreen();
        root.addActor(backButton);
        root.addActor(continueButton);
    }

    /**
     * Called by StartLevelRunnable after the fade-out. Level.resetLevelsPerStage runs before
     * reloadStage; for currentLevel 0 the reload spans level 1 to 1 + LOAD_SIZE.
     */
    public final void continueAdventure()
    {
        navigator.ScreenClickIdEvent("adventure_con", currentLevel + 1);
        Level.resetLevelsPerStage();
        navigator.reloadStage("adventure", currentLevel + 1, currentLevel + 1 + ZFQZumaGame.LOAD_SIZE);
        ZFQZumaGame.SOUND_POOL.play(18);
    }

    @Override
    public final void render(float delta)
    {
        // While key 131 is held, the screen navigates back and skips act and draw for that frame.
        if(Gdx.input.isKeyPressed(131))
        {
            navigator.back();
            return;
        } else
        {
            stage.act();
            stage.draw();
            return;
        }
    }

    @Override
    public final void resize(int width, int height)
    {
        // The world stays 480×800 whatever the window size, matching the root table; centering is
        // off, so the camera keeps the position it already has.
        stage.getViewport().setWorldSize(480F, 800F);
        stage.getViewport().update(width, height, false);
    }

    @Override
    public final void show()
    {
        // The stage fades in over 0.3 s, and only then does ShowStageRunnable give it input.
        stage.addAction(Actions.sequence(Actions.alpha(1.0F, 0.3F, null), Actions.run(new ShowStageRunnable(this))));
        // Each entry is one level's saved value; an empty array leaves currentLevel at 0.
        int currentLevels[] = GameSettings.getInstance().getArray("adventure");
        currentLevel = 0;
        if(currentLevels.length > 0)
        {
            // the first level without a positive entry is the one to continue
            boolean notFind = false;
            for(int i = 0; i < 192; i++)
            {
                if(currentLevels[i] <= 0)
                {
                    notFind = true;
                    currentLevel = i;
                    break;
                }
            }

            // When all 192 entries are positive, the last level, 191, is the one to continue.
            if(!notFind)
            {
                currentLevel = 0;
                currentLevel = 191;
            }
            if(currentLevel < 0 || currentLevel >= 192)
                currentLevel = 0;
        }
        // Levels 0 to 11 give −1, levels 12 to 23 give 0, and so on up to level 191, which gives
        // 14.
        int levelOffset = currentLevel / 12 - 1;
        // From level 72 (offset 5) the view targets 800, scrolls in by 1202, and the back button
        // moves to −180.
        if(levelOffset >= 5)
        {
            stage.setTargetY(800F);
            stage.scrollIn(backgroundHeight - 800);
            backButton.setPosition(0.0F, -180F);
        }
        // From level 156 the view starts at 1202 with 800 of range, and the back button moves to
        // 620 - 1202 = -582. This overrides the block above.
        if(levelOffset >= 12)
        {
            stage.setTargetY(backgroundHeight - 800);
            stage.scrollIn(800);
            backButton.setPosition(0.0F, 620 - (backgroundHeight - 800));
        }
        // clouds over reached sections fade out one after another
        for(int z = 0; z < 15; z++)
            if(levelOffset >= z && levelOffset >= 0 && levelOffset < 15)
            {
                // Cloud z fades to alpha 0 over 1.6 + 0.8z s: z = 0 takes 1.6 s and z = 3 takes
                // 4.0 s. Example: level 40 gives offset 2, so clouds 0 to 2 get the fade and
                // clouds 3 to 14 are set visible.
                cloudSprites[z].getColor().a = 1.0F;
                cloudSprites[z].addAction(Actions.alpha(0.0F, 1.6F + 0.8F * z, null));
            } else
            {
                cloudSprites[z].setVisible(true);
            }

        // This removes the previous show's walk and pulse, so repeated shows don't stack actions
        // on the marker.
        nowButton.clearActions();
        // Every button gets setChecked(false) here. RevealLevelAction then calls setChecked(true)
        // on buttons 0..currentLevel, one per step of the sequence below.
        for(int k = 0; k < levelButtons.size(); k++)
            levelButtons.get(k).setChecked(false);

        SequenceAction sequence = Actions.sequence();
        ArrayList points = levelMap.getPoints();
        // The marker restarts at rail point 0 on every show.
        nowButton.setPosition(((float[])levelMap.getPoints().get(0))[0], ((float[])levelMap.getPoints().get(0))[1]);
        sequence.addAction(Actions.delay(0.9F));
        // After a 0.9 s delay the marker steps to each button from 0 to currentLevel, 1/30 s per
        // step, landing 5 right of and 4 below the button's corner and then checking it. For
        // currentLevel 23 that is 24 steps, about 0.8 s.
        for(int levelIndex = 0; levelIndex <= currentLevel; levelIndex++)
        {
            ImageButton levelButton = levelButtons.get(levelIndex);
            sequence.addAction(Actions.moveTo(5F + levelButton.getX(), levelButton.getY() - 4F, 0.033333335F, null));
            sequence.addAction(Actions.run(new RevealLevelAction(this, levelButton, points.get(levelIndex))));
        }

        nowButton.addAction(sequence);
        // repeat(-1) loops forever, scaling the marker to 1.2 and then to 0.8, one second each,
        // until the next show clears it.
        nowButton.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.2F, 1.2F, 1.0F, null), Actions.scaleTo(0.8F, 0.8F, 1.0F, null))));
        // actionResolver can be null, and hidePause is called only when one is set.
        if(ZFQZumaGame.actionResolver != null)
            ZFQZumaGame.actionResolver.hidePause();
    }

    @Override
    public final void hide()
    {
        stage.hideOffscreen();
    }

    @Override
    public final void pause()
    {
    }

    @Override
    public final void resume()
    {
    }

    @Override
    public final void dispose()
    {
        // Both the rail and the stage are released here.
        levelMap.dispose();
        stage.dispose();
    }

    @Override
    public final void onSpriteClick(UiSprite sprite)
    {
        // This path passes a fixed span of 5 where continueAdventure uses LOAD_SIZE, and it does
        // not call Level.resetLevelsPerStage.
        if(sprite.getName().equals("adventure"))
        {
            navigator.ScreenClickIdEvent("adventure_con", currentLevel + 1);
            navigator.reloadStage("adventure", currentLevel + 1, currentLevel + 1 + 5);
            ZFQZumaGame.SOUND_POOL.play(18);
        } else
        if(sprite.getName().equals("back"))
        {
            navigator.back();
            ZFQZumaGame.SOUND_POOL.play(18);
        }
    }
}
