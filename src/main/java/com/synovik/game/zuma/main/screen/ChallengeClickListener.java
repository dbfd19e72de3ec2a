package com.synovik.game.zuma.main.screen;

final class ChallengeClickListener extends PressScaleListener
{
    final MainMenuScreen menu;

    ChallengeClickListener(MainMenuScreen screen) {
        menu = screen;

    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent actor, float x, float y) {

        // Same shape as the adventure and help clicks. ChallengeEventRunnable sends the event once
        // the 0.0f, 0.3f step has run.
        menu.stage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                com.badlogic.gdx.scenes.scene2d.actions.Actions
                        .alpha(0.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.Actions
                        .run(
                                new ChallengeEventRunnable(this))));

    }
}
