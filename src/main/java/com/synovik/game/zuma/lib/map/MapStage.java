/*
 * Draws a level map built as a UiStage from a map path, together with the rails added to it,
 * through one orthographic camera and one sprite batch. Each draw method passes a layer index to
 * the stage: 1 for drawBackground, 0 for update (followed by the rails), and 2 for drawForeground
 * (followed by rail overlays and the two side sprites). The constructor makes the stage the global
 * input processor and routes its sprite clicks to a listener that pauses the owning screen.
 */
package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.UiStage;
import com.synovik.game.zuma.lib.engine.Rail;

import java.util.ArrayList;

public final class MapStage
{
    /**
     * Static, so it toggles the side sprites for every MapStage at once.
     */
    public static boolean      showOverlay= true;
    public static boolean      noAdEnabled = true;

    private Camera camera;

    private UiStage        stage;

    private ArrayList<Rail> rails      = new ArrayList();

    private SpriteBatch              batch      = new SpriteBatch(100);

    private Sprite              rightSprite;

    private Sprite              leftSprite;

    Screen                      game;

    private AssetPack    assets;

    public MapStage(Screen game, AssetPack assets, String mapPath)
    {
        this.rightSprite = assets.getRegion("stage", "right");
        this.leftSprite = assets.getRegion("sprite", "left");

        // The right sprite is shrunk to 86% and placed at (-80, -65); the left sprite only has its
        // x moved.
        this.rightSprite.setX(-80.0F);
        this.rightSprite.setY(-65.0F);
        this.rightSprite.setSize(this.rightSprite.getWidth() * 0.86F, this.rightSprite.getHeight() * 0.86F);

        this.leftSprite.setX(-80.0F);

        this.camera = new OrthographicCamera(480.0F, 800.0F);

        this.camera.viewportWidth = 518.4F;
        this.camera.viewportHeight = 864.00006F;
        // With a 518.4 × 864 viewport, x = 240 - 259.2 + 240 - 20 = 200.8 and y = 400 - 432 + 400
        // = 368.
        this.camera.position.set(240.0F - this.camera.viewportWidth / 2.0F + 240.0F + -20.0F, 400.0F - this.camera.viewportHeight / 2.0F + 400.0F, 0.0F);
        this.camera.normalizeUp();
        this.camera.update();

        this.assets = assets;
        this.stage = new UiStage(mapPath, this.camera, this.assets);
        this.stage.init();

        this.game = game;

        this.stage.setClickListener(new PauseClickListener(this));

        // Replaces whatever input processor was set before.
        Gdx.input.setInputProcessor(this.stage);

        updateViewport();
    }

    public final Camera getCamera() {
        return this.camera;
    }

    public final UiStage getStage()
    {
        return this.stage;
    }

    public final void addRail(Rail rail)
    {
        this.rails.add(rail);

        rail.setEndRegions(this.assets.getRegion("stage", "dst0"), this.assets.getRegion("stage", "dst1"));

        Sprite arrowWarn = this.assets.getRegion("stage", "arrow_warn");
        // Each arrow is a 26 × 17 cell of the arrow_warn region, one taken at x 0 and the other at
        // x 26.
        rail.setWarningArrows(new Sprite(arrowWarn, 0, 0, 26, 17), new Sprite(arrowWarn, 26, 0, 26, 17));
    }

    public final void update(float delta)
    {
        this.batch.setProjectionMatrix(this.camera.combined);
        // Layer 0 is drawn opaque, and blending is restored before the rails so that their sprites
        // are drawn with blending on.
        this.batch.disableBlending();
        this.batch.begin();
        this.stage.draw(this.batch, 0);
        this.batch.enableBlending();

        for (int i = 0; i < this.rails.size(); i++) {
            this.rails.get(i).draw(this.batch, delta);
        }
        this.batch.end();
    }

    public final void drawBackground()
    {
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        this.stage.draw(this.batch, 1);
        this.batch.end();
    }

    public final void drawForeground()
    {
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.enableBlending();
        this.batch.begin();
        this.stage.draw(this.batch, 2);

        for (int i = 0; i < this.rails.size(); i++) {
            this.rails.get(i).drawOverlay(this.batch);
        }

        // The side sprites are drawn after the rail overlays, so they appear on top of them.
        if (showOverlay) {
            this.leftSprite.draw(this.batch);
            this.rightSprite.draw(this.batch);
        }

        this.batch.end();
    }

    public final void dispose() {
        // Frees the batch and the stage; the MapStage cannot draw afterwards.
        this.batch.dispose();
        this.stage.dispose();
    }

    public final void updateViewport()
    {
        this.camera.project(new Vector3(864.00006F, 518.4F, 0.0F));

        // Reapplies the fixed viewport size and recomputes the camera matrices.
        this.camera.viewportWidth = 518.4F;
        this.camera.viewportHeight = 864.00006F;
        this.camera.update();
    }
}
