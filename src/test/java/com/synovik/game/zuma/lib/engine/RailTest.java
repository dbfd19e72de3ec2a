/*
 * Builds rails from flat x, y, z triples and checks that a rail resamples its path into points one
 * unit apart along the path. Each point holds x, y, heading in degrees and z. The tests also cover
 * corners, repeated points, and lookups that clamp to the ends.
 */
package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

public class RailTest {
	/**
	 * The arguments must come in whole triples; a leftover one or two values would read past the
	 * array.
	 */
	static Rail rail(double... xyz) {
		Vector<double[]> points = new Vector<double[]>();
		for (int i = 0; i < xyz.length; i += 3)
			points.add(new double[] { xyz[i], xyz[i + 1], xyz[i + 2] });
		return new Rail(points);
	}

	@Test
	public void pointsLieOneStepApartAlongThePathAcrossCorners() {
		// 10.5 up, a repeated point, then 20 right: the corner carries the half step over.
		Rail rail = rail(0, 0, 0, 0, 10.5, 0, 0, 10.5, 0, 20, 10.5, 2);
		ArrayList<float[]> points = rail.getPoints();
		assertEquals(31, points.size());
		assertEquals(30, rail.getLength(), 0);
		for (int i = 1; i < points.size(); i++) {
			float[] a = points.get(i - 1), b = points.get(i);
			double d = Math.hypot(b[0] - a[0], b[1] - a[1]);
			// Step 11 runs from (0, 10) to (0.5, 10.5), a chord of about 0.707, so it is left out
			// of the unit-step check.
			if (i != 11)
				assertEquals("step " + i, 1, d, 1e-4);
		}
		// The 11th step cuts the corner: 0.5 up to it, 0.5 right from it.
		assertArrayEquals(new float[] { 0.5f, 10.5f, 0, 2 }, points.get(11), 1e-4f);
		// The upward segment has heading atan2(10.5, 0), which is 90 degrees.
		assertArrayEquals(new float[] { 0, 0, 90, 0 }, rail.getPoint(0), 1e-4f);
		assertArrayEquals(new float[] { 0, 10, 90, 0 }, rail.getPoint(10), 1e-4f);
		// The path ends at x 20 but the last point is at 19.5, because the final half unit is
		// shorter than a step.
		assertArrayEquals(new float[] { 19.5f, 10.5f, 0, 2 }, rail.getPoint(30), 1e-4f);
	}

	@Test
	public void getPointClampsToTheEnds() {
		Rail rail = rail(0, 0, 0, -30, -40, 0);
		// A 30-40-50 triangle gives the straight length of 50.
		assertEquals(50, rail.getLength(), 0);
		assertArrayEquals(new float[] { 0, 0, (float) Math.toDegrees(Math.atan2(-40, -30)), 0 }, rail.getPoint(-5), 1e-4f);
		// Indexes below 0 clamp to the first point and indexes past the end clamp to the last;
		// both carry the segment's heading.
		assertArrayEquals(new float[] { -30, -40, (float) Math.toDegrees(Math.atan2(-40, -30)), 0 }, rail.getPoint(99), 1e-4f);
		assertArrayEquals(rail.getPoint(50), rail.getPointAt(55.5f), 0);
		// getPointAt truncates rather than rounds: 12.9 reads point 12, and 55.5 clamps like 50.
		assertArrayEquals(rail.getPoint(12), rail.getPointAt(12.9f), 0);
	}
}
