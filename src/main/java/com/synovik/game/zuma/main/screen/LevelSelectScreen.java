package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.StringBuilder;
import com.my.ui.core.tool.ActorEffects;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.NumberLabel;
import com.my.ui.core.tool.TextAlign;
import com.my.ui.core.tool.TextLabel;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

/**
 * Challenge level grid of 20 pages with 12 buttons each, 240 levels in all, on an 800x480 stage
 * with a page counter and legend button.
 */
public final class LevelSelectScreen implements Screen
{
	Stage stage;

	private PagedScrollPane						levelPages;

	/**
	 * Height of the page indicator strip, which is also used to centre it: (800 - 495) / 2 = 152.
	 */
	int							pageHeight		= 495;

	ScreenNavigator	navigator;

	ButtonStyle 		lockedLevelStyle;
	ButtonStyle 		unlockedLevelStyle;
	ArrayList<Button> levelButtons	= new ArrayList<Button>();

	boolean						active			= true;
	private Image								legendButton;
	private Image								legendLight;
	private TextLabel							pageLabel;
	StringBuilder							pageTextBuilder	= new StringBuilder();

	public LevelSelectScreen(ScreenNavigator navigator, AssetPack assets)
	{
		this.navigator = navigator;
		buildLayout(assets);
	}

	private void buildLayout(AssetPack assets)
	{
		Table background = new Table();
		background.a(0, 0, 800, 480);
		background.a(new TextureRegionDrawable(assets.getRegion("sprite", "Lb")));

		levelPages = new PagedScrollPane(new LevelPageAdapter(this));
		levelPages.X();
		levelPages.R();


		lockedLevelStyle = new ButtonStyle();
		lockedLevelStyle.a = new TextureRegionDrawable(
				assets.getRegion("Menu", "level_lock"));
		lockedLevelStyle.b = new TextureRegionDrawable(
				assets.getRegion("Menu", "level_lock"));
		lockedLevelStyle.d = new TextureRegionDrawable(
				assets.getRegion("Menu", "level_lock"));

		unlockedLevelStyle = new ButtonStyle();
		unlockedLevelStyle.a = new TextureRegionDrawable(
				assets.getRegion("Menu", "level"));
		unlockedLevelStyle.b = new TextureRegionDrawable(
				assets.getRegion("Menu", "level"));
		unlockedLevelStyle.d = new TextureRegionDrawable(
				assets.getRegion("Menu", "level"));

		// Running level number, 1 to 240 across all pages. It becomes each button's name and is
		// parsed back in show.
		int level = 0;
		// Create each of the buttons for each level for each page.
		for (int i = 0; i < 20; ++i)
		{
			Table page = new Table();
			for (int i2 = 0; i2 < 12; ++i2)
			{
				// Rows break before buttons 4 and 8, giving three rows of four.
				if (i2 == 4 || i2 == 8 || i2 == 12) page.Q();
				++level;
				// Create the level buttons.
				ButtonStyle style = lockedLevelStyle;
				// Every button starts locked, and show swaps in unlockedLevelStyle.
				Button levelButton = new Button(style);
				levelButton.a(String.valueOf(level));
				levelButton.e(92);
				
				NumberLabel levelText = new NumberLabel(assets.getNumberFont("LevelS"));
				levelText.setNumber(level);

				// show finds this table by the name "stars", and its three stars start hidden.
				Table stars = new Table();
				stars.a(Touchable.b);
				stars.a("stars");
				levelButton.d(86);

				stars.Q().g().d(3);
				Image star1 = new Image(new TextureRegionDrawable(assets.getRegion("Menu", "star")));

				star1.a("star1");
				stars.d(star1);

				stars.Q().g().d(4);
				Image star2 = new Image(new TextureRegionDrawable(assets.getRegion("Menu", "star")));
				star2.a("star2");
				stars.d(star2);

				stars.Q().g().d(1);
				Image star3 = new Image(new TextureRegionDrawable(assets.getRegion("Menu", "star")));
				star3.a("star3");
				stars.d(star3);

				levelButton.Q();
				levelButton.d(stars);

				Table levelTextTbl = new Table();

				if (level < 10)

					levelTextTbl.S().c().c(38).d(16);
				else

					levelTextTbl.S().c().c(18).d(16);

				star1.a(false);// setVisible(false);
				star2.a(false);// setVisible(false);
				star3.a(false);// setVisible(false);

				levelTextTbl.a(Touchable.b);
				if (level >= 100) levelTextTbl.d(levelText).f().d(40);
				else
					levelTextTbl.d(levelText);
				
				levelButton.d(levelTextTbl).a(42);
				
				// The number and stars stay hidden until show unlocks the button and makes its
				// children visible.
				levelTextTbl.a(false);// setVisible(false);
				stars.a(false);
				
				// Each button gets its own ChallengeClickListener2 tied to this screen.
				levelButton.b(new ChallengeClickListener2(this));

				levelButton.h(90);
				levelButton.p();
				levelButton.c(true);

				page.d(levelButton).b();
				
				levelButtons.add(levelButton);
			}
			// Finally add the page.
			page.c(800, 480);
			levelPages.addPage(page);
		}
		// Create the stage.
		stage = new Stage(new com.badlogic.gdx.utils.viewport.b(800, 480));
		stage.a(background);
		stage.a(levelPages);
		 stage.i().a();
		// Create the back button.
		Image backButton = new Image(assets.getRegion("Menu", "back2"));
		backButton.a(32, 398);
		backButton.p();
		backButton.h(90);
		
		backButton.a(new BackButtonListener(this));

		stage.a(backButton);

		// Pane for the page number indicator.
		Table pageNumPane = new Table();
		pageNumPane.c(480, 800);

		com.badlogic.gdx.graphics.g2d.y pageTex = assets.getRegion("Menu", "page");
		// Only a strip 23 wide and pageHeight tall from the "page" region is used.
		Image pageNumberIndicator = new Image(new TextureRegion(pageTex, 0, 0, 23, pageHeight));
		pageNumberIndicator.a(70, (800 - pageHeight) / 2);

		legendButton = new Image(assets.getTexture("sprite/Legend2"));
		legendButton.d(legendButton.j() / 2, legendButton.k() / 2);
		legendButton.a(380, 160, 72, 72);
		legendButton.a(695, 382, 1);
		legendButton.d(36, 36);
		legendButton.a(new FacebookSigninListener(this));
		legendButton.a(ActorEffects.create());
		
		legendLight = new Image(assets.getTexture("sprite/Light"));
		legendLight.p();
		legendLight.a(695, 377, 1);
		legendButton.h(90);
		legendLight.h(90);
		ActorEffects.apply(legendLight);
		
		stage.a(pageNumPane);
		pageNumPane.c(true);
		pageNumPane.p();
		pageNumPane.h(90);

		pageNumPane.b(160);
		pageNumPane.c(-166);
		stage.a(legendLight);
		stage.a(legendButton);
		
		pageLabel = assets.getTextLabel("PageFont");
		pageLabel.setAlign(TextAlign.CENTER);
		pageLabel.setText(new StringBuilder("01+23"));
		pageLabel.a(370, 88);
		stage.a(pageLabel);
		
		updatePageLabel(0);
	}

