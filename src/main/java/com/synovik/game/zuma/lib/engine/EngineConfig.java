package com.synovik.game.zuma.lib.engine;

/**
 * Per-rail settings from Level.createEngineConfig: gap is the number of balls that rush in at the
 * start, ballCount the number of balls the rail releases in the level.
 */
public final class EngineConfig
{
    int gap   = 0;
    int ballCount = 0;

    public final void setGap(int gap)
    {
        this.gap = gap;
    }

    public final void setBallCount(int ballCount)
    {
        this.ballCount = ballCount;
    }
}
