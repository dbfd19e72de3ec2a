package com.synovik.game.zuma.main.screen;

final class ChallengeClickListener extends PressScaleListener
{
    final MainMenuScreen menu;

    ChallengeClickListener(MainMenuScreen screen) {
        menu = screen;

    }

    @Override
    public final void a(com.badlogic.gdx.scenes.scene2d.f actor, float x, float y) {

        // Same shape as the adventure and help clicks. ChallengeEventRunnable sends the event once
        // the 0.0f, 0.3f step has run.
        menu.stage.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
                com.badlogic.gdx.scenes.scene2d.actions.a
                        .b(0.0f, 0.3f, null),
                com.badlogic.gdx.scenes.scene2d.actions.a
                        .a(
                                new ChallengeEventRunnable(this))));

    }
}
