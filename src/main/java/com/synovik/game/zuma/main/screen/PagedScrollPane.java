package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * Scroll pane over a single row of pages. Once scrolling settles, it snaps to a page edge and
 * reports the page index.
 */
public final class PagedScrollPane extends ScrollPane
{
	private boolean			snapPending	= false;
	float					lastX		= 0;
	int						pageIndex	= 0;
	private PageChangeListener	pageListener;
	private Table pageTable;

	public PagedScrollPane(PageChangeListener listener)
	{
		pageListener = listener;
		pageTable = new Table();
		super.d(pageTable);
	}

	public void addPage(Table page)
	{
		page.T().V().U();
		pageTable.d(page).e().d().h();
	}

	@Override
	public void a(float delta)
	{
		super.a(delta);
		// snapPending is raised while P, d_ or Q holds. The snap runs on the first frame after all
		// three are false.
		if (snapPending && !P() && !d_() && !Q())
		{
			snapPending = false;
			k();

			float curX = this.M();
			float width = this.N();
			// At either end the snap is skipped and pageIndex keeps its value.
			if (curX >= width || curX <= 0) return;

			Array<?>		buttons = pageTable.A();
			if (buttons.size <= 0) return;

			for (int i = buttons.size - 1; i >= 0; --i)
			{
				Actor btn = (Actor) buttons.a(i);
				if (curX < btn.h() + 0.2 * btn.k()) break;
			}
			// A move under 2 units keeps the page. Any larger move steps the index by exactly one
			// in the drag direction, however far it went.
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
			if (pageIndex >= pageTable.R().size)
			{
				pageIndex = pageTable.R().size - 1;
			}
			lastX = curX;
			// Snap to the page boundary.
			i(MathUtils.a(pageIndex * 800, 0, width));
			// lastX is read again after the snap so the next comparison starts from the snapped
			// spot.
			lastX = this.M();
			if (pageListener != null)
			{
				pageListener.onPageChanged(pageIndex);
			}

		}
		else
		{
			if ((P() || d_() || Q()))
			{
				{
					snapPending = true;
				}
			}
		}
	}

	/**
	 * Ignored so the page table set in the constructor stays the content.
	 */
	@Override
	public void d(Actor actor)
	{
		// disabled
	}

	@Override
	public void d(float delta)
	{
		if (pageTable != null)
		{
			for (Cell cell : pageTable.R())
			{
				cell.a(delta);
			}
			pageTable.O();
		}
		super.d(delta);
	}

	@Override
	public void e(float delta)
	{
		super.e(delta);
		if (pageTable != null)
		{
			for (Cell cell : pageTable.R())
			{
				cell.b(delta);
			}
			pageTable.O();
		}
	}

}
