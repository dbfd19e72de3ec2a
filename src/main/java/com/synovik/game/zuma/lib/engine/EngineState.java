package com.synovik.game.zuma.lib.engine;

/**
 * State of an EngineGroup. GameScreen shows the game-over screen for STAGE_CLEAR and the
 * level-complete screen for TIME_UP.
 */
public enum EngineState
{
    PLAYING, RESTART, STAGE_CLEAR, TIME_UP, TARGET_REACHED, TARGET_MISSED
}
