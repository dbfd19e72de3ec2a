package com.synovik.game.zuma.main.screen;

final class HelpClickListener extends PressScaleListener
{

    final MainMenuScreen menu;

    HelpClickListener(MainMenuScreen screen) {

        this.menu = screen;

    }

    @Override
    public final void a(com.badlogic.gdx.scenes.scene2d.f actor, float x, float y) {


        // Nothing is reported on the click itself. HelpEventRunnable sends "help" after the 0.0f,
        // 0.3f step in this sequence.
        menu.stage.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a.b(0.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.a.a(new HelpEventRunnable(this))));

    }
}
