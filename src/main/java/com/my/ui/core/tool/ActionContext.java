/*
 * A callback that receives a single int value when an action happens.
 */
package com.my.ui.core.tool;

public interface ActionContext {
	void onAction(int value);
}
