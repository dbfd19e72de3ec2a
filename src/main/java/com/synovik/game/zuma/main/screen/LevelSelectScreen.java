/*
 * Builds a stage of 20 pages, each with 12 level buttons, giving levels 1 to 240, inside a
 * PagedScrollPane, along with a back image, a page label and a legend button with its light. Every
 * button starts locked, with its number and stars hidden. Each show reads the challenge and
 * challengestar arrays from GameSettings, switches buttons up to the last unlocked level to the
 * unlocked style and reveals their stars. The pane reports page changes through LevelPageAdapter
 * to updatePageLabel. render shows or hides the legend pair to match ZFQZumaGame.legend2.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActorEffects;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.GameSettings;
import com.my.ui.core.tool.NumberLabel;
import com.my.ui.core.tool.TextAlign;
import com.my.ui.core.tool.TextLabel;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public final class LevelSelectScreen implements Screen
{
	Stage stage;

	private PagedScrollPane						levelPages;

	int							pageHeight		= 495;

	ScreenNavigator	navigator;

	/**
	 * Each style draws the same region for up, down and checked, so pressing a button never
	 * changes its look; only the swap from locked to unlocked does.
	 */
	ButtonStyle 		lockedLevelStyle;
	ButtonStyle 		unlockedLevelStyle;
	/**
	 * Buttons are added in creation order, so index i holds the button named i + 1; show parses
	 * that name back into a level number.
	 */
	ArrayList<Button> levelButtons	= new ArrayList<Button>();

	boolean						active			= true;
	private Image								legendButton;
	private Image								legendLight;
	private TextLabel							pageLabel;
	/**
	 * updatePageLabel reuses this builder, so a page change rewrites the label without a new
	 * builder.
	 */
	StringBuilder							pageTextBuilder	= new StringBuilder();

	public LevelSelectScreen(ScreenNavigator navigator, AssetPack assets)
	{
		this.navigator = navigator;
		buildLayout(assets);
	}

	private void buildLayout(AssetPack assets)
	{
		Table background = new Table();
		background.setBounds(0, 0, 800, 480);
		background.setBackground(new TextureRegionDrawable(assets.getRegion("sprite", "Lb")));

		levelPages = new PagedScrollPane(new LevelPageAdapter(this));
		levelPages.layout();
		levelPages.updateVisualScroll();


		lockedLevelStyle = new ButtonStyle();
		lockedLevelStyle.up = new TextureRegionDrawable(
				assets.getRegion("Menu", "level_lock"));
		lockedLevelStyle.down = new TextureRegionDrawable(
				assets.getRegion("Menu", "level_lock"));
		lockedLevelStyle.checked = new TextureRegionDrawable(
				assets.getRegion("Menu", "level_lock"));

		unlockedLevelStyle = new ButtonStyle();
		unlockedLevelStyle.up = new TextureRegionDrawable(
				assets.getRegion("Menu", "level"));
		unlockedLevelStyle.down = new TextureRegionDrawable(
				assets.getRegion("Menu", "level"));
		unlockedLevelStyle.checked = new TextureRegionDrawable(
				assets.getRegion("Menu", "level"));

		// level keeps counting across pages: page p, slot s gives level p * 12 + s + 1, so page 2,
		// slot 5 is level 30 and the last button is level 240.
		int level = 0;
		// Create each of the buttons for each level for each page.
		for (int i = 0; i < 20; ++i)
		{
			Table page = new Table();
			for (int slot = 0; slot < 12; ++slot)
			{
				// Rows break before slots 4 and 8, giving three rows of four buttons on each page.
				if (slot == 4 || slot == 8 || slot == 12) page.row();
				++level;
				// Create the level buttons.
				ButtonStyle style = lockedLevelStyle;
				// Every button starts in the locked style; show swaps in the unlocked style once
				// the level qualifies.
				Button levelButton = new Button(style);
				levelButton.setName(String.valueOf(level));
				levelButton.setHeight(92);
				
				NumberLabel levelText = new NumberLabel(assets.getNumberFont("LevelS"));
				levelText.setNumber(level);

				Table stars = new Table();
				stars.setTouchable(Touchable.disabled);
				stars.setName("stars");
				levelButton.setWidth(86);

				stars.row().right().padRight(3);
				Image star1 = new Image(new TextureRegionDrawable(assets.getRegion("Menu", "star")));

				star1.setName("star1");
				stars.add(star1);

				stars.row().right().padRight(4);
				Image star2 = new Image(new TextureRegionDrawable(assets.getRegion("Menu", "star")));
				star2.setName("star2");
				stars.add(star2);

				stars.row().right().padRight(1);
				Image star3 = new Image(new TextureRegionDrawable(assets.getRegion("Menu", "star")));
				star3.setName("star3");
				stars.add(star3);

				levelButton.row();
				levelButton.add(stars);

				Table levelTextTbl = new Table();

				// Single-digit numbers get 38 of left padding instead of 18, so narrower numbers
				// are pushed further right within the 42 wide cell.
				if (level < 10)

					levelTextTbl.defaults().center().padLeft(38).padRight(16);
				else

					levelTextTbl.defaults().center().padLeft(18).padRight(16);

				// All three stars start hidden; show makes the first N visible, where N is the
				// level's entry in challengestar.
				star1.setVisible(false);
				star2.setVisible(false);
				star3.setVisible(false);

				levelTextTbl.setTouchable(Touchable.disabled);
				// Three-digit levels sit at the bottom of the cell with 40 of right padding.
				if (level >= 100) levelTextTbl.add(levelText).bottom().padRight(40);
				else
					levelTextTbl.add(levelText);
				
				levelButton.add(levelTextTbl).width(42);
				
				levelTextTbl.setVisible(false);
				stars.setVisible(false);
				
				levelButton.addCaptureListener(new ChallengeClickListener2(this));

				levelButton.setRotation(90);
				levelButton.pack();
				// Transform has to be on for the 90 degree rotation to apply when the button draws
				// its children.
				levelButton.setTransform(true);

				// Turned about its lower left corner, a button covers 92 x 86 just left of its 86 x 92
				// cell, so pages centre their grid, and 12 between columns keeps them 6 apart like rows.
				page.add(levelButton).fill().spaceRight(12);
				
				levelButtons.add(levelButton);
			}
			// Finally add the page.
			page.setSize(800, 480);
			levelPages.addPage(page);
		}
		// Create the stage.
		stage = new Stage(new StretchViewport(800, 480));
		// Actors added later draw above earlier ones, so the background goes first and the page
		// label goes last.
		stage.addActor(background);
		stage.addActor(levelPages);
		// Width and height are set only after every page is added, because PagedScrollPane resizes
		// only the cells that already exist; each page cell becomes 800 by 480.
		levelPages.setWidth(800);
		levelPages.setHeight(480);
		 stage.getCamera().update();
		// Create the back button.
		Image backButton = new Image(assets.getRegion("Menu", "back2"));
		backButton.setPosition(32, 398);
		backButton.pack();
		backButton.setRotation(90);
		
		// A click fades the stage out before BackRunnable runs; show fades it back in.
		backButton.addListener(new BackButtonListener(this));

		stage.addActor(backButton);

		// Pane for the page number indicator.
		Table pageNumPane = new Table();
		pageNumPane.setSize(480, 800);

		Sprite pageTex = assets.getRegion("Menu", "page");
		Image pageNumberIndicator = new Image(new TextureRegion(pageTex, 0, 0, 23, pageHeight));
		// Integer division: (800 - 495) / 2 gives 152, which centres the 495 tall strip on an 800
		// span.
		pageNumberIndicator.setPosition(70, (800 - pageHeight) / 2);

		legendButton = new Image(assets.getTexture("sprite/Legend2"));
		legendButton.setOrigin(legendButton.getWidth() / 2, legendButton.getHeight() / 2);
		legendButton.setBounds(380, 160, 72, 72);
		legendButton.setPosition(695, 382, Align.center);
		// This replaces the first origin. After setBounds makes the image 72 by 72, the point 36,
		// 36 is its centre, so the 90 degree rotation turns it in place.
		legendButton.setOrigin(36, 36);
		legendButton.addListener(new FacebookSigninListener(this));
		legendButton.addListener(ActorEffects.create());
		
		legendLight = new Image(assets.getTexture("sprite/Light"));
		legendLight.pack();
		// The light is centred 5 below the button and added to the stage before it, so it draws
		// underneath.
		legendLight.setPosition(695, 377, Align.center);
		legendButton.setRotation(90);
		legendLight.setRotation(90);
		ActorEffects.apply(legendLight);
		
		stage.addActor(pageNumPane);
		pageNumPane.setTransform(true);
		pageNumPane.pack();
		pageNumPane.setRotation(90);

		pageNumPane.setX(160);
		pageNumPane.setY(-166);
		stage.addActor(legendLight);
		stage.addActor(legendButton);
		
		pageLabel = assets.getTextLabel("PageFont");
		pageLabel.setAlign(TextAlign.CENTER);
		// Placeholder text; the updatePageLabel(0) call below replaces it with 01+20 before the
		// first frame.
		pageLabel.setText(new StringBuilder("01+23"));
		pageLabel.setPosition(370, 88);
		stage.addActor(pageLabel);
		
		updatePageLabel(0);
	}

	@Override
	public void resize(int width, int height)
	{
	}

	public void updatePageLabel(int page)
	{

		// page arrives zero-based. After the increment, numbers under 10 get a leading zero, so
		// page 0 shows 01+20 and page 11 shows 12+20; the total of 20 matches the pages built.
		++page;
		pageTextBuilder.setLength(0);
		if (page < 10)
		{
			pageTextBuilder.append('0');
		}
		pageTextBuilder.append(page);
		pageTextBuilder.append('+');
		pageTextBuilder.append("20");
		pageLabel.setText(pageTextBuilder);
	}

	@Override
	public void render(float delta)
	{
		// Legend visibility is synced after drawing, so a change to ZFQZumaGame.legend2 shows up
		// on the next frame.
		stage.act();
		stage.draw();
		if(ZFQZumaGame.legend2 && !legendButton.isVisible()) {
			
			legendButton.setVisible(true);
			legendLight.setVisible(true);
		}
		if(!ZFQZumaGame.legend2 && legendButton.isVisible()) {
			
			legendButton.setVisible(false);
			legendLight.setVisible(false);
		}
	}

	@Override
	public void show()
	{
		if(ZFQZumaGame.actionResolver != null)ZFQZumaGame.actionResolver.hidePause();
		// Fades the stage back to full alpha, undoing the fade that the back button applies.
		stage.addAction(Actions.sequence(Actions.alpha(1, 0.3f, null), Actions.run(new EmptyRunnable(this))));
		Gdx.input.setInputProcessor(stage);
		// lastUnlocked ends one past the run of leading entries that are 10 or more. For {10, 12, 3}
		// lastUnlocked is 3, so levels 1 to 3 unlock. An empty array unlocks level 1.
		int[] scores = GameSettings.getInstance().getArray("challenge");
		int lastUnlocked = 0;
		while (lastUnlocked<scores.length && scores[lastUnlocked]>=10)
		{
			lastUnlocked++;
		}
		lastUnlocked++;
		int[] stars = GameSettings.getInstance().getArray("challengestar");
		// The checked state marks a button as already unlocked, so the unlock step below skips it
		// on later shows.
		for (int i = 0; i < levelButtons.size(); ++i)
		{
			int levelNumber = Integer.parseInt(levelButtons.get(i).getName());
			int storyLevel = levelNumber;
			if (levelNumber <= lastUnlocked && !levelButtons.get(i).isChecked())
			{

				levelButtons.get(i).setChecked(true);
				levelButtons.get(i).setStyle(unlockedLevelStyle);
				// This reveals the button's two child tables, the number and the star table; the
				// star images inside stay hidden until the loop below.
				for(int t = 0; t < levelButtons.get(i).getChildren().size; t++) {
					levelButtons.get(i).getChildren().get(t).setVisible(true);
				}
			}
			if(levelButtons.get(i).isChecked()) {
				for(int t = 0; t < levelButtons.get(i).getChildren().size; t++) {
					// The cast holds because buildLayout adds only two Tables to each button.
					Table child = (Table) levelButtons.get(i).getChildren().get(t);
					if(child.getName() != null && child.getName().equals("stars")) {
						// stars needs an entry for every unlocked level, and a value above 3 would
						// run past the three star images; stars are only ever shown here, never
						// hidden again.
						for(int t2 = 0; t2 < stars[storyLevel-1]; t2++) {
							child.getChildren().get(t2).setVisible(true);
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
		// Only the stage is disposed; the regions came from the AssetPack and are not released
		// here.
		stage.dispose();
	}
}
