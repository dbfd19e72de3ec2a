package com.my.ui.core.tool;

/**
 * Told once when a StageManager has loaded everything it was given.
 */
public interface LoadListener {
	void loadFinish(StageManager stageManager);
}
