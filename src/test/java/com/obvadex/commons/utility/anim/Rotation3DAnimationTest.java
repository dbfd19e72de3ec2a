package com.obvadex.commons.utility.anim;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.animation.Transformation;

import com.obvadex.commons.utility.anim.Rotation3DAnimation.RotationDirec;

@RunWith(RobolectricTestRunner.class)
public class Rotation3DAnimationTest {

	/** Where the left-middle and top-middle points and the centre of a 100x100 view go at time t. */
	private static float[] map(RotationDirec direction, float t) {
		Rotation3DAnimation animation = new Rotation3DAnimation(1000, direction);
		animation.initialize(100, 100, 200, 200);
		animation.setStartTime(0);
		Transformation transformation = new Transformation();
		animation.getTransformation((long) (t * 1000), transformation);
		float[] points = { 0, 50, 50, 0, 50, 50 };
		transformation.getMatrix().mapPoints(points);
		for (int i = 0; i < points.length; i++)
			points[i] = Math.round(points[i]);
		return points;
	}

	@Test
	public void turnsTheViewAboutItsCentre() {
		assertArrayEquals(new float[] { 0, 50, 50, 0, 50, 50 }, map(RotationDirec.RIGHT, 0), 0);
		// a quarter turn about Y shows the view edge on
		assertArrayEquals(new float[] { 50, 50, 50, 0, 50, 50 }, map(RotationDirec.RIGHT, 0.25f), 0);
	}

	@Test
	public void directionsPickTheAxisAndHalfATurnMirrors() {
		assertArrayEquals(new float[] { 0, 50, 50, 50, 50, 50 }, map(RotationDirec.UP, 0.25f), 0);
		assertArrayEquals(new float[] { 0, 50, 50, 50, 50, 50 }, map(RotationDirec.DOWN, 0.75f), 0);
		assertArrayEquals(new float[] { 100, 50, 50, 0, 50, 50 }, map(RotationDirec.LEFT, 0.5f), 0);
	}
}
