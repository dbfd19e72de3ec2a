/*
 * Stage on a 480x800 stretch viewport that sets its first actor's y to offsetY and plays an entry
 * animation on a separate content actor. The animation drops the content from y 620 to 320 over
 * one second while it scales from 0 to 1, rotates to -720 degrees and fades in; after that it
 * sways forever between -765 and -675 degrees. act() starts the animation whenever offsetY is
 * above targetY, and scrollIn() starts a shifted copy directly. setContent must be called, and an
 * actor added, before the first act(), because offsetY starts at 214, above targetY's 0.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public final class ScrollStage extends Stage
{

    /**
     * The offset the first actor settles at; raising offsetY above it makes the next act() restart
     * the intro.
     */
    private float     targetY = 0;                //y坐标

    private Actor content;
    private static final int DESIGN_WIDTH = 480;
    private static final int DESIGN_HEIGHT = 800;

    private float offsetY  = 214;

    public ScrollStage() {
        super(new StretchViewport(DESIGN_WIDTH, DESIGN_HEIGHT));
    }

    public final void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public final void setContent(Actor content) {
        this.content = content;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // When offsetY is above targetY this branch leaves it equal to targetY, so the first actor
        // jumps to the target in a single frame. Once the two are equal, every later frame returns
        // here and the running animation is left alone.
        if (offsetY > targetY) {
            offsetY -= delta * 20000;
            offsetY = targetY;
        } else {
            return;
        }


        if (offsetY < targetY) {
            offsetY = targetY;
        }

        getActors().get(0).setPosition(0, offsetY);
        // Always true once the branch above has run, so the content is reset to invisible,
        // unrotated, scale 0 at (0,620) before the intro is queued again.
        if (offsetY <= targetY) {
            content.setScale(0);
            content.clearActions();
            content.setRotation(0);
            content.getColor().a = 0;

            content.setPosition(0, 620);
            content.addAction(Actions.sequence(
                    Actions.parallel(
                    Actions.moveTo(0, 320, 1,
                            null), Actions.scaleTo(1, 1, 1,
                    null), Actions.rotateTo(-720, 1,
                    null), Actions.alpha(1, 1, null)),
                    Actions.repeat(-1,
                            Actions.sequence(
                                    Actions.rotateTo(-765, 1, null),
                                    Actions.rotateTo(-675, 1, null)))));

        }
    }

    public void hideOffscreen() {
        // Moves the first actor to backgroundHeight - 800 and hides the content at scale 0 with
        // its actions cleared. If that value is above targetY, the next act() snaps back to the
        // target and replays the intro.
        offsetY = AdventureScreen.backgroundHeight - DESIGN_HEIGHT;
        content.setScale(0);
        getActors().get(0).setPosition(0, offsetY);
        content.clearActions();
    }

    public void scrollIn(int offset){
        // The shift d = backgroundHeight - offset sets the first actor's y and is subtracted from
        // the content's start and end y; with d 100, for example, the content drops from 520 to
        // 220 instead of 620 to 320.
        offsetY = AdventureScreen.backgroundHeight - offset;
        content.setScale(0);
        getActors().get(0).setPosition(0, offsetY);
        content.setScale(0);
        content.clearActions();
        content.setRotation(0);
        content.getColor().a = 0;

        content.setPosition(0, 620 - (AdventureScreen.backgroundHeight - offset));

        content.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(0, 320 - (AdventureScreen.backgroundHeight - offset), 1,
                                null), Actions.scaleTo(1, 1, 1,
                                null), Actions.rotateTo(-720, 1,
                                null), Actions.alpha(1, 1, null)),
                Actions.repeat(-1,
                        Actions.sequence(
                                Actions.rotateTo(-765, 1, null),
                                Actions.rotateTo(-675, 1, null)))));

    }
    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // These touch overrides only delegate to Stage.
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }

}
