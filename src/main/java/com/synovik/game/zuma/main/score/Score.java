package com.synovik.game.zuma.main.score;

/**
 * The level's score and its three bonuses (combo, chain and clear bonus); bonus points count in
 * the score too.
 */
public class Score
{
    private static int score = 0;
    private static int[] bonus = new int[3];

    public static int getScore()
    {
        return score;
    }

    public static void reset()
    {
        score = 0;
        bonus = new int[3];
    }

    public static void add(int points)
    {
        score += points;
    }

    /**
     * which: 0 combo bonus, 1 chain bonus, 2 clear bonus.
     */
    public static void addBonus(int which, int points)
    {
        bonus[which] += points;
        score += points;
    }

    public static int getFirstBonus()
    {
        return bonus[0];
    }

    public static int getSecondBonus()
    {
        return bonus[1];
    }

    public static int getThirdBonus()
    {
        return bonus[2];
    }

    /**
     * One gold coin for every 100 bonus points.
     */
    public static int getBonusGold()
    {
        return (bonus[0] + bonus[1] + bonus[2]) / 100;
    }
}
