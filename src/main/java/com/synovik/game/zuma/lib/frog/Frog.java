/*
 * Runs the player's shooter. It keeps the ball ready to fire and the one after it, turns to face
 * touch targets, and launches balls as shots that move in a straight line on each update. It then
 * draws itself with both balls and all shots. setEngine, setSoundPlayer, setCamera and setAssets
 * must be called before the methods that use them. start() fills the two balls from
 * engine.pickColor and enables firing, and update() counts down the cooldown, fast-fire and
 * aim-line timers.
 */
package com.synovik.game.zuma.lib.frog;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AssetPack;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineGroup;
import com.synovik.game.zuma.lib.sound.SoundPlayer;

import java.util.ArrayList;

/**
 * The shooter: it turns toward the touch, fires its current ball and shows the next one on its
 * back. A tap on it swaps the two balls, or moves it to its second position when the level has one.
 */
public final class Frog
{
    private static final float SHOT_SPEED = 600.0F;
    /**
     * x, y is the main seat and x2, y2 the second; getX and getY choose by secondary.
     */
    private float x, y, x2, y2;
    private boolean secondary = false;
    private boolean lotus = false;
    /**
     * Degrees as returned by atan2, 0 pointing along +x; 90 faces +y.
     */
    private float angle = 90.0F;
    private Ball current;
    private Ball next;
    private ArrayList<Ball> shots = new ArrayList<Ball>();
    private boolean started = false;
    /**
     * cooldown, fastTime and aimTime go negative in update; only whether each is above zero is
     * checked.
     */
    private float cooldown = 0.0F;
    private float fastTime = 0.0F;
    private float aimTime = 0.0F;
    private OrthographicCamera camera;
    private EngineGroup engine;
    private SoundPlayer sound;
    private Sprite body, pad, dot;

    public final void enableLotus()
    {
        this.lotus = true;
    }

    public final void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public final void setSecondaryPosition(float x, float y)
    {
        this.x2 = x;
        this.y2 = y;
    }

    public final void setSecondaryOffset(float offset)
    {
        this.x2 = this.x + offset;
        this.y2 = this.y;
    }

    public final void setCamera(OrthographicCamera camera)
    {
        this.camera = camera;
    }

    public final void setAssets(AssetPack effect)
    {
        this.body = effect.getSprite("engine", "frog");
        this.pad = effect.getSprite("engine", "lotus");
        this.dot = effect.getSprite("engine", "aim");
    }

    public final void setEngine(EngineGroup engine)
    {
        this.engine = engine;
    }

    public final void setSoundPlayer(SoundPlayer sound)
    {
        this.sound = sound;
    }

    public final void start()
    {
        // Balls are created only where missing, so calling start again keeps the ones already
        // loaded.
        if (this.current == null) this.current = new Ball(this.engine.pickColor());
        if (this.next == null) this.next = new Ball(this.engine.pickColor());
        this.started = true;
    }

    public final void reset()
    {
        clear();
        // Unlike clear(), reset also returns the frog to its main seat.
        this.secondary = false;
    }

    public final void clear()
    {
        this.started = false;
        this.shots.clear();
        this.current = null;
        this.next = null;
        // cooldown is not reset here, so a pending cooldown still runs out in update.
        this.fastTime = 0.0F;
        this.aimTime = 0.0F;
    }

    private float getX()
    {
        return this.secondary ? this.x2 : this.x;
    }

    private float getY()
    {
        return this.secondary ? this.y2 : this.y;
    }

    public final boolean contains(float px, float py)
    {
        // A 64 by 64 box centred on the current seat; aimAt and shoot ignore touches inside it, so
        // a tap on the frog neither turns nor fires it.
        return Math.abs(px - getX()) < 32.0F && Math.abs(py - getY()) < 32.0F;
    }

    public final void aimAt(Vector3 target)
    {
        if (contains(target.x, target.y)) return;
        this.angle = MathUtils.atan2(target.y - getY(), target.x - getX()) * MathUtils.radiansToDegrees;
    }

    public final void shoot(Vector3 target)
    {
        if (!this.started || this.current == null || this.cooldown > 0.0F || !this.engine.isActive()) return;
        if (contains(target.x, target.y)) return;
        // Fast mode doubles the shot speed to 1200 and halves the cooldown to 0.15 seconds.
        float speed = this.fastTime > 0.0F ? SHOT_SPEED * 2.0F : SHOT_SPEED;
        Ball ball = this.current;
        ball.shot = true;
        // The shot starts 24 units out along the aim; at angle 0 and normal speed it sits at x +
        // 24 with vx 600 and vy 0.
        ball.x = getX() + MathUtils.cosDeg(this.angle) * 24.0F;
        ball.y = getY() + MathUtils.sinDeg(this.angle) * 24.0F;
        ball.vx = MathUtils.cosDeg(this.angle) * speed;
        ball.vy = MathUtils.sinDeg(this.angle) * speed;
        this.shots.add(ball);
        // The queued ball moves up and a fresh one is made for the back.
        this.current = this.next;
        this.next = new Ball(this.engine.pickColor());
        this.cooldown = this.fastTime > 0.0F ? 0.15F : 0.3F;
        this.sound.playSound0();
    }

