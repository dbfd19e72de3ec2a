/*
 * Shows a paged level board: render advances the PageView by delta and draws it with a SpriteBatch
 * through the board's own camera. Touch callbacks pass raw screen coordinates straight to the
 * board. show() makes this screen the input processor and copies unlock flags into the board's
 * page items from the saved int array named by stateKey. Keyboard, mouse-move and scroll input are
 * ignored.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.PageItem;
import com.my.ui.core.tool.PageView;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public final class MapScreen implements InputProcessor, Screen
{
    private SpriteBatch     batch;
    private int   rows;
    private int  cols;

    private PageView board;
    private String stateKey;

    @Override
    public final void render(float delta) {
        board.act(delta);
        // The projection is set every frame before begin, so the batch draws in the board camera's
        // current space even after the camera has moved.
        batch.setProjectionMatrix(board.camera.combined);
        batch.begin();
        board.draw(batch);
        batch.end();
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(this);

        // mark the pages unlocked by the saved state
        int[] savedState = GameSettings.getInstance().getArray(stateKey);
        ArrayList<PageItem> pages = board.getPages();
        // id counts from 1 across 7 pages of cols×rows items, so item id-1 pairs with saved entry
        // id-1. With cols 4 and rows 3, ids run 1..84 and the pages list must hold at least 84
        // items.
        int id = 1;

        for (int page = 0; page < 7; page++) {
            for (int col = 0; col < cols; col++) {
                for (int row = 0; row < rows; row++) {

                    // An item is unlocked when its saved entry exists and is non-negative; items
                    // past the end of the array stay locked instead of throwing.
                    boolean unlocked = (id - 1 < savedState.length) &&
                            savedState[id - 1] >= 0;
                    pages.get(id - 1).unlocked = unlocked;

                    id++;
                }
            }
        }
        ZFQZumaGame.actionResolver.hidePause();
    }

    @Override
    public final void hide() {

    }

    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {

    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returning false tells libGDX the touch-down was not handled, whereas touchUp below
        // reports true.
        board.touchDown(screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        board.touchUp(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        board.touchDragged(screenX, screenY, pointer);
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }



}
