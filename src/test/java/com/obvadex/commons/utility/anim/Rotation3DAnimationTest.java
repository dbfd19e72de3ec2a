/*
 * Puts a mock camera into the animation's private field, runs the 1000 ms animation to a given
 * fraction, and checks the rotation axis and angle, the save, rotate, getMatrix, restore order,
 * and that the matrix is centred on the view's middle.
 */
package com.obvadex.commons.utility.anim;

import static org.junit.Assert.assertArrayEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

import com.obvadex.commons.utility.anim.Rotation3DAnimation.RotationDirec;

/** Robolectric's legacy graphics has no 3D camera: a mock one stands in, giving an edge-on matrix. */
@RunWith(RobolectricTestRunner.class)
public class Rotation3DAnimationTest {

	private final Camera camera = mock(Camera.class);
	private final Transformation transformation = new Transformation();

	private void turn(RotationDirec direction, float t) throws Exception {
		// The camera is injected before initialize and getTransformation, so the animation's calls
		// reach the mock.
		Rotation3DAnimation animation = new Rotation3DAnimation(1000, direction);
		Field field = Rotation3DAnimation.class.getDeclaredField("camera");
		field.setAccessible(true);
		field.set(animation, camera);
		// A 100 by 100 view makes the centre (50, 50), the point the matrix must turn about.
		animation.initialize(100, 100, 200, 200);
		animation.setStartTime(0);
		// The start time is 0, so t * 1000 ms is the elapsed time; 0.25 gives 250 ms.
		animation.getTransformation((long) (t * 1000), transformation);
	}

	@Test
	public void turnsTheViewAboutItsCentre() throws Exception {
		doAnswer(inv -> {
			((Matrix) inv.getArgument(0)).setScale(0, 1);
			return null;
		}).when(camera).getMatrix(any());
		turn(RotationDirec.RIGHT, 0.25f);
		InOrder order = inOrder(camera);
		order.verify(camera).save();
		order.verify(camera).rotateY(90);
		order.verify(camera).getMatrix(transformation.getMatrix());
		order.verify(camera).restore();
		float[] points = { 0, 50, 100, 0, 50, 50 };
		transformation.getMatrix().mapPoints(points);
		// Centring shifts by -50, scales, then shifts back: (0, 50) becomes (-50, 0), then (0, 0),
		// then (50, 50). (100, 0) becomes (50, 50) and then (50, 0), so every x lands on 50 and y
		// is kept.
		assertArrayEquals(new float[] { 50, 50, 50, 0, 50, 50 }, points, 0.001f);
	}

	@Test
	public void directionPicksAxisAndSignFlipsAtHalfway() throws Exception {
		turn(RotationDirec.LEFT, 0.25f);
		// The camera mock is shared by all four turns, but each expected angle is different, so
		// each verify matches exactly one call.
		verify(camera).rotateY(-90);
		turn(RotationDirec.RIGHT, 0.75f);
		// RIGHT at a quarter gives +90 but at three quarters gives -270, while DOWN at three
		// quarters gives +270.
		verify(camera).rotateY(-270);
		turn(RotationDirec.UP, 0.25f);
		verify(camera).rotateX(90);
		turn(RotationDirec.DOWN, 0.75f);
		verify(camera).rotateX(270);
	}
}
