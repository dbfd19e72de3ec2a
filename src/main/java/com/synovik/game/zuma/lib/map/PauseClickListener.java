package com.synovik.game.zuma.lib.map;

import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;

final class PauseClickListener
  implements SpriteClickListener
{
    final MapStage stage;

    PauseClickListener(MapStage paramMapStage)
    {
        this.stage = paramMapStage;
    }

    @Override
    public final void onSpriteClick(UiSprite paramIStageActor)
    {
        // Only a sprite named pause reacts; every other click is ignored.
        if (paramIStageActor.getName().equals("pause"))
            this.stage.game.pause();
    }
}
