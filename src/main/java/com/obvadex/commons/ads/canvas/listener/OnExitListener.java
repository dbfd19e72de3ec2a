package com.obvadex.commons.ads.canvas.listener;

/**
 * Told when the player confirms leaving the game.
 */
public interface OnExitListener {

	void onExitEvent();
}
