/*
 * Paged scrolling panel viewed through a camera. touchDragged pans the camera with the finger in
 * design units. touchUp uses the total swipe to change page by one or, for short moves, to
 * hit-test the current page's items, then starts an animation that act eases toward the chosen
 * page. draw renders the background, labels of items in view, a corner button and page dots.
 * currentPage counts from 1.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

/**
 * 滚动面板
 */
public final class PageView implements InputProcessor {
	private Sprite background;
	private ItemLabelDrawer labelDrawer;
	private TextureRegion dotRegion;
	private TextureRegion activeDotRegion;
	private TextureRegion[] dotRegions;
	private TextureRegion activeRegion;
	private Rectangle bounds;
	Vector3 touchPoint;
	private int currentPage;
	private int pageCount;
	private float pageWidth;
	private float targetX;
	private float lastTouchX;
	private float animDuration;
	private float animTimer;
	private float touchStartX;
	private boolean pressed;
	public Camera camera;
	private ArrayList<PageItem> pages;
	public int columns;
	public int rows;
	public boolean visible;

	public final void draw(SpriteBatch batch) {
		camera.update();
		if (background != null) {
			background.setPosition(camera.position.x - pageWidth / 2, 0.0F);
			background.draw(batch);
		}
		for (PageItem p : this.pages) {
			if (!p
					.isInView(camera.position.x, pageWidth)) {
				continue;
			}
			if (visible) {
				labelDrawer
						.draw(batch, p.label,p.x,p.y-26);
			}
		}
		// The button follows the camera, sitting 10 units inside the visible right edge and 10 up.
		// touchDown and touchUp test against these values, so draw must run before touches.
		this.bounds.x = (camera.position.x + pageWidth / 2) - dotRegion.getRegionWidth() - 10;
		this.bounds.y = 10;
		this.bounds.width = dotRegion.getRegionWidth();
		this.bounds.height = dotRegion.getRegionHeight();
		if (pressed)
			batch.draw(activeRegion, bounds.x, bounds.y);
		else
			batch.draw(dotRegion, bounds.x, bounds.y);

		// The dot row is centred: pageWidth 480 with 4 dots 20 wide gives an offset of (480-80)/2
		// = 200. The active dot is drawn over dot index currentPage-1.
		float currentX = (pageWidth - pageCount * dotRegions[0]
				.getRegionWidth()) / 2;
		for (int i = 0; i < pageCount; i++) {
			batch.draw(dotRegions[i], camera.position.x - pageWidth / 2 + currentX
					+ dotRegions[0].getRegionWidth() * i, 10);
		}
		batch.draw(activeDotRegion, currentX + (camera.position.x - pageWidth / 2)
				+ dotRegions[0].getRegionWidth() * (currentPage - 1), 10);

	}

	public final void act(float deltaTime) {
		if (animTimer > 0) {
			animTimer -= deltaTime;
			if (animTimer < 0) {
				animTimer = 0;
				camera.position.x = targetX;
			} else {
				// 缓动到目标位置
				float alpha = (animDuration - animTimer) / animDuration;
				// The camera covers a growing fraction of the remaining gap each frame, then snaps
				// to targetX when the timer runs out. With duration 0.5, after 0.1 s alpha is 0.2,
				// so it moves 20% of the gap.
				float diff = targetX - camera.position.x;
				camera.position.x += alpha * diff;
			}
		}
		camera.update();
	}

	@Override
	public final boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	/**
	 * 转换为dp像素
	 */
	private float toDesignUnits(float pixels) {
		// Divides by Gdx.graphics.getWidth() / pageWidth. For example, 960 / 480 gives a scale of
		// 2, so 100 becomes 50.
		float scale = Gdx.graphics.getWidth() / this.pageWidth;
		return pixels / scale;
	}

	/**
	 * 是否点击到指定区域
	 */
	private boolean hitTest(int x, int y, Rectangle bounds) {
		// Reuses the shared touchPoint, which camera.unproject then transforms. Points exactly on an edge
		// count as hits.
		touchPoint.x = x;
		touchPoint.y = y;
		camera.unproject(touchPoint);
		x = (int) touchPoint.x;
		y = (int) touchPoint.y;
		if (x < bounds.x || x > bounds.x + bounds.width || y < bounds.y
				|| y > bounds.y + bounds.height) {
			return false;
		}
		return true;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		// The start x in design units is kept for the swipe distance; returning false lets later
		// processors see the touch too.
		this.lastTouchX = this.toDesignUnits(x);
		this.touchStartX = lastTouchX;
		if (hitTest(x, y, this.bounds)) {
			this.pressed = true;
		}
		return false;
	}

	@Override
	public final boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		// 计算出滑动设计像素
		float deltaX = toDesignUnits(x) - this.lastTouchX;
		// The camera moves opposite to the finger so the content follows it.
		this.camera.position.x -= deltaX;
		this.lastTouchX = this.toDesignUnits(x);
		// 更新当前拖动画面
		camera.update();
		return false;
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		// A release inside the pressed button consumes the touch. A release outside only clears
		// the press and is then treated as a swipe.
		if (pressed) {// 恢复按钮
			if (hitTest(x, y, this.bounds)) {
				pressed = false;
				return true;
			} else {
				pressed = false;
			}
		}
		int releaseX = (int) toDesignUnits(x);
		float swipeX = releaseX - touchStartX;
		// Swipes are measured in design units: over 30 right goes back a page, over 30 left goes
		// forward, clamped to 1..pageCount.
		if (swipeX > 30) {// 本页左移
			if (currentPage <= 1) {
				currentPage = 1;
			} else {
				currentPage--;
			}
		} else if (swipeX < -30) {// 向右滑动超过30像素
			if (currentPage >= pageCount) {
				currentPage = pageCount;
			} else {
				currentPage++;
			}
		} else {// 不足30 检查项目点击
			// Only the current page's slots are tested: page 2 of a 3x2 grid checks indexes 6 to
			// 11, so pages must hold full pages. The first clickable hit is logged.
			int currentPage = this.currentPage-1;
			for (int i = currentPage * columns * rows; i < this.currentPage
					* columns * rows; i++) {
				PageItem p = this.pages.get(i);
				if (p.clickable && hitTest(x, y, p.getBounds())) {
					Gdx.app.log("page", p.getId() + "");
					break;
				}
			}
		}
		// Page 3 with width 480 gives 2*480+400 = 1360; at or past the last page the last page's
		// position is used.
		if (currentPage >= pageCount) {
			targetX = (pageCount - 1) * pageWidth + 400;
		} else {
			targetX = (currentPage - 1) * pageWidth + 400;
		}
		animTimer = animDuration;
		return true;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY) {
		return false;
	}

	public final ArrayList<PageItem> getPages() {
		return pages;
	}
}
