/*
 * A libGDX Screen built on a scene2d Stage with an 800x480 stretch viewport. setXmlView parses an
 * XML file into a tree of actors under a View root and adds that root to the stage. show calls the
 * subclass's onCreate only the first time, then routes input to the stage. Each render calls
 * backEvent if Back or Escape was just pressed, then acts and draws the stage.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.AssetPack;

/**
 * A scene2d screen whose view is read from an XML file of Table, Image and Group elements.
 */
public abstract class StageScreen implements Screen {
	/** The root of the XML view. */
	public static class View extends Group {
		/**
		 * findActor searches the whole subtree by name, and the generic return lets callers assign
		 * the result without a cast, so a wrong type fails at the caller's assignment.
		 */
		public <T extends Actor> T findView(String name) {
			return findActor(name);
		}
	}

	public AssetPack assetManager;
	protected Stage stage = new Stage(new StretchViewport(800, 480));
	protected View layout;
	private boolean created;

	public StageScreen(AssetPack assetManager) {
		this.assetManager = assetManager;
	}

	public abstract void onCreate();

	/** Called when the back key is pressed. */
	public abstract void backEvent();

	public void setXmlView(String path) {
		layout = new View();
		// Each child element of the XML root becomes an actor under layout.
		build(new XmlReader().parse(Gdx.files.internal(path)), layout);
		stage.addActor(layout);
	}

	private void build(XmlReader.Element element, Group parent) {
		for (int i = 0; i < element.getChildCount(); i++) {
			XmlReader.Element e = element.getChild(i);
			Actor actor;
			// Any element name other than Image or Table becomes a plain Group.
			if (e.getName().equals("Image")) actor = new Image(assetManager.getRegionByPath(e.getAttribute("region")));
			else if (e.getName().equals("Table")) actor = new Table();
			else actor = new Group();
			actor.setName(e.getAttribute("name", null));
			// A missing width or height keeps the actor's own size, so an Image keeps its region's
			// size while a Table or Group stays at 0.
			actor.setBounds(e.getFloatAttribute("x", 0), e.getFloatAttribute("y", 0),
					e.getFloatAttribute("width", actor.getWidth()), e.getFloatAttribute("height", actor.getHeight()));
			parent.addActor(actor);
			// Table is also a Group, so Image is the only element whose nested elements are
			// skipped.
			if (actor instanceof Group) build(e, (Group) actor);
		}
	}

	@Override
	public void show() {
		// The flag limits onCreate to the first show; showing the screen again only routes input
		// back to the stage.
		if (!created) {
			created = true;
			onCreate();
		}
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		if (Gdx.input.isKeyJustPressed(Keys.BACK) || Gdx.input.isKeyJustPressed(Keys.ESCAPE)) backEvent();
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centres the camera on the 800x480 view.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
