package com.synovik.game.zuma.lib.engine;

/**
 * What the overlay screens ask of the play screen.
 */
public interface GameController
{
    void resumeGame();
    void restartLevel();
    void nextLevel();
    void returnTo(String event);
    void leaveBackScreen();
}
