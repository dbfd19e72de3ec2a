/*
 * Triggers random prop events on a timer and hands each chosen one to a PropEffects receiver.
 * setEffects must be called before update, since it sets the receiver and fills the table of
 * pregenerated rolls in 0–999. Each update adds the clamped frame time to the timer. When the
 * timer passes the interval, it is reset and the next roll picks the first type from index 2 on
 * whose range contains it. The types and their weights are static, so setWeights affects every
 * spawner.
 */
package com.synovik.game.zuma.lib.prop;

import java.util.Random;

public final class PropSpawner
{

    private static float        spawnInterval= 3.0F;

    /**
     * Index 0's weight only shortens the spawn interval, and entries 0 and 1 are never matched
     * against a roll.
     */
    private static PropType[]   propTypes    = { 
            new PropType(-200, -192, null), 
            new PropType(-100, -92, null), 
            new PropType(0, 18, "slowHappen"), 
            new PropType(100, 118, "pauseHappen"), 
            new PropType(200, 218, "backHappen"), 
            new PropType(300, 316, "universalHappen"), 
            new PropType(400, 418, "arrowHappen"), 
            new PropType(500, 518, "bombHappen"), 
            new PropType(600, 618, "lightbombHappen"), 
            new PropType(700, 718, "lightBallHappen"), new PropType(800, 818, "aimHappen"), new PropType(900, 918, "coinHappen") };

    /**
     * Starting at -2 delays the first check: with the first weight at 0, it comes after 5 seconds.
     */
    private float               timer      = -2.0F;

    private int[]               randomValues= new int[200];

    /**
     * Starts at slot 20 and wraps to 0 once it reaches 100.
     */
    private int                 index      = 20;

    private Random              random     = new Random();

    PropEffects     propEffects;

    public final void setEffects(PropEffects effects)
    {
        this.propEffects = effects;

        for (int i = 0; i < 200; i++)
            this.randomValues[i] = this.random.nextInt(1000);
    }

    public static void setWeights(int[] newWeights)
    {
        // An array shorter than the table is ignored entirely; -1 is stored as 0.
        if (newWeights.length >= propTypes.length)
            for (int i = 0; i < propTypes.length; i++)
            {
                if (newWeights[i] == -1) propTypes[i].weight = 0;
                else propTypes[i].weight = (newWeights[i]);
            }
    }

    public static void reset()
    {
    }

    public final void update(float deltaTime)
    {
        // A single long frame advances the timer by at most 0.1 seconds.
        if (deltaTime > 0.1F) deltaTime = 0.1F;

        this.timer += deltaTime;

        // A first weight of 10 cuts the interval from 3 to 2 seconds.
        if (this.timer > spawnInterval - propTypes[0].weight / 10.0F)
        {
            this.timer = 0.0F;

            if (this.index >= 100) this.index = 0;
            int roll = this.randomValues[this.index++];

            for (int i = 2; i < propTypes.length; i++)
            {
                // Each range is [start, end + weight): with weights 0, a roll of 110 hits
                // pauseHappen [100, 118), while a roll of 50 hits nothing and the round passes
                // without a prop.
                if ((roll >= propTypes[i].start) && (roll < propTypes[i].end + propTypes[i].weight))
                {
                    String propName = propTypes[i].event;
                    int propCount = propTypes[i].amount;

                    // A match whose event has no branch below, such as coinHappen, dispatches
                    // nothing but still ends the search.
                    if (propName != null)
                    {
                        if (propName.equals("slowHappen"))
                            this.propEffects.onSlow(propCount);
                        else if (propName.equals("pauseHappen"))
                            this.propEffects.onPause(propCount);
                        else if (propName.equals("backHappen"))
                            this.propEffects.onBack(propCount);
                        else if (propName.equals("universalHappen"))
                            this.propEffects.onUniversal();
                        else if (propName.equals("arrowHappen"))
                            this.propEffects.onArrow(propCount);
                        else if (propName.equals("bombHappen"))
                            this.propEffects.onBomb(propCount);
                        else if (propName.equals("lightbombHappen"))
                            this.propEffects.onLightBomb(propCount);
                        else if (propName.equals("lightBallHappen"))
                            this.propEffects.onLightBall(propCount);
                        else if (propName.equals("aimHappen"))
                            this.propEffects.onAim(propCount);
                    }
                    return;
                }
            }
        }
    }
}
