/*
 * Runs one rail's chain of Balls, kept in the list from rear (index 0, lowest pos) to head (last
 * index). Each update creates balls at the rail start, drives the rear touching part forward, lets
 * a part roll back to meet a matching colour behind a gap, tests the frog's shots against the
 * chain, then sets off any armed bomb. Every removal adds score, counts progress, starts a short
 * pop animation and applies any prop the ball carried. The PropSpawner calls the PropEffects
 * methods to put props on balls. When a head reaches the hole, the group's lost flag makes sure
 * onGameOver is reported only once.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.frog.Frog;
import com.synovik.game.zuma.lib.prop.PropEffects;
import com.synovik.game.zuma.lib.prop.PropSpawner;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.score.Score;
import com.synovik.game.zuma.main.trigger.Trigger;

import java.util.ArrayList;

/**
 * One rail's ball chain: shots are inserted, runs of three or more of one colour are removed, and
 * the chain reaching the hole calls onGameOver.
 */
public final class GameEngine implements PropEffects
{
    private Rail          rail;
    private Frog          frog;
    private SoundPlayer   sound;
    private EngineGroup   group;
    private EngineConfig  config;
    private Sprite        intostar;
    private EngineListener listener;
    private EngineStats   stats = new EngineStats();
    private PropSpawner   spawner;
    private ArrayList<Ball> chain = new ArrayList<Ball>();
    /**
     * Removed balls still animating; vx is reused as the seconds left in the pop, starting at 0.3.
     */
    private ArrayList<Ball> pops  = new ArrayList<Ball>();
    /**
     * Balls created so far; compared with config.gap for the opening rush and with
     * config.ballCount to stop creating balls.
     */
    private int   released;
    /**
     * Seconds left on the slow, pause and back props and on the warning-sound cooldown; time only
     * grows and spins the entry star.
     */
    private float slowTime, pauseTime, backTime, warnTime, time;
    /**
     * combo counts the joint matches since the last shot match; streak counts shots in a row that
     * removed balls.
     */
    private int   combo, streak;
    /**
     * The furthest head position reached, which sets the clear bonus.
     */
    private float maxHead;
    private float bombAt;
    /**
     * A bombAt below 0 and a bombColor of -1 mean no bomb is armed.
     */
    private int   bombColor;
    /**
     * lost is set on every engine of the group when any head reaches the hole; done is set once
     * all balls are released and the chain is empty.
     */
    private boolean lost, done;

    public GameEngine(Rail rail, Frog frog, SoundPlayer sound, Trigger trigger, EngineGroup group, EngineConfig config, Sprite intostar)
    {
        this.rail = rail;
        this.frog = frog;
        this.sound = sound;
        this.group = group;
        this.config = config;
        this.intostar = intostar;
        // The total is fixed here from config; restart resets only progress.
        this.stats.total = config.ballCount;
        // restart uses rail and sound, so it must run after those fields are assigned.
        restart();
    }

    public static void initialize()
    {
        PropSpawner.reset();
    }

    /**
     * Drops the ball art of the effect pack, which the menu disposes.
     */
    public static void release()
    {
        Ball.setFrames(null, null);
    }

    public final void setListener(EngineListener listener)
    {
        this.listener = listener;
    }

    public final EngineStats getStats()
    {
        return this.stats;
    }

    /**
     * Cleared, and its last removal pops have run out.
     */
    final boolean isDone()
    {
        // The group's update waits on this, so TIME_UP comes only after the last pops have
        // finished.
        return this.done && this.pops.isEmpty();
    }

    final boolean hasColor(int color)
    {
        for (int i = 0; i < this.chain.size(); i++)
            if (this.chain.get(i).color == color) return true;
        return false;
    }

    public final void restart()
    {
        // time is not reset, so the entry star keeps its spin across restarts.
        clear();
        this.released = 0;
        this.stats.progress = 0;
        this.slowTime = this.pauseTime = this.backTime = this.warnTime = 0.0F;
        this.combo = this.streak = 0;
        this.maxHead = 0.0F;
        this.lost = this.done = false;
        this.spawner = new PropSpawner();
        this.spawner.setEffects(this);
        this.sound.playSound8();
    }

    public final void clear()
    {
        this.chain.clear();
        this.pops.clear();
        this.bombAt = -1.0F;
        this.bombColor = -1;
        this.rail.setWarning(false);
    }

