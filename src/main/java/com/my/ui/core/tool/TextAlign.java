package com.my.ui.core.tool;

/**
 * Alignment of a TextLabel on its x position.
 */
public enum TextAlign {
	CENTER
}
