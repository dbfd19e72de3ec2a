/*
 * Callbacks to the play screen; GameEngine calls onGameOver when a chain reaches the hole.
 */
package com.synovik.game.zuma.lib.engine;

public interface EngineListener
{
    void openStageClear();
    void onResume();
    void onRestart();
    void onClick(String event);
    void onNextStage();
    void onGameOver();
    void onStageClear();
}