    public final void dispose()
    {
        clear();
    }

    public final void update(float delta)
    {
        // A long frame moves everything by at most a tenth of a second's worth.
        if (delta > 0.1F) delta = 0.1F;
        this.time += delta;
        // Pops age even while the group is inactive, so they finish behind an overlay; at 60 fps a
        // pop lasts about 18 frames.
        for (int i = this.pops.size() - 1; i >= 0; i--)
            if ((this.pops.get(i).vx -= delta) <= 0.0F) this.pops.remove(i);
        // While the continue offer is open the group is inactive, so the push-back below runs only
        // after setState clears group.lost.
        if (this.done || !this.group.isActive()) return;
        if (this.lost)
        {
            // The continue was taken: the chain is pushed back by 30% of the rail.
            for (int i = 0; i < this.chain.size(); i++)
                this.chain.get(i).pos -= this.rail.getLength() * 0.3F;
            this.lost = false;
            this.sound.playSound15();
        }
        // Shots are tested after the chain moves, so hits use this frame's positions; bombs armed
        // by removals in moveChain or hitShots go off later in this same update.
        spawn();
        moveChain(delta);
        hitShots();
        if (this.bombAt >= 0.0F || this.bombColor >= 0) explode();
        // Props start appearing only after the opening rush of gap balls.
        if (this.released >= this.config.gap) this.spawner.update(delta);
        if (this.chain.isEmpty())
        {
            this.rail.setWarning(false);
            // An empty chain that still has balls to release is refilled by spawn on the next
            // update.
            if (this.released >= this.config.ballCount)
            {
                // Clear bonus: 10 points for every ball slot the chain never reached.
                this.done = true;
                // With a 3600-long rail and a maxHead of 1800, 1800 / 36 gives 50 slots and a
                // bonus of 500; the cast drops any part-slot.
                Score.addBonus(2, 10 * (int)((this.rail.getLength() - this.maxHead) / Ball.SIZE));
                this.sound.playSound12();
            }
            return;
        }
        // The head is the last ball, because the list runs from rear to head.
        float head = this.chain.get(this.chain.size() - 1).pos;
        this.maxHead = Math.max(this.maxHead, head);
        if (head >= this.rail.getLength())
        {
            // Every chain of the group is pushed back on a continue, not only the one in the hole.
            for (GameEngine engine : this.group.getEngines())
                engine.lost = true;
            // Only the first engine to reach the hole plays the sound and calls onGameOver, even
            // when several rails share the group.
            if (!this.group.lost)
            {
                this.group.lost = true;
                this.sound.playSound10();
                this.listener.onGameOver();
            }
            return;
        }
        // Within 300 units of the hole the rail shows its warning and the warning sound repeats
        // every 2 seconds.
        boolean danger = head > this.rail.getLength() - 300.0F;
        this.rail.setWarning(danger);
        this.warnTime -= delta;
        if (danger && this.warnTime <= 0.0F)
        {
            this.warnTime = 2.0F;
            this.sound.playSound7();
        }
    }

    /**
     * New balls enter at the rail's start while the rear ball has moved onto the rail.
     */
    private void spawn()
    {
        // Balls are added while the rear ball is at or past the start. From an empty chain, one
        // call adds a ball at 0 and another at -36, then stops because the rear ball is behind the
        // start.
        while (this.released < this.config.ballCount && (this.chain.isEmpty() || this.chain.get(0).pos >= 0.0F))
        {
            Ball ball = new Ball(Ball.randomColor());
            if (!this.chain.isEmpty())
            {
                Ball rear = this.chain.get(0);
                // Runs of one colour: often the same as the rear ball, never three in a row.
                if (MathUtils.randomBoolean(0.35F)) ball.color = rear.color;
                // The colour is re-rolled only when the two rear balls already share it; with a
                // single colour the loop is skipped so it can't spin forever.
                while (Ball.colorCount > 1 && this.chain.size() > 1 && ball.color == rear.color && this.chain.get(1).color == rear.color)
                    ball.color = Ball.randomColor();
                // The new ball goes one ball behind the rear ball, but never ahead of the start.
                ball.pos = Math.min(0.0F, rear.pos - Ball.SIZE);
            }
            this.chain.add(0, ball);
            this.released++;
        }
    }

