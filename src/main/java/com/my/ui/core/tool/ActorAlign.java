/*
 * Tests whether a point's x and y fall inside a rectangle, ignoring z.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public final class ActorAlign {
	public static boolean contains(Vector3 point, Rectangle r) {
		return r.contains(point.x, point.y);
	}
}
