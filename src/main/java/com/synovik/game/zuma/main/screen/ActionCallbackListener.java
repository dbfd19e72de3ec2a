package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.ActionContext;

/**
 * Callback for the target-reached trigger action; it opens the level-complete overlay.
 */
final class ActionCallbackListener
  implements ActionContext
{
  final TargetScoreListener owner;
  
  ActionCallbackListener(TargetScoreListener owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onAction(int value)
  {
    this.owner.owner.showLevelComplete();
  }
}
