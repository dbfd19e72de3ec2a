package com.synovik.game.zuma.main.screen;

/**
 * Play screen states; each but RUNNING selects the overlay drawn over the field.
 */
public final class GameState
{
    public static final int RUNNING     = 0;
    public static final int PAUSED      = 1;
    public static final int STAGE_CLEAR = 2;
    public static final int TIME_UP     = 3;
    public static final int GAME_OVER   = 4;
}
