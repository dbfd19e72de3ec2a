package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.ActionContext;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.BaseActor;
import com.my.ui.core.tool.EffectManager;
import com.synovik.game.zuma.lib.engine.EngineState;

/**
 * Plays the banner of a reached result over the play field, then calls the given action.
 */
public final class Trigger
{
    private static final float DURATION = 1.5F;
    private Banner banner;

    public Trigger(AssetPack effect)
    {
        this.banner = new Banner(effect.getSprite("engine", "target"));
    }

    /**
     * Starts the banner unless it is already running; onDone runs once it has finished.
     */
    public final void play(EngineState what, ActionContext onDone)
    {
        if (this.banner.running) return;
        this.banner.onDone = onDone;
        this.banner.running = true;
        EffectManager.add(this.banner);
    }

    public final void dispose()
    {
        this.banner.onDone = null;
    }

    /**
     * The banner grows in at the field's centre and holds until DURATION has passed.
     */
    private static final class Banner extends BaseActor
    {
        private Sprite sprite;
        private float time;
        boolean running;
        ActionContext onDone;

        Banner(Sprite sprite)
        {
            this.sprite = sprite;
            setPosition(200.0F, 368.0F);
        }

        @Override
        public final void reset()
        {
            this.time = 0.0F;
        }

        @Override
        public final void draw(Batch batch)
        {
            this.sprite.setOriginCenter();
            this.sprite.setScale(Math.min(1.0F, 0.3F + this.time * 2.0F));
            this.sprite.setPosition(getX() - this.sprite.getWidth() / 2.0F, getY() - this.sprite.getHeight() / 2.0F);
            this.sprite.draw(batch);
        }

        @Override
        public final boolean update(float delta)
        {
            this.time += delta;
            if (this.time < DURATION) return false;
            this.running = false;
            if (this.onDone != null) this.onDone.onAction(0);
            return true;
        }
    }
}
