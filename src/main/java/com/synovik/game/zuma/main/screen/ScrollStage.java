package com.synovik.game.zuma.main.screen;

/**
 * Stage on a fixed 480 by 800 design size. offsetY is brought down to targetY, and on that frame
 * the content's action sequence is restarted.
 */
public final class ScrollStage extends com.badlogic.gdx.scenes.scene2d.j
{

    /**
     * Lower bound for offsetY. Once offsetY is at or below it, the per-frame update returns early.
     */
    private float     targetY = 0;                //y坐标

    private com.badlogic.gdx.scenes.scene2d.b m_Content;
    private static final int DESIGN_WIDTH = 480;
    private static final int DESIGN_HEIGHT = 800;

    /**
     * Starts above targetY (214 against 0), so the first frame after construction takes the
     * positioning branch.
     */
    private float offsetY  = 214;

    public ScrollStage() {
        super(new com.badlogic.gdx.utils.viewport.b(DESIGN_WIDTH, DESIGN_HEIGHT));
    }

    public final void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public final void setContent(com.badlogic.gdx.scenes.scene2d.b content) {
        this.m_Content = content;
    }

    @Override
    public final void a(float delta) {
        super.a(delta);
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

        ((com.badlogic.gdx.scenes.scene2d.b) c().a(0)).a(0, offsetY);
        if (offsetY <= targetY) {
            m_Content.g(0);
            m_Content.b();
            m_Content.h(0);
            m_Content.t().L = 0;

            // The 620 here pairs with the 320 in the first step below. scrollIn shifts both by the
            // same amount, so their 300 gap must be kept if either changes.
            m_Content.a(0, 620);
            m_Content.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(com
                    .badlogic.gdx.scenes.scene2d.actions.a.a(
                    com.badlogic.gdx.scenes.scene2d.actions.a.a(50, 320, 1,
                            null), com.badlogic.gdx.scenes.scene2d.actions.a.b(1, 1, 1,
                    null), com.badlogic.gdx.scenes.scene2d.actions.a.a(-720, 1,
                    null), com.badlogic.gdx.scenes.scene2d.actions.a.b(1, 1, null)),
                    com.badlogic.gdx.scenes.scene2d.actions.a.a(-1,
                            com.badlogic.gdx.scenes.scene2d.actions.a.a(
                                    com.badlogic.gdx.scenes.scene2d.actions.a.a(-765, 1, null),
                                    com.badlogic.gdx.scenes.scene2d.actions.a.a(-675, 1, null)))));

        }
    }

    /**
     * With a 1200 background, offsetY becomes 1200 - 800 = 400.
     */
    public void hideOffscreen() {
        offsetY = AdventureScreen.backgroundHeight - DESIGN_HEIGHT;
        m_Content.g(0);
        ((com.badlogic.gdx.scenes.scene2d.b) c().a(0)).a(0, offsetY);
        m_Content.b();
    }

    /**
     * Both y values are shifted by backgroundHeight - offset. With backgroundHeight 1200 and
     * offset 800, offsetY is 400, the content starts at 620 - 400 = 220, and the first step uses
     * 320 - 400 = -80.
     */
    public void scrollIn(int offset){
        offsetY = AdventureScreen.backgroundHeight - offset;
        m_Content.g(0);
        ((com.badlogic.gdx.scenes.scene2d.b) c().a(0)).a(0, offsetY);
        m_Content.g(0);
        m_Content.b();
        m_Content.h(0);
        m_Content.t().L = 0;

        m_Content.a(0, 620 - (AdventureScreen.backgroundHeight - offset));

        m_Content.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(com
                .badlogic.gdx.scenes.scene2d.actions.a.a(
                        com.badlogic.gdx.scenes.scene2d.actions.a.a(0, 320 - (AdventureScreen.backgroundHeight - offset), 1,
                                null), com.badlogic.gdx.scenes.scene2d.actions.a.b(1, 1, 1,
                                null), com.badlogic.gdx.scenes.scene2d.actions.a.a(-720, 1,
                                null), com.badlogic.gdx.scenes.scene2d.actions.a.b(1, 1, null)),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(-1,
                        com.badlogic.gdx.scenes.scene2d.actions.a.a(
                                com.badlogic.gdx.scenes.scene2d.actions.a.a(-765, 1, null),
                                com.badlogic.gdx.scenes.scene2d.actions.a.a(-675, 1, null)))));

    }
    @Override
    public final boolean a(int arg0, int arg1, int arg2, int arg3) {
        return super.a(arg0, arg1, arg2, arg3);
    }

    @Override
    public final boolean a(int arg0, int arg1, int arg2) {
        return super.a(arg0, arg1, arg2);
    }

    @Override
    public final boolean b(int arg0, int arg1, int arg2, int arg3) {
        return super.b(arg0, arg1, arg2, arg3);
    }

}
