/*
 * Turns a level's polyline of double[]{x, y, z} points into samples spaced step apart along the
 * path, so callers can look up a position by distance. It also draws the rail's end marker and
 * warning arrows. init() does the resampling and must run before any lookup; the constructor runs
 * it once. getPoint and getPointAt clamp to the ends. draw advances the clock that drawOverlay
 * uses for blinking, and setWarning switches both the end sprite and the arrows.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A ball path: the level's points resampled every step units as float[]{x, y, angle, z}.
 */
public final class Rail
{
    /**
     * Distance between two resampled points, in world units.
     */
    public static float step = 1.0F;
    private Vector          source;
    private ArrayList<float[]> points = new ArrayList<float[]>();
    private float           length = 0.0F;
    private int             railCount = 1;
    private Sprite          endClosed;
    private Sprite          endOpen;
    private Sprite[]        arrows;
    private boolean         warning = false;
    private float           time = 0.0F;

    public Rail(Vector points)
    {
        this.source = points;
        init();
    }

    public final void init()
    {
        this.points.clear();
        double[] last = (double[])this.source.get(0);
        // Distance left to walk along the current segment before the next point is placed.
        double carry = 0.0D;
        this.points.add(new float[] { (float)last[0], (float)last[1], 0.0F, (float)last[2] });
        for (int i = 1; i < this.source.size(); i++)
        {
            double[] next = (double[])this.source.get(i);
            double dx = next[0] - last[0];
            double dy = next[1] - last[1];
            double segment = Math.sqrt(dx * dx + dy * dy);
            // Zero-length segments are skipped before t = d / segment could divide by zero; last
            // stays put, so the next segment is measured from the same spot.
            if (segment <= 0.0D) continue;
            float angle = (float)Math.toDegrees(Math.atan2(dy, dx));
            // The first point of this segment lands where the step left over from earlier segments
            // runs out.
            double d = step - carry;
            for (; d <= segment; d += step)
            {
                double t = d / segment;
                this.points.add(new float[] { (float)(last[0] + dx * t), (float)(last[1] + dy * t), angle, (float)next[2] });
            }
            // carry becomes the distance from the last placed point to this segment's end: with
            // step 1 and a 2.5 long segment, points go at 1 and 2, d ends at 3 and carry is 0.5,
            // so the next segment places its first point 0.5 in.
            carry = segment - (d - step);
            last = next;
        }
        // The first sample was stored with angle 0; it takes the heading of the second.
        if (this.points.size() > 1) this.points.get(0)[2] = this.points.get(1)[2];
        // Length counts whole steps between samples, so a tail shorter than step past the last
        // sample is left out; a 3.5 long path gives four samples and length 3.
        this.length = (this.points.size() - 1) * step;
    }

    public final float getLength()
    {
        return this.length;
    }

    public final float[] getPoint(int index)
    {
        // Out-of-range indices clamp to the first or last sample, so callers may ask past either
        // end.
        if (index < 0) index = 0;
        if (index >= this.points.size()) index = this.points.size() - 1;
        return this.points.get(index);
    }

    /**
     * The point at a distance along the rail.
     */
    final float[] getPointAt(float distance)
    {
        // The index is truncated toward zero, so distance 2.9 with step 1 gives sample 2; negative
        // distances end at sample 0 through the clamp.
        return getPoint((int)(distance / step));
    }

    public final ArrayList getPoints()
    {
        return this.points;
    }

    public final void setRailCount(int count)
    {
        this.railCount = count;
    }

    public final void setEndRegions(Sprite closed, Sprite open)
    {
        this.endClosed = closed;
        this.endOpen = open;
    }

    public final void setWarningArrows(Sprite first, Sprite second)
    {
        this.arrows = new Sprite[] { first, second };
    }

    final void setWarning(boolean warning)
    {
        this.warning = warning;
    }

    public final void draw(SpriteBatch batch, float delta)
    {
        // time only grows here and drives the arrow blink in drawOverlay.
        this.time += delta;
        Sprite end = this.warning ? this.endOpen : this.endClosed;
        if (end == null || this.points.isEmpty()) return;
        float[] p = getPoint(this.points.size() - 1);
        end.setPosition(p[0] - end.getWidth() / 2.0F, p[1] - end.getHeight() / 2.0F);
        end.draw(batch);
    }

    /**
     * While warning, arrows blink along the last part of the rail.
     */
    public final void drawOverlay(SpriteBatch batch)
    {
        if (!this.warning || this.arrows == null) return;
        // Arrows alternate between the two sprites every quarter second.
        Sprite arrow = this.arrows[(int)(this.time * 4.0F) % 2];
        // Arrows run from span before the end to 30 units short of it, 48 apart: with length 1000
        // and railCount 1 they sit at 760, 808, 856, 904 and 952; with railCount 2 only at 880 and
        // 928.
        float span = 240.0F / this.railCount;
        for (float d = this.length - span; d < this.length - 30.0F; d += 48.0F)
        {
            float[] p = getPointAt(d);
            arrow.setOriginCenter();
            arrow.setRotation(p[2]);
            arrow.setPosition(p[0] - arrow.getWidth() / 2.0F, p[1] - arrow.getHeight() / 2.0F);
            arrow.draw(batch);
        }
    }

    public final void dispose()
    {
        this.points.clear();
    }
}
