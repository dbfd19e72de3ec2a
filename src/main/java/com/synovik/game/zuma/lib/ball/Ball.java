package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.my.ui.core.tool.AssetPack;
import com.synovik.game.zuma.lib.sound.SoundPlayer;

/**
 * A marble: in a chain it has a distance along its rail, in flight a position and a velocity.
 */
public final class Ball
{
    /**
     * Seconds per world unit of chain travel, set per level by Level.loadRails.
     */
    public static float       speed      = 0.028571429F;
    public static int         colorCount = 4;
    public static SoundPlayer soundPlayer;

    /**
     * The menu's ball look: false draws the rolling frames, true the still "ballst" sprites.
     */
    public static boolean     ballState  = false;
    public static final float SIZE       = 36.0F;

    /**
     * Colour index of the universal ball, which takes the colour of the ball it hits.
     */
    public static final int   UNIVERSAL  = 6;

    /**
     * Prop kinds, in PropEffects order; the icon of kind k is "engine/prop_" + PROPS[k].
     */
    public static final String[] PROPS   = { "slow", "pause", "back", "universal", "arrow", "bomb", "lightbomb", "lightball", "aim" };
    private static Sprite[][] frames;
    private static Sprite[]   stills;
    private static Sprite     universal;
    private static Sprite[]   propIcons;
    public int     color;

    /**
     * Prop kind carried by this ball, or -1.
     */
    public int     prop  = -1;

    /**
     * A light shot blasts the balls it hits instead of joining the chain.
     */
    public boolean light = false;

    /**
     * Fired by the frog (not counted in the level's progress).
     */
    public boolean shot  = false;
    public float   pos;

    /**
     * In a chain: not touching the ball behind it (a gap is open there).
     */
    public boolean loose = false;
    public float   x, y, vx, vy;

    public Ball(int color)
    {
        this.color = color;
    }

    public static void loadAssets(AssetPack effect)
    {
        universal = effect.getSprite("engine", "universal");
        propIcons = new Sprite[PROPS.length];
        for (int i = 0; i < PROPS.length; i++)
            propIcons[i] = effect.getSprite("engine", "prop_" + PROPS[i]);
    }

    public static void setFrames(Sprite[][] ballFrames, Sprite[] ballStills)
    {
        frames = ballFrames;
        stills = ballStills;
    }

    public static int randomColor()
    {
        return MathUtils.random(colorCount - 1);
    }

    /**
     * Draws the ball centred at (x, y), rolled by the distance it has travelled.
     */
    public final void draw(Batch batch, float x, float y, float angle, float scale)
    {
        Sprite sprite;
        if (this.color == UNIVERSAL) sprite = universal;
        else if (ballState) sprite = stills[this.color];
        else sprite = frames[this.color][((int)(Math.abs(this.pos) / 3.0F)) % frames[this.color].length];
        sprite.setSize(SIZE, SIZE);
        sprite.setOriginCenter();
        sprite.setRotation(angle);
        sprite.setScale(scale);
        sprite.setPosition(x - SIZE / 2.0F, y - SIZE / 2.0F);
        sprite.draw(batch);
        sprite.setScale(1.0F);
    }

    public final void drawProp(Batch batch, float x, float y)
    {
        if (this.prop < 0) return;
        Sprite icon = propIcons[this.prop];
        icon.setPosition(x - icon.getWidth() / 2.0F, y - icon.getHeight() / 2.0F);
        icon.draw(batch);
    }
}