    private float chainSpeed()
    {
        // Ball.speed is seconds per unit, so 1/speed is units per second: 0.028571429 gives 35.
        // The rush wins over pause, pause over back, and back over slow.
        float speed = 1.0F / Ball.speed;
        if (this.released < this.config.gap) return speed * 10.0F;
        if (this.pauseTime > 0.0F) return 0.0F;
        // Back reverses the rear part at twice the normal speed until the rear ball is one ball's
        // width behind the start, then holds it there.
        if (this.backTime > 0.0F) return this.chain.get(0).pos > -Ball.SIZE ? -2.0F * speed : 0.0F;
        if (this.slowTime > 0.0F) return speed * 0.5F;
        return speed;
    }

    private boolean touching(int behind, int ahead)
    {
        // Half a unit of slack absorbs float error, so neighbours pushed exactly SIZE apart still
        // count as touching.
        return this.chain.get(ahead).pos - this.chain.get(behind).pos <= Ball.SIZE + 0.5F;
    }

    /**
     * The index after the last ball of the touching part that starts at index start.
     */
    private int partEnd(int start)
    {
        int end = start + 1;
        while (end < this.chain.size() && touching(end - 1, end)) end++;
        // If balls 0 to 3 touch and 4 is apart, partEnd(0) returns 4.
        return end;
    }

    private void moveChain(float delta)
    {
        // Timers keep running below zero; chainSpeed only tests whether they are above zero.
        this.pauseTime -= delta;
        this.backTime -= delta;
        this.slowTime -= delta;
        if (this.chain.isEmpty()) return;
        // The rear part is driven; the parts ahead of it move only when pushed.
        float move = chainSpeed() * delta;
        int n = this.chain.size();
        for (int i = 0, end = partEnd(0); i < end; i++)
            this.chain.get(i).pos += move;
        // A part whose facing ball matches the ball behind the gap rolls back.
        for (int i = 1; i < n; i++)
        {
            Ball behind = this.chain.get(i - 1);
            if (touching(i - 1, i) || behind.color != this.chain.get(i).color) continue;
            // The roll-back runs at 8 times the normal speed, about 4.7 units at 35 units per
            // second and delta 1/60, and is capped by the gap so the part stops on contact.
            float back = Math.min(8.0F / Ball.speed * delta, this.chain.get(i).pos - behind.pos - Ball.SIZE);
            for (int j = i, end = partEnd(i); j < end; j++)
                this.chain.get(j).pos -= back;
        }
        for (int i = 1; i < n; i++)
        {
            Ball ball = this.chain.get(i);
            // Each ball is kept at least SIZE ahead of the one behind it, which is how a driven
            // part shoves the parts ahead.
            ball.pos = Math.max(ball.pos, this.chain.get(i - 1).pos + Ball.SIZE);
            if (!touching(i - 1, i))
                ball.loose = true;
            else if (ball.loose)
            {
                // Two parts met: a matching colour at the joint can remove balls (a combo).
                ball.loose = false;
                this.sound.playSound15();
                // A match removes balls and shifts indices, so the pass stops here instead of
                // walking a changed list with a stale n.
                if (ball.color == this.chain.get(i - 1).color && checkMatch(i, true)) return;
            }
        }
    }

    private void hitShots()
    {
        ArrayList<Ball> shots = this.frog.getShots();
        // Shots are walked backwards because a shot that hits is removed from the frog's list.
        for (int s = shots.size() - 1; s >= 0; s--)
        {
            Ball shot = shots.get(s);
            for (int k = 0; k < this.chain.size(); k++)
            {
                Ball ball = this.chain.get(k);
                float[] p = this.rail.getPointAt(ball.pos);
                // Balls still outside the rail or in a tunnel can't be hit.
                if (ball.pos < 0.0F || p[3] > 0.0F) continue;
                float dx = shot.x - p[0], dy = shot.y - p[1];
                // The hit radius is the square root of 0.8 times SIZE, about 32 units; the first
                // chain ball from the rear within it takes the shot.
                if (dx * dx + dy * dy > Ball.SIZE * Ball.SIZE * 0.8F) continue;
                shots.remove(s);
                insert(shot, k);
                break;
            }
        }
    }

