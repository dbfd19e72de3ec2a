package com.spaghetti.fast.intercept;

import java.net.URL;

/**
 * Stand-in for the URL redirect layer: every address goes through unchanged.
 */
public class RedirectTraffic {

	public static String checkConnectionUri(String uri) {
		return uri;
	}

	public static URL checkConnection(URL url) {
		return url;
	}
}