    public final void onTap()
    {
        if (!this.started) return;
        // When the second seat differs from the first, a tap toggles seats; otherwise it swaps the
        // current and next ball.
        if (this.x2 != this.x || this.y2 != this.y)
        {
            this.secondary = !this.secondary;
            this.sound.playSound22();
        }
        else
        {
            Ball ball = this.current;
            this.current = this.next;
            this.next = ball;
            this.sound.playSound6();
        }
    }

    /**
     * Balls in flight; the engines take the ones that hit their chains.
     */
    public final ArrayList<Ball> getShots()
    {
        return this.shots;
    }

    /**
     * Keeps the frog's balls to colours still on the rails.
     */
    public final void refreshColors()
    {
        // A universal current ball is kept even when no rail shows that colour; otherwise a ball
        // takes a new colour once the engine no longer has its colour.
        if (this.current != null && this.current.color != Ball.UNIVERSAL && !this.engine.hasColor(this.current.color))
            this.current.color = this.engine.pickColor();
        if (this.next != null && !this.engine.hasColor(this.next.color))
            this.next.color = this.engine.pickColor();
    }

    public final void setUniversal()
    {
        if (this.current != null) this.current.color = Ball.UNIVERSAL;
    }

    public final void setLightBall()
    {
        if (this.current != null) this.current.light = true;
    }

    public final void setFast(float seconds)
    {
        this.fastTime = seconds;
    }

    public final void setAim(float seconds)
    {
        this.aimTime = seconds;
    }

    public final void update(float delta)
    {
        this.cooldown -= delta;
        this.fastTime -= delta;
        this.aimTime -= delta;
        // A shot is dropped once it is more than half the view plus one ball size from the camera
        // centre on either axis.
        float halfW = this.camera.viewportWidth / 2.0F + Ball.SIZE;
        float halfH = this.camera.viewportHeight / 2.0F + Ball.SIZE;
        // Walking backwards lets remove(i) run without skipping the following shot.
        for (int i = this.shots.size() - 1; i >= 0; i--)
        {
            Ball ball = this.shots.get(i);
            ball.x += ball.vx * delta;
            ball.y += ball.vy * delta;
            if (Math.abs(ball.x - this.camera.position.x) > halfW || Math.abs(ball.y - this.camera.position.y) > halfH)
                this.shots.remove(i);
        }
    }

    public final void draw(SpriteBatch[] batches, float delta)
    {
        // Only the first batch is used; this method begins and ends it, so the caller must not
        // have it open.
        SpriteBatch batch = batches[0];
        batch.begin();
        float fx = getX();
        float fy = getY();
        if (this.lotus)
        {
            this.pad.setPosition(fx - this.pad.getWidth() / 2.0F, fy - this.pad.getHeight() / 2.0F);
            this.pad.draw(batch);
        }
        // The aim line is 38 dots spaced 20 units apart, from 40 to 780 units ahead of the frog.
        if (this.aimTime > 0.0F)
        {
            for (int i = 2; i < 40; i++)
            {
                this.dot.setPosition(fx + MathUtils.cosDeg(this.angle) * 20.0F * i - 3.0F, fy + MathUtils.sinDeg(this.angle) * 20.0F * i - 3.0F);
                this.dot.draw(batch);
            }
        }
        this.body.setOriginCenter();
        // The body is turned by angle minus 90, so at the starting angle of 90 it is drawn
        // unrotated.
        this.body.setRotation(this.angle - 90.0F);
        this.body.setPosition(fx - this.body.getWidth() / 2.0F, fy - this.body.getHeight() / 2.0F);
        this.body.draw(batch);
        // Later draws land on top: the next ball sits 14 units behind at half scale, the current
        // ball 20 units ahead at 0.9.
        if (this.next != null)
            this.next.draw(batch, fx - MathUtils.cosDeg(this.angle) * 14.0F, fy - MathUtils.sinDeg(this.angle) * 14.0F, this.angle, 0.5F);
        if (this.current != null)
            this.current.draw(batch, fx + MathUtils.cosDeg(this.angle) * 20.0F, fy + MathUtils.sinDeg(this.angle) * 20.0F, this.angle, 0.9F);
        for (int i = 0; i < this.shots.size(); i++)
        {
            Ball ball = this.shots.get(i);
            // Shots are drawn with the frog's present angle, not their own flight direction.
            ball.draw(batch, ball.x, ball.y, this.angle, 1.0F);
        }
        batch.end();
    }
}
