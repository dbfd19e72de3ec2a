package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.Ball;

import java.util.ArrayList;

import com.badlogic.gdx.math.MathUtils;

/**
 * The engines of one level and the level's state. The level is complete (TIME_UP) once every
 * engine has released and removed all its balls.
 */
public final class EngineGroup
{
    private ArrayList<GameEngine> engines = new ArrayList<GameEngine>();
    private EngineState state = EngineState.PLAYING;

    /**
     * Set while the continue offer for a chain in the hole is open, so it is offered once.
     */
    boolean lost = false;

    public final ArrayList<GameEngine> getEngines()
    {
        return this.engines;
    }

    public final void add(GameEngine engine)
    {
        this.engines.add(engine);
    }

    public final void clear()
    {
        this.engines.clear();
        this.state = EngineState.PLAYING;
        this.lost = false;
    }

    public final EngineState getState()
    {
        return this.state;
    }

    public final void setState(EngineState state)
    {
        this.state = state;
        this.lost = false;
    }

    /**
     * The challenge result: a missed target ends the game (STAGE_CLEAR, the game-over screen).
     */
    public final void setResult(EngineState result)
    {
        this.state = result == EngineState.TARGET_MISSED ? EngineState.STAGE_CLEAR : result;
    }

    /**
     * Whether the chains move and the frog may shoot.
     */
    public final boolean isActive()
    {
        return !this.lost && (this.state == EngineState.PLAYING || this.state == EngineState.RESTART);
    }

    public final void update(float delta)
    {
        if (!isActive() || this.engines.isEmpty()) return;
        for (int i = 0; i < this.engines.size(); i++)
            if (!this.engines.get(i).isDone()) return;
        this.state = EngineState.TIME_UP;
    }

    public final boolean hasColor(int color)
    {
        for (int i = 0; i < this.engines.size(); i++)
            if (this.engines.get(i).hasColor(color)) return true;
        return false;
    }

    /**
     * A colour still on the rails, or any colour while the rails are empty.
     */
    public final int pickColor()
    {
        for (int tries = 0; tries < 20; tries++)
        {
            int color = Ball.randomColor();
            if (hasColor(color)) return color;
        }
        for (int color = 0; color < Ball.colorCount; color++)
            if (hasColor(color)) return color;
        return Ball.randomColor();
    }
}
