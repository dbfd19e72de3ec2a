package com.my.ui.core.tool;

/**
 * NORMAL fills the bar with what is done; COUNTDOWN drains it as the time runs out.
 */
public enum ProgressMode {
	NORMAL, COUNTDOWN
}