    private void insert(Ball shot, int k)
    {
        Ball hit = this.chain.get(k);
        if (shot.light)
        {
            // A light ball blasts the hit ball and two on each side.
            this.sound.playSound14();
            // The sublist is copied because remove edits the chain; a hit at k = 0 takes indices 0
            // to 2. The light shot itself is never added to the chain.
            remove(new ArrayList<Ball>(this.chain.subList(Math.max(0, k - 2), Math.min(this.chain.size(), k + 3))));
            return;
        }
        // A universal shot takes the hit ball's colour before the match check.
        if (shot.color == Ball.UNIVERSAL) shot.color = hit.color;
        float[] ahead = this.rail.getPointAt(hit.pos + Ball.SIZE / 2.0F);
        float[] behind = this.rail.getPointAt(hit.pos - Ball.SIZE / 2.0F);
        int at = k;
        shot.pos = hit.pos;
        // The shot goes on the side whose edge point of the hit ball is nearer: the ahead side
        // takes index k+1 at pos + SIZE, the behind side takes index k at the hit ball's pos and
        // pushes the hit ball forward.
        if (dist2(shot, ahead) < dist2(shot, behind))
        {
            at = k + 1;
            shot.pos = hit.pos + Ball.SIZE;
        }
        this.chain.add(at, shot);
        // Balls ahead move only as far as needed to make room; a gap wider than one ball absorbs
        // the push.
        for (int j = at + 1; j < this.chain.size(); j++)
            this.chain.get(j).pos = Math.max(this.chain.get(j).pos, this.chain.get(j - 1).pos + Ball.SIZE);
        this.sound.playSound2();
        // A shot that removes nothing resets the streak.
        if (!checkMatch(at, false)) this.streak = 0;
    }

    private static float dist2(Ball ball, float[] p)
    {
        return (ball.x - p[0]) * (ball.x - p[0]) + (ball.y - p[1]) * (ball.y - p[1]);
    }

    /**
     * Removes the run of three or more same-coloured balls around index i.
     */
    private boolean checkMatch(int i, boolean joint)
    {
        int color = this.chain.get(i).color;
        int s = i, e = i;
        while (s > 0 && this.chain.get(s - 1).color == color && touching(s - 1, s)) s--;
        while (e < this.chain.size() - 1 && this.chain.get(e + 1).color == color && touching(e, e + 1)) e++;
        // Two touching reds plus a red shot give s..e spanning 3 balls and are removed; two alone
        // are not.
        if (e - s + 1 < 3) return false;
        if (joint)
        {
            this.combo++;
            // After a shot match sets combo to 1, the next joint match scores 100 and the one
            // after that 200; a joint match with combo at 0 scores nothing.
            Score.addBonus(0, 100 * (this.combo - 1));
            this.sound.playSound5();
        }
        else
        {
            this.combo = 1;
            this.streak++;
            // The third scoring shot in a row adds 30, the fourth 40.
            if (this.streak >= 3) Score.addBonus(1, 10 * this.streak);
            this.sound.playSound3();
        }
        remove(new ArrayList<Ball>(this.chain.subList(s, e + 1)));
        return true;
    }

    private void remove(ArrayList<Ball> balls)
    {
        for (int i = 0; i < balls.size(); i++)
        {
            Ball ball = balls.get(i);
            // Ball does not override equals, so this removes that exact ball.
            this.chain.remove(ball);
            // Fired shots are not counted, because stats.total counts only the balls the rail
            // releases.
            if (!ball.shot) this.stats.progress++;
            Score.add(10);
            float[] p = this.rail.getPointAt(ball.pos);
            ball.x = p[0];
            ball.y = p[1];
            ball.vx = 0.3F;
            this.pops.add(ball);
            // A bomb prop only arms bombAt or bombColor here; explode sets off the blast.
            if (ball.prop >= 0) applyProp(ball);
        }
        this.frog.refreshColors();
    }

    /**
     * Bombs go off after the removal that set them: balls near bombAt, or every ball of bombColor.
     */
    private void explode()
    {
        ArrayList<Ball> balls = new ArrayList<Ball>();
        for (int i = 0; i < this.chain.size(); i++)
        {
            Ball ball = this.chain.get(i);
            // Balls within 2.5 ball widths (90 units) of bombAt, or all balls of bombColor, are
            // taken, except balls still behind the start.
            if (ball.pos >= 0.0F && (Math.abs(ball.pos - this.bombAt) <= 2.5F * Ball.SIZE || ball.color == this.bombColor))
                balls.add(ball);
        }
        // Both are disarmed before remove, so a bomb prop among the removed balls arms a new blast
        // for the next update instead of being lost.
        this.bombAt = -1.0F;
        this.bombColor = -1;
        remove(balls);
    }

