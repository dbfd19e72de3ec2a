package com.synovik.game.zuma.main.screen;

final class AdventureClickListener extends PressScaleListener
{
    final MainMenuScreen menu;

    AdventureClickListener(MainMenuScreen screen) {
        menu = screen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {


        // The event comes from AdventureEventRunnable, after the 0.0f, 0.3f step queued on the
        // menu stage.
        menu.stage.addAction(com
                .badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0f, 0.3f, null),
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new AdventureEventRunnable(this))));

    }
}