	@Override
	public void resize(int width, int height)
	{
	}

	/**
	 * Shows the one-based page padded to two digits, then '+' and 20. Index 0 becomes 01 and index
	 * 11 becomes 12.
	 */
	public void updatePageLabel(int page)
	{

		++page;
		pageTextBuilder.a(0);
		if (page < 10)
		{
			pageTextBuilder.a('0');
		}
		pageTextBuilder.b(page);
		pageTextBuilder.a('+');
		pageTextBuilder.b("20");
		pageLabel.setText(pageTextBuilder);
	}

	@Override
	public void render(float delta)
	{
		stage.b();
		stage.a();
		// The legend button and its light follow ZFQZumaGame.legend2, and visibility changes only
		// when the flag and the button differ.
		if(ZFQZumaGame.legend2 && !legendButton.g()) {
			
			legendButton.a(true);
			legendLight.a(true);
		}
		if(!ZFQZumaGame.legend2 && legendButton.g()) {
			
			legendButton.a(false);
			legendLight.a(false);
		}
	}

	@Override
	public void show()
	{
		if(ZFQZumaGame.actionResolver != null)ZFQZumaGame.actionResolver.hidePause();
		stage.a(Actions.a(Actions.b(1, 0.3f, null), Actions.a(new EmptyRunnable(this))));
		// Input reaches the stage right away, without waiting for the 0.3f action.
		Gdx.input.a(stage);
		// l ends one past the run of leading entries that are 10 or more. For {10, 12, 3} l is 3,
		// so levels 1 to 3 unlock. An empty array unlocks level 1.
		int[] level = GameSettings.getInstance().getArray("challenge");
		int l = 0;
		while (l<level.length && level[l]>=10)
		{
			l++;
		}
		l++;
		int[] stars = GameSettings.getInstance().getArray("challengestar");
		for (int i = 0; i < levelButtons.size(); ++i)
		{
			// The level number comes back from the button name set when the grid was built.
			int levelNumber = Integer.parseInt(levelButtons.get(i).u());
			int storyLevel = levelNumber;
			if (levelNumber <= l && !levelButtons.get(i).D())
			{

				levelButtons.get(i).d(true);
				levelButtons.get(i).a(unlockedLevelStyle);
				for(int t = 0; t < levelButtons.get(i).A().size; t++) {
					((Actor) levelButtons.get(i).A().a(t)).a(true);
				}
			}
			if(levelButtons.get(i).D()) {
				for(int t = 0; t < levelButtons.get(i).A().size; t++) {
					Table child = (Table) levelButtons.get(i).A().a(t);
					if(child.u() != null && child.u().equals("stars")) {
						// stars[level - 1] is the star count, shown in order from star1. It must
						// be 0 to 3, and the array needs an entry for every level shown as
						// unlocked.
						for(int t2 = 0; t2 < stars[storyLevel-1]; t2++) {
							((Actor) child.A().a(t2)).a(true);
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		// Only the stage is disposed here.
		stage.d();
	}
}
