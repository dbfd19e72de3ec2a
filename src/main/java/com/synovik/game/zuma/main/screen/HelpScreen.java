/*
 * Shows a help layout read from a layout file through the director's shared camera and returns to
 * the previous screen when its back sprite is clicked. show makes the layout the input processor,
 * so clicks reach onClick only while this screen is shown.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameDirector;
import com.my.ui.core.tool.UiClickListener;
import com.my.ui.core.tool.UiLayout;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public final class HelpScreen
  implements Screen, UiClickListener
{
  OrthographicCamera camera = (OrthographicCamera)GameDirector.getInstance().getCamera();
  UiLayout ui;
  ScreenNavigator screenManager;
  
  public HelpScreen(ScreenNavigator navigator, AssetPack assets)
  {
    // The layout is loaded before the click listener is attached.
    this.ui = new UiLayout("data/sc/lt/help_screen.lt", this.camera, assets);
    this.ui.load();
    this.screenManager = navigator;
    this.ui.setClickListener(this);
  }
  
  @Override
  public final void render(float delta)
  {
    this.ui.render(delta);
  }
  
  @Override
  public final void show()
  {
    Gdx.input.setInputProcessor(this.ui);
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
  public final void resize(int width, int height)
  {
    // Sets an 800 x 480 viewport whatever width and height are.
    this.camera.project(new Vector3(800.0F, 480.0F, 0.0F));
    this.camera.viewportWidth = 800.0F;
    this.camera.viewportHeight = 480.0F;
    this.camera.update();
  }
  
  @Override
  public final void onClick(UiSprite sprite)
  {
    // Only the sprite named back is handled, and it also plays sound 18; other clicks are ignored.
    if (sprite.getName().equals("back")) {
      this.screenManager.back();
      ZFQZumaGame.SOUND_POOL.playSound(18);
    }
  }
}
