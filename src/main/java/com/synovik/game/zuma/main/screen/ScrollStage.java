package com.synovik.game.zuma.main.screen;

/**
 * Stage on a fixed 480 by 800 design size. offsetY is brought down to targetY, and on that frame
 * the content's action sequence is restarted.
 */
public final class ScrollStage extends com.badlogic.gdx.scenes.scene2d.Stage
{

    /**
     * Lower bound for offsetY. Once offsetY is at or below it, the per-frame update returns early.
     */
    private float     targetY = 0;                //y坐标

    private com.badlogic.gdx.scenes.scene2d.Actor m_Content;
    private static final int DESIGN_WIDTH = 480;
    private static final int DESIGN_HEIGHT = 800;

    /**
     * Starts above targetY (214 against 0), so the first frame after construction takes the
     * positioning branch.
     */
    private float offsetY  = 214;

    public ScrollStage() {
        super(new com.badlogic.gdx.utils.viewport.StretchViewport(DESIGN_WIDTH, DESIGN_HEIGHT));
    }

    public final void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public final void setContent(com.badlogic.gdx.scenes.scene2d.Actor content) {
        this.m_Content = content;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Once offsetY equals targetY, later frames return here. The content sequence is therefore
        // built once per descent, not every frame.
        if (offsetY > targetY) {
            offsetY -= delta * 20000;
            offsetY = targetY;
        } else {
            return;
        }


        if (offsetY < targetY) {
            offsetY = targetY;
        }

        ((com.badlogic.gdx.scenes.scene2d.Actor) getActors().get(0)).setPosition(0, offsetY);
        if (offsetY <= targetY) {
            m_Content.setScale(0);
            m_Content.clearActions();
            m_Content.setRotation(0);
            m_Content.getColor().a = 0;

            // The 620 here pairs with the 320 in the first step below. scrollIn shifts both by the
            // same amount, so their 300 gap must be kept if either changes.
            m_Content.setPosition(0, 620);
            m_Content.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com
                    .badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 320, 1,
                            null), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, 1,
                    null), com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-720, 1,
                    null), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1, 1, null)),
                    com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
                            com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                                    com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-765, 1, null),
                                    com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-675, 1, null)))));

        }
    }

    /**
     * With a 1200 background, offsetY becomes 1200 - 800 = 400.
     */
    public void hideOffscreen() {
        offsetY = AdventureScreen.backgroundHeight - DESIGN_HEIGHT;
        m_Content.setScale(0);
        ((com.badlogic.gdx.scenes.scene2d.Actor) getActors().get(0)).setPosition(0, offsetY);
        m_Content.clearActions();
    }

    /**
     * Both y values are shifted by backgroundHeight - offset. With backgroundHeight 1200 and
     * offset 800, offsetY is 400, the content starts at 620 - 400 = 220, and the first step uses
     * 320 - 400 = -80.
     */
    public void scrollIn(int offset){
        offsetY = AdventureScreen.backgroundHeight - offset;
        m_Content.setScale(0);
        ((com.badlogic.gdx.scenes.scene2d.Actor) getActors().get(0)).setPosition(0, offsetY);
        m_Content.setScale(0);
        m_Content.clearActions();
        m_Content.setRotation(0);
        m_Content.getColor().a = 0;

        m_Content.setPosition(0, 620 - (AdventureScreen.backgroundHeight - offset));

        m_Content.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com
                .badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 320 - (AdventureScreen.backgroundHeight - offset), 1,
                                null), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1, 1, 1,
                                null), com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-720, 1,
                                null), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1, 1, null)),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(-1,
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-765, 1, null),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-675, 1, null)))));

    }
    @Override
    public final boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
        return super.touchDown(arg0, arg1, arg2, arg3);
    }

    @Override
    public final boolean touchDragged(int arg0, int arg1, int arg2) {
        return super.touchDragged(arg0, arg1, arg2);
    }

    @Override
    public final boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
        return super.touchUp(arg0, arg1, arg2, arg3);
    }

}
