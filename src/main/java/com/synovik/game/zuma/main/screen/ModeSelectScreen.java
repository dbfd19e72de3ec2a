/*
 * Animates a mode menu built from sprite groups in uiManager and hands control to one of two
 * MapScreens. show places group 1 sprites at their resting X and tweens group 3 sprites to their
 * resting Y, then gives input back to uiManager through InputRestoreListener when that timeline
 * completes. A click on the sprite named story or challenge picks the target MapScreen and calls
 * animateOut. That timeline ends with ShowNextScreenListener calling the chosen screen's show.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Expo;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiManager;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class ModeSelectScreen implements Screen, SpriteClickListener
{
	UiManager uiManager;

	private ScreenNavigator	navigator;
	private MapScreen		storyScreen;
	private MapScreen		challengeScreen;
	MapScreen				activeScreen;

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void show()
	{
		// Stops any timeline still running, such as a half-played exit, so its callback cannot
		// fire after the new entry starts.
		uiManager.getTweenManager().killAll();
		Timeline tween = Timeline.createParallel();

		for (final UiSprite pane : uiManager.getSprites(1))
		{
			pane.setX(pane.getShouldX());
		}

		// Move the buttons to their start position and tween them in.
		for (final UiSprite button : uiManager.getSprites(3))
		{
			tween.push(Tween.to(button, 3, 0.3f).target(button.getX(), button.getShouldY())
					.ease(Quad.OUT));
			// Each button starts from its animation Y, and the tween carries it to its resting Y
			// over 0.3 seconds.
			button.setY(button.getAnimationY());
		}

		uiManager.getTweenManager().add(tween);
		tween.setCallback(new InputRestoreListener(this));
	}

	private void animateOut()
	{
		// Input stays off until the chosen screen takes over, so a second click cannot start
		// another exit.
		Gdx.input.setInputProcessor(null);

		Timeline tween = Timeline.createSequence();

		// Hide the background sprite.
		UiSprite background = uiManager.getSprites(0).get(0);
		background.setHide();

		// Buttons move out first and the panes follow, because the two parallel blocks run one
		// after the other inside the sequence.
		tween.beginParallel();
		// Tween the buttons back to their animation Y position.
		for (UiSprite button : uiManager.getSprites(3))
		{
			tween.push(Tween.to(button, 3, 0.5f)
					.target(button.getX(), button.getAnimationY()).ease(Expo.IN));
			button.setX(button.getShouldX());
		}
		tween.end();
		tween.beginParallel();
		// Tween the panes back to their animation X position.
		for (UiSprite pane : uiManager.getSprites(1))
		{
			tween.push(Tween.to(pane, 3, 0.5f)
					.target(pane.getAnimationX(), pane.getY()).ease(Expo.IN));
			pane.setX(pane.getShouldX());
		}
		tween.end();
		uiManager.getTweenManager().add(tween);

		tween.setCallback(new ShowNextScreenListener(this));
	}

	@Override
	public void render(float delta)
	{
		// If the player presses the back key.
		if (Gdx.input.isKeyPressed(131)) navigator.back();
		else
		{
			// The selected MapScreen renders underneath and the menu sprites draw over it;
			// activeScreen stays null until a mode is picked.
			if (activeScreen != null) activeScreen.render(delta);
			uiManager.render(delta);
		}

	}

	@Override
	public void hide()
	{

		// Reset the Y position so that the animation begins from its start position.
		for (UiSprite button : uiManager.getSprites(0))
		{
			button.setY(button.getAnimationY());
		}
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{

	}

	// Used by UiSprite listeners.

	@Override
	public void onSpriteClick(UiSprite button)
	{
		// Any other sprite name is ignored; both modes play sound 18 after starting the exit.
		if (button.getName().equals("story"))
		{
			activeScreen = storyScreen;
			animateOut();
			ZFQZumaGame.SOUND_POOL.play(18);
		}
		else if (button.getName().equals("challenge"))
		{
			activeScreen = challengeScreen;
			animateOut();
			ZFQZumaGame.SOUND_POOL.play(18);
		}
	}
}
