/*
 * Receives the zero-based page index that PagedScrollPane settles on after each snap.
 */
package com.synovik.game.zuma.main.screen;

public interface PageChangeListener
{
    void onPageChanged(int page);
}
