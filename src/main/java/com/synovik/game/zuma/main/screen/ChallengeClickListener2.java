package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class ChallengeClickListener2 extends PressScaleListener
{
    @Override
    public final void clicked(InputEvent actor, float x, float y)
    {
        // Clicks on anything but a ui.a, or on one whose H() equals lockedLevelStyle, do nothing
        // and play no sound.
        if(!(actor.getTarget() instanceof com.badlogic.gdx.scenes.scene2d.ui.Button) || ((com.badlogic.gdx.scenes.scene2d.ui.Button)actor.getTarget()).getStyle().equals(owner.lockedLevelStyle))
        {
            return;
        } else
        {
            // The actor's u() must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException otherwise.
            int level = Integer.valueOf(actor.getTarget().getName()).intValue();
            owner.navigator.ScreenClickIdEvent("challenge", level);
            ZFQZumaGame.SOUND_POOL.play(18);
            return;
        }
    }

    ChallengeClickListener2(LevelSelectScreen levelselectscreen)
    {
        owner = levelselectscreen;
    }

    final LevelSelectScreen owner;
}
