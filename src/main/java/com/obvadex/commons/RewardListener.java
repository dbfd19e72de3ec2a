package com.obvadex.commons;

/**
 * Told when a rewarded video has been watched.
 */
public interface RewardListener {

	void reward();
}
