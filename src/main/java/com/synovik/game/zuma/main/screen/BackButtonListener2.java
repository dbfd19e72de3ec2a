/*
 * Registered by BackScreen as the countdown bar's listener; refresh() leaves the back screen and
 * hides the countdown again.
 */
package com.synovik.game.zuma.main.screen;

import com.my.ui.core.tool.Refreshable;

final class BackButtonListener2 implements Refreshable {
	final BackScreen screen;

	BackButtonListener2(BackScreen backScreen) {
		screen = backScreen;
	}

	@Override
	public void refresh() {
		this.screen.game.leaveBackScreen();
		this.screen.countdownVisible = false;
	}
}
