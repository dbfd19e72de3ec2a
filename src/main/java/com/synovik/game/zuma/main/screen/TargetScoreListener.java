/*
 * Set as the challenge progress bar's listener, this compares the score with the screen's
 * targetScore and either records TARGET_REACHED and plays a trigger whose callback opens the
 * level-complete overlay, or records TARGET_MISSED.
 */
package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.Refreshable;
import com.synovik.game.zuma.lib.engine.EngineState;
import com.synovik.game.zuma.main.score.Score;

final class TargetScoreListener
  implements Refreshable
{
  final GameScreen owner;
  
  TargetScoreListener(GameScreen owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void refresh()
  {
    // Reaching the target exactly counts as success, for example a score of 10 against the default
    // 10.0.
    if (Score.getScore() >= this.owner.targetScore)
    {
      this.owner.engin.setResult(EngineState.TARGET_REACHED);
      this.owner.trigger.play(EngineState.TARGET_REACHED, new ActionCallbackListener(this));
    }
    else {
      this.owner.engin.setResult(EngineState.TARGET_MISSED);
    }
  }
}
