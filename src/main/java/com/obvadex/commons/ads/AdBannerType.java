package com.obvadex.commons.ads;

/**
 * Where the banner sits.
 */
public enum AdBannerType {
	CENTER_BOTTOM
}
