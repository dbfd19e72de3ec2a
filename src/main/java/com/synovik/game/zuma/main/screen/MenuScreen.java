/*
 * Drives a sprite-based menu: show moves each sprite to its animation Y, then tweens it back to
 * its resting Y over 0.5 s with an Expo.IN ease, and input is enabled only when that timeline
 * completes. Clicking "back" cuts input, slides every sprite to its animation Y, and on completion
 * reports "over_menu" through OverMenuCallback. Clicking "button1" plays a sound and sets a
 * label's text. No code in this class assigns spriteGroup or navigator, so they must be set before
 * show or a click.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Expo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.SpriteScene;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class MenuScreen implements Screen, SpriteClickListener
{

    public MenuScreen()
    {
    }

    private Stage stage;
    SpriteScene spriteGroup;
    ScreenNavigator navigator;

    @Override
    public final void render(float delta)
    {
        spriteGroup.update(delta);
        stage.draw();
    }

    @Override
    public final void resize(int width, int height)
    {
    }

    @Override
    public final void show()
    {
        Timeline timeline = Timeline.createParallel();
        for(UiSprite sprite : spriteGroup.getSprites())
        {
            sprite.getShouldY();
            timeline.push(Tween.to(sprite, 3, 0.5F).target(sprite.getX(), sprite.getShouldY()).ease(Expo.IN));
            // The tween's target was captured above, so moving the sprite now makes it start from
            // its animation Y and travel back to getShouldY.
            sprite.setY(sprite.getAnimationY());
        }
        spriteGroup.getTweenManager().add(timeline);
        // MenuExitCallback gives spriteGroup to Gdx.input.setInputProcessor only when this timeline
        // reports COMPLETE.
        timeline.setCallback(new MenuExitCallback(this));
    }


    @Override
    public final void hide()
    {
    }

    @Override
    public final void pause()
    {
    }

    @Override
    public final void resume()
    {
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public final void onSpriteClick(UiSprite button)
    {
        if(button.getName().equals("back"))
        {
            // Input is cleared first, so no further click can reach the sprites while the exit
            // timeline runs.
            Gdx.input.setInputProcessor(null);
            Timeline timeline = Timeline.createParallel();
            for(UiSprite sprite : spriteGroup.getSprites())
            {
                sprite.getShouldY();
                timeline.push(Tween.to(sprite, 3, 0.5F).target(sprite.getX(), sprite.getAnimationY()).ease(Expo.IN));
            }
            spriteGroup.getTweenManager().add(timeline);
            timeline.setCallback(new OverMenuCallback(this));
            ZFQZumaGame.SOUND_POOL.play(18);
        } else
        if(button.getName().equals("button1"))
        {
            ZFQZumaGame.SOUND_POOL.play(18);
            UiSprite text = spriteGroup.findSprite("lablel");
            // findSprite can return null, and in that case the text change is skipped.
            if(text != null)
                text.setText("Slow down Marble 25%");
        }
    }
}