    private void applyProp(Ball ball)
    {
        this.sound.playSound13();
        switch (ball.prop)
        {
            case 0: this.slowTime = 8.0F; break;
            case 1: this.pauseTime = 4.0F; break;
            case 2: this.backTime = 2.0F; break;
            case 3: this.frog.setUniversal(); break;
            case 4: this.frog.setFast(10.0F); break;
            case 5: this.bombAt = ball.pos; this.sound.playSound14(); break;
            case 6: this.bombColor = ball.color; this.sound.playSound14(); break;
            case 7: this.frog.setLightBall(); break;
            // The default case covers kind 8 (aim) and any higher kind.
            default: this.frog.setAim(10.0F);
        }
        ball.prop = -1;
    }

    /**
     * Puts prop kind on amount random balls of the visible chain.
     */
    private void mark(int kind, int amount)
    {
        ArrayList<Ball> free = new ArrayList<Ball>();
        for (int i = 0; i < this.chain.size(); i++)
        {
            Ball ball = this.chain.get(i);
            // Only unmarked balls on the rail and before 85% of its length can take a prop; on a
            // 1000-long rail that means pos below 850.
            if (ball.prop < 0 && ball.pos >= 0.0F && ball.pos < this.rail.getLength() * 0.85F) free.add(ball);
        }
        if (free.isEmpty() || amount <= 0) return;
        for (int i = 0; i < amount && !free.isEmpty(); i++)
            free.remove(MathUtils.random(free.size() - 1)).prop = kind;
        // The sound plays only when at least one ball was marked.
        this.sound.playSound1();
    }

    @Override
    public final void onSlow(int amount)
    {
        mark(0, amount);
    }

    @Override
    public final void onPause(int amount)
    {
        mark(1, amount);
    }

    @Override
    public final void onBack(int amount)
    {
        mark(2, amount);
    }

    @Override
    public final void onUniversal()
    {
        // Always one ball, since this effect takes no amount.
        mark(3, 1);
    }

    @Override
    public final void onArrow(int amount)
    {
        mark(4, amount);
    }

    @Override
    public final void onBomb(int amount)
    {
        mark(5, amount);
    }

    @Override
    public final void onLightBomb(int amount)
    {
        mark(6, amount);
    }

    @Override
    public final void onLightBall(int amount)
    {
        mark(7, amount);
    }

    @Override
    public final void onAim(int amount)
    {
        mark(8, amount);
    }

    /**
     * Pass 1 draws the balls in tunnels (under the map art), pass 2 the others. Layer 0 holds the
     * balls, layer 1 their prop icons, layer 2 the entry star and the removal pops.
     */
    public final void draw(SpriteBatch batch, int pass, int layer, float delta)
    {
        if (layer <= 1)
        {
            for (int i = 0; i < this.chain.size(); i++)
            {
                Ball ball = this.chain.get(i);
                // Balls behind the start are never drawn.
                if (ball.pos < 0.0F) continue;
                float[] p = this.rail.getPointAt(ball.pos);
                // Each ball is drawn in exactly one pass: tunnel balls in pass 1, all others in
                // pass 2.
                if ((p[3] > 0.0F) != (pass == 1)) continue;
                if (layer == 0) ball.draw(batch, p[0], p[1], p[2], 1.0F);
                else ball.drawProp(batch, p[0], p[1]);
            }
        }
        else if (layer == 2 && pass == 2)
        {
            float[] start = this.rail.getPoint(0);
            this.intostar.setOriginCenter();
            // The star turns 90 degrees per second of accumulated time.
            this.intostar.setRotation(this.time * 90.0F);
            this.intostar.setPosition(start[0] - this.intostar.getWidth() / 2.0F, start[1] - this.intostar.getHeight() / 2.0F);
            this.intostar.draw(batch);
            for (int i = 0; i < this.pops.size(); i++)
            {
                Ball ball = this.pops.get(i);
                // The pop scale grows from 1 to 1.9 as vx falls from 0.3 to 0; halfway, at vx
                // 0.15, it is 1.45.
                ball.draw(batch, ball.x, ball.y, 0.0F, 1.0F + (0.3F - ball.vx) * 3.0F);
            }
        }
    }
}
