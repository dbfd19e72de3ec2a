package com.my.ui.core.tool;

/**
 * Side of the position a PageScrollBar's number (or its icon) is drawn on.
 */
public enum LabelAlign {
	LEFT, RIGHT
}
