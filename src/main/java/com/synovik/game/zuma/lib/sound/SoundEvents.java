package com.synovik.game.zuma.lib.sound;

/**
 * Game sound hooks; each plays the sound pool entry with the same number.
 */
public interface SoundEvents
{
    void playSound0();
    void playSound1();
    void playSound2();
    void playSound3();
    void playSound5();
    void playSound6();
    void playSound7();
    void playSound8();
    void playSound10();
    void playSound12();
    void playSound13();
    void playSound14();
    void playSound15();
    void playSound22();
}
