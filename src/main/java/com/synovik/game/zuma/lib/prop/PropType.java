package com.synovik.game.zuma.lib.prop;

/**
 * One row of the prop table: a roll in [start, end + weight) fires event; amount is the number of
 * prop balls it marks.
 */
public final class PropType
{
    int    start;
    int    end;
    int    weight;
    String event;
    int    amount = 1;

    PropType(int start, int end, String event)
    {
        this.start = start;
        this.end = end;
        this.event = event;
    }
}
