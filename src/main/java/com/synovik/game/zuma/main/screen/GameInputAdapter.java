/*
 * Turns touches on the play screen into frog aiming, shooting and pause handling for the owning
 * GameScreen. Each handler unprojects the screen point through the owner's camera into world
 * coordinates, and a copy passed through Level.keepX and keepY is tested against the pause button.
 * touchDown records in owner.dragging whether the press began on the frog, and touchUp and
 * touchDragged read that flag, so the three expect press, drag, release order. Returning false
 * lets the owner's multiplexer pass the event on to the map stage processor registered after this
 * one.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.ActorAlign;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

final class GameInputAdapter
  extends InputAdapter
{
  final GameScreen owner;
  /**
   * These scratch vectors are reused on every event rather than allocated per call.
   */
  Vector3 touchPoint = new Vector3();
  Vector3 stageTouch = new Vector3();
  Vector3 dragPoint = new Vector3();
  
  GameInputAdapter(GameScreen owner) {
    this.owner = owner;
  }
  
  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button)
  {
    this.touchPoint.set(screenX, screenY, 0.0F);
    this.owner.camera.unproject(this.touchPoint);
    this.stageTouch.x = Level.keepX(this.touchPoint.x);
    this.stageTouch.y = Level.keepY(this.touchPoint.y);
    boolean handled = true;
    // A press on the pause button only changes its look and is consumed; the pause itself happens
    // on release in touchUp.
    if (ActorAlign.contains(this.stageTouch, this.owner.pauseButton
      .getBoundingRectangle()))
    {
      this.owner.pauseButton.changeState();
    }
    else if (this.owner.frogController.contains(this.touchPoint.x, this.touchPoint.y))
    {
      // Marks a press that began on the frog, so touchDragged stops aiming and touchUp may treat
      // the release as a tap.
      this.owner.dragging = true;
      handled = false;
    } else {
      this.owner.dragging = false;
      this.owner.frogController.aimAt(this.touchPoint);
      handled = false;
    }

    return handled;
  }
  
  @Override
  public final boolean touchUp(int screenX, int screenY, int pointer, int button)
  {
    this.touchPoint.set(screenX, screenY, 0.0F);
    this.owner.camera.unproject(this.touchPoint);
    // The reset runs before the hit test, so the button gets its normal look back wherever the
    // finger is lifted.
    this.owner.pauseButton.defaultState();
    this.stageTouch.x = Level.keepX(this.touchPoint.x);
    this.stageTouch.y = Level.keepY(this.touchPoint.y);
    boolean handled = false;
    if (ActorAlign.contains(this.stageTouch, this.owner.pauseButton
      .getBoundingRectangle()))
    {
      this.owner.state = GameState.PAUSED;
      this.owner.pauseScreen.rateEnabled = true;
      this.owner.pauseScreen.show();
      ZFQZumaGame.SOUND_POOL.playSound(18);
      handled = true;
    }
    else if ((this.owner.dragging) && (this.owner.frogController.contains(this.touchPoint.x, this.touchPoint.y)))
    {
      this.owner.frogController.onTap();
    } else {
      // Aims at the release point before shooting at it, so a tap with no drag still fires where
      // the finger lifted.
      this.owner.frogController.aimAt(this.touchPoint);
      this.owner.frogController.shoot(this.touchPoint);
      return super.touchUp(screenX, screenY, pointer, button);
    }
    return handled;
  }
  
  @Override
  public final boolean touchDragged(int screenX, int screenY, int pointer) {
    this.dragPoint.set(screenX, screenY, 0.0F);
    this.owner.camera.unproject(this.dragPoint);
    // While a drag that began on the frog is active, movement does not re-aim.
    if (this.owner.dragging) return false;
    this.owner.frogController.aimAt(this.dragPoint);
    return super.touchDragged(screenX, screenY, pointer);
  }
  
  @Override
  public final boolean keyDown(int keycode) {
    return super.keyDown(keycode);
  }
}
