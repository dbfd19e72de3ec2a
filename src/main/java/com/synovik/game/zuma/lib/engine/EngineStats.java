package com.synovik.game.zuma.lib.engine;

/**
 * Progress of one engine: the balls it releases in the level and the balls already removed.
 */
public final class EngineStats
{
    int total;
    int progress;

    public final int getTotal()
    {
        return total;
    }

    public final int getProgress()
    {
        return progress;
    }
}
