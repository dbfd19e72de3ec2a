package com.synovik.game.zuma.main.screen;

final class HelpClickListener extends PressScaleListener
{

    final MainMenuScreen menu;

    HelpClickListener(MainMenuScreen screen) {

        this.menu = screen;

    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {


        // Nothing is reported on the click itself. HelpEventRunnable sends "help" after the 0.0f,
        // 0.3f step in this sequence.
        menu.stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new HelpEventRunnable(this))));

    }
}
