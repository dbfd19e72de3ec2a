package com.synovik.game.zuma.lib.sound;

/**
 * The sound hooks handed to Ball, Frog and GameEngine; reset() is called when a level starts.
 */
public interface SoundPlayer extends SoundEvents
{
    void reset();
}
