/*
 * Contract for UI parts that can redraw their contents when refresh is called.
 */
package com.my.ui.core.tool;

/**
 * 刷新界面允许实现这个接口
 * 
 */
public interface Refreshable {
	void refresh();
}
