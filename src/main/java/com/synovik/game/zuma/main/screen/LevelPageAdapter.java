/*
 * Forwards each page index that a PagedScrollPane reports to the owning LevelSelectScreen, whose
 * updatePageLabel turns it into label text.
 */
package com.synovik.game.zuma.main.screen;

final class LevelPageAdapter implements PageChangeListener
{
	final LevelSelectScreen owner;

	LevelPageAdapter(LevelSelectScreen screen)
	{
		owner = screen;
	}
	
	@Override
	public void onPageChanged(int page)
	{
		owner.updatePageLabel(page);
	}

}
