/*
 * Navigation calls held by screens; ModeSelectScreen calls back() on every frame that key code 131
 * is held.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;

public interface ScreenNavigator
{
	void NewScreen(Screen screen);
	void ScreenClickEvent(String name);
	void ScreenClickIdEvent(String name, int id);
	void back();
	void reloadStage(String mode, int stageIndex, int loadCount);
}
