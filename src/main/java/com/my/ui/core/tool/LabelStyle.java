package com.my.ui.core.tool;

/**
 * Size of a PageScrollBar's digits: HEADLINE is drawn twice as large as DETAIL.
 */
public enum LabelStyle {
	HEADLINE, DETAIL
}
