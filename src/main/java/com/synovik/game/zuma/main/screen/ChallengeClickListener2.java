package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class ChallengeClickListener2 extends PressScaleListener
{
    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        // Clicks on anything but a Button, or on one whose style is lockedLevelStyle, do nothing
        // and play no sound.
        if(!(event.getTarget() instanceof Button) || ((Button)event.getTarget()).getStyle().equals(owner.lockedLevelStyle))
        {
            return;
        } else
        {
            // The target's name must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException otherwise.
            int level = Integer.valueOf(event.getTarget().getName()).intValue();
            owner.navigator.ScreenClickIdEvent("challenge", level);
            ZFQZumaGame.SOUND_POOL.play(18);
            return;
        }
    }

    ChallengeClickListener2(LevelSelectScreen screen)
    {
        owner = screen;
    }

    final LevelSelectScreen owner;
}
