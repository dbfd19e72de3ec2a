package com.synovik.game.zuma.main.screen;

final class AdventureClickListener extends PressScaleListener
{
    final MainMenuScreen menu;

    AdventureClickListener(MainMenuScreen screen) {
        menu = screen;
    }

    @Override
    public final void a(com.badlogic.gdx.scenes.scene2d.f actor, float x, float y) {


        // The event comes from AdventureEventRunnable, after the 0.0f, 0.3f step queued on the
        // menu stage.
        menu.stage.a(com
                .badlogic.gdx.scenes.scene2d.actions.a.a(
                        com.badlogic.gdx.scenes.scene2d.actions.a.b(0.0f, 0.3f, null),
                        com.badlogic.gdx.scenes.scene2d.actions.a.a(new AdventureEventRunnable(this))));

    }
}
