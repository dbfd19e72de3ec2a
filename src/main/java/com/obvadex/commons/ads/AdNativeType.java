package com.obvadex.commons.ads;

/**
 * Shape of the native ad.
 */
public enum AdNativeType {
	SQUARE
}
