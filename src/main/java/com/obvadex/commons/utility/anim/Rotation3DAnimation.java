/*
 * Turns a view about its vertical axis (LEFT/RIGHT) or horizontal axis (UP/DOWN) through its
 * centre, using a graphics Camera for perspective. initialize records the centre and applies the
 * duration and a linear interpolator. On each frame, applyTransformation rotates the camera by an
 * angle derived from the elapsed fraction and writes the result into the frame's matrix, pivoted
 * on the centre.
 */
package com.obvadex.commons.utility.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class Rotation3DAnimation extends Animation {

	public enum RotationDirec {
		RIGHT, LEFT, UP, DOWN
	}

	private Camera camera = null;
	private int duration;
	private float centerX;
	private float centerY;
	private RotationDirec direction = null;

	public Rotation3DAnimation(int duration, RotationDirec direction) {
		super();
		camera = new Camera();

		this.duration = duration;
		this.direction = direction;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {

		super.initialize(width, height, parentWidth, parentHeight);

		// Integer division happens before the float conversion, so a 101-pixel width gives a
		// centre of 50.
		centerX = width / 2;

		centerY = height / 2;

		// The duration and interpolator are applied here, when the framework sizes the animation,
		// rather than in the constructor.
		this.setDuration(duration);

		this.setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {

		super.applyTransformation(interpolatedTime, t);

		Matrix matrix = t.getMatrix();

		// save and restore make each frame start from an unrotated camera, so rotations do not
		// accumulate between frames.
		camera.save();

		applyRotation(interpolatedTime, matrix);

		camera.getMatrix(matrix);

		// The pre-translate moves the centre to the origin before the camera transform, and the
		// post-translate moves it back. Without them the view would pivot on its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);

		camera.restore();

	}

	private void applyRotation(float interpolatedTime, Matrix matrix) {

		camera.translate(0, 0, 0);

		switch (direction) {
		case RIGHT:
			// The sign flips at the midpoint. For RIGHT, t=0.25 gives 90, t=0.49 gives 176.4,
			// t=0.5 gives -180 (the same pose as 180), t=0.75 gives -270 (90) and t=1 gives -360
			// (0). The view turns to a half turn and then back to its start.
			camera.rotateY((interpolatedTime < 0.5 ? 1 : -1) * 360
					* interpolatedTime);
			break;
		case LEFT:
			camera.rotateY((interpolatedTime < 0.5 ? -1 : 1) * 360
					* interpolatedTime);
			break;
		case UP:
			camera.rotateX((interpolatedTime < 0.5 ? 1 : -1) * 360
					* interpolatedTime);
			break;
		case DOWN:
			camera.rotateX((interpolatedTime < 0.5 ? -1 : 1) * 360
					* interpolatedTime);
			break;
		}

	}

}
