package com.obvadex.commons.ads;

/**
 * Kinds of ad an ad network adapter serves.
 */
public enum AdType {
	Video
}
