package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Adjust attribution SDK: tracked events are kept in {@link #tracked}, nothing is
 * sent.
 */
public class Adjust {

	public static final List<AdjustEvent> tracked = Collections.synchronizedList(new ArrayList<AdjustEvent>());

	public static void trackEvent(AdjustEvent event) {
		tracked.add(event);
	}
}
