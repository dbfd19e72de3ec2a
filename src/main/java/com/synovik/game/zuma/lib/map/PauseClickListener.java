/*
 * Forwards clicks on the map's sprite named "pause" to the owning screen's pause(); clicks on any
 * other sprite are ignored.
 */
package com.synovik.game.zuma.lib.map;

import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;

final class PauseClickListener
  implements SpriteClickListener
{
    final MapStage stage;

    PauseClickListener(MapStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void onSpriteClick(UiSprite sprite)
    {
        if (sprite.getName().equals("pause"))
            this.stage.game.pause();
    }
}
