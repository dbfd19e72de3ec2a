package com.synovik.game.zuma.lib.prop;

/**
 * What PropSpawner fires; the parameter is the number of prop balls to mark.
 */
public interface PropEffects
{
    void onSlow(int amount);
    void onPause(int amount);
    void onBack(int amount);
    void onUniversal();
    void onArrow(int amount);
    void onBomb(int amount);
    void onLightBomb(int amount);
    void onLightBall(int amount);
    void onAim(int amount);
}
