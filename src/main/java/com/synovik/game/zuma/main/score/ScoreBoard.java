package com.synovik.game.zuma.main.score;

/**
 * The pass screen's name for the Score store.
 */
public final class ScoreBoard extends Score
{
}
