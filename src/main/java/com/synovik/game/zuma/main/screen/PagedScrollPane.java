/*
 * A horizontal scroll pane that holds its pages in a single row of one inner table. Once the user
 * stops panning, dragging or flinging, it snaps the scroll to a multiple of 800 and reports the
 * page index to its listener. setWidth and setHeight force every existing page cell to the pane's
 * size, so pages have to be added before those calls, as LevelSelectScreen does.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public final class PagedScrollPane extends ScrollPane
{
	private boolean			snapPending	= false;
	/**
	 * lastX is the scroll X where the last snap settled, and each gesture moves pageIndex at most
	 * one step from it.
	 */
	float					lastX		= 0;
	int						pageIndex	= 0;
	private PageChangeListener	pageListener;
	private Table pageTable;

	public PagedScrollPane(PageChangeListener listener)
	{
		super(null);
		pageListener = listener;
		pageTable = new Table();
		super.setActor(pageTable);
	}

	public void addPage(Table page)
	{
		page.center();
		pageTable.add(page).left().top().expand();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// snapPending is raised while isPanning, isDragging or isFlinging holds. The snap runs on the
		// first frame after all three are false.
		if (snapPending && !isPanning() && !isDragging() && !isFlinging())
		{
			snapPending = false;
			getHeight();

			float curX = this.getScrollX();
			float maxX = this.getMaxX();
			// At either end the snap is skipped, and pageIndex and lastX take that end.
			if (curX >= maxX || curX <= 0)
			{
				// pageIndex becomes 0 at the left end, or the last page index at the right end.
				pageIndex = curX <= 0 ? 0 : pageTable.getCells().size - 1;
				lastX = curX;
				if (pageListener != null)
				{
					pageListener.onPageChanged(pageIndex);
				}
				return;
			}

			Array<?>		pages = pageTable.getChildren();
			if (pages.size <= 0) return;

			for (int i = pages.size - 1; i >= 0; --i)
			{
				Actor page = (Actor) pages.get(i);
				if (curX < page.getX() + 0.2 * page.getHeight()) break;
			}
			// Any move of 2 or more since the last snap steps exactly one page in that direction:
			// with lastX at 800 on page 1, a drag to 950 makes pageIndex 2 and snaps to 1600.
			if (Math.abs(curX - lastX) >= 2)
			{
				if (curX > lastX)
				{
					++pageIndex;
				}
				else
				{
					--pageIndex;
				}
			}
			if (pageIndex >= pageTable.getCells().size)
			{
				pageIndex = pageTable.getCells().size - 1;
			}
			lastX = curX;
			// Snap to the page boundary.
			setScrollX(MathUtils.clamp(pageIndex * 800, 0, maxX));
			// The value is read back after the clamp so that the next comparison uses where the
			// pane actually stopped.
			lastX = this.getScrollX();
			if (pageListener != null)
			{
				pageListener.onPageChanged(pageIndex);
			}

		}
		else
		{
			if ((isPanning() || isDragging() || isFlinging()))
			{
				{
					snapPending = true;
				}
			}
		}
	}

	/**
	 * A no-op, so the page table that the constructor installs through super.setActor cannot be
	 * replaced.
	 */
	@Override
	public void setActor(Actor actor)
	{
		// disabled
	}

	@Override
	public void setWidth(float width)
	{
		// pageTable is null until the constructor body assigns it, so this guard covers any call
		// made before then.
		if (pageTable != null)
		{
			for (Cell cell : pageTable.getCells())
			{
				cell.width(width);
			}
			pageTable.invalidate();
		}
		super.setWidth(width);
	}

	@Override
	public void setHeight(float height)
	{
		super.setHeight(height);
		if (pageTable != null)
		{
			for (Cell cell : pageTable.getCells())
			{
				cell.height(height);
			}
			pageTable.invalidate();
		}
	}

}
