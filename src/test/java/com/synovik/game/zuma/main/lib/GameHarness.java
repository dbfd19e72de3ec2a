package com.synovik.game.zuma.main.lib;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.AssetPack;
import com.my.ui.core.tool.StageManager;

/**
 * Test host for the game on the headless backend: the test thread drives create, resize and
 * render; GL is a mock, the window is 480x800, preferences live in a fresh temp folder, sounds
 * are Mockito mocks, and the input processor the game sets is kept so touches and keys reach it.
 */
public class GameHarness {
	public static final String PREFS = "test.prefs";
	public final ActionResolver resolver = mock(ActionResolver.class);
	public final ZFQZumaGame game;
	/** Keys held down, for Gdx.input.isKeyPressed. */
	public final Set<Integer> keys = new HashSet<Integer>();
	public InputProcessor processor;
	/** The mock sounds and musics the game loaded, by internal path. */
	public final Map<String, Sound> sounds = new ConcurrentHashMap<String, Sound>();
	public final Map<String, Music> musics = new ConcurrentHashMap<String, Music>();
	final HeadlessApplication app;
	private final File dir;

	/** Starts the app without a game (for tests of the toolkit alone). */
	public static GameHarness headless() {
		return new GameHarness(null, false);
	}

	/** Starts the game: create() and resize(480, 800) have run, the load screen shows. */
	public GameHarness() {
		this(p -> {
		}, true);
	}

	/** Starts the game on preferences that seed has filled. */
	public GameHarness(Consumer<Preferences> seed) {
		this(seed, true);
	}

	private GameHarness(Consumer<Preferences> seed, boolean withGame) {
		try {
			dir = Files.createTempDirectory("prefs").toFile();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		dir.deleteOnExit();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Its own thread only runs this empty listener; the test thread drives the game.
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			final ObjectMap<String, Preferences> prefs = new ObjectMap<String, Preferences>();

			@Override
			public Preferences getPreferences(String name) {
				if (!prefs.containsKey(name)) {
					new File(dir, name).deleteOnExit();
					prefs.put(name, new HeadlessPreferences(Gdx.files.absolute(new File(dir, name).getPath())));
				}
				return prefs.get(name);
			}
		};
		Gdx.gl = Gdx.gl20 = gl();
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 480; }
			public int getHeight() { return 800; }
			public int getBackBufferWidth() { return 480; }
			public int getBackBufferHeight() { return 800; }
			public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = new MockInput() {
			public void setInputProcessor(InputProcessor p) { processor = p; }
			public InputProcessor getInputProcessor() { return processor; }
			public boolean isKeyPressed(int key) { return keys.contains(key); }
		};
		Audio audio = mock(Audio.class, withSettings().stubOnly());
		when(audio.newSound(any())).thenAnswer(inv -> sounds.computeIfAbsent(path(inv), k -> mock(Sound.class)));
		when(audio.newMusic(any())).thenAnswer(inv -> musics.computeIfAbsent(path(inv), k -> mock(Music.class)));
		Gdx.audio = audio;
		if (!withGame) {
			game = null;
			return;
		}
		seed.accept(prefs());
		game = new ZFQZumaGame(false, resolver, PREFS, false, true);
		game.create();
		game.resize(480, 800);
	}

	private static String path(InvocationOnMock inv) {
		return ((FileHandle) inv.getArgument(0)).path();
	}

	/** Loads a pack through a StageManager. */
	public static AssetPack load(AssetPack pack) {
		StageManager manager = new StageManager();
		manager.addAsset(pack);
		while (manager.getProgress() < 1)
			manager.update(0);
		return pack;
	}

	public Preferences prefs() {
		return Gdx.app.getPreferences(PREFS);
	}

	/** The preferences as a new start reads them from disk. */
	public Preferences saved() {
		return new HeadlessPreferences(Gdx.files.absolute(new File(dir, PREFS).getPath()));
	}

	/** One frame: posted runnables, then the game's render. */
	public void frame() {
		app.executeRunnables();
		game.render();
	}

	/** Renders frames until the condition holds; fails after 600 frames (10 s of game time). */
	public void until(BooleanSupplier condition) {
		for (int i = 0; i < 600; i++) {
			if (condition.getAsBoolean())
				return;
			frame();
		}
		throw new AssertionError("condition not reached in 600 frames, screen " + game.getScreen());
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Renders until the screen of that class shows and takes input (its show actions done). */
	public <T> T until(Class<T> screen) {
		until(() -> screen.isInstance(game.getScreen()));
		frames(30);
		return screen.cast(game.getScreen());
	}

	/** touchDown and touchUp at window coordinates (y down) through the current input processor. */
	public void tap(float x, float y) {
		processor.touchDown((int) x, (int) y, 0, 0);
		processor.touchUp((int) x, (int) y, 0, 0);
	}

	/** Taps the centre of the part of a scene2d actor that its stage shows in the window. */
	public void click(Actor actor) {
		Camera cam = actor.getStage().getCamera();
		Rectangle seen = new Rectangle(cam.position.x - cam.viewportWidth / 2, cam.position.y - cam.viewportHeight / 2,
				cam.viewportWidth, cam.viewportHeight);
		Rectangle r = null;
		for (int i = 0; i < 4; i++) {
			Vector2 c = actor.localToStageCoordinates(new Vector2(i % 2 * actor.getWidth(), i / 2 * actor.getHeight()));
			r = r == null ? new Rectangle(c.x, c.y, 0, 0) : r.merge(c);
		}
		float x0 = Math.max(r.x, seen.x), y0 = Math.max(r.y, seen.y);
		float x1 = Math.min(r.x + r.width, seen.x + seen.width), y1 = Math.min(r.y + r.height, seen.y + seen.height);
		if (!actor.isVisible() || x0 >= x1 || y0 >= y1)
			throw new AssertionError(actor + " is not on screen: " + r + ", window shows " + seen);
		Vector2 v = actor.getStage().stageToScreenCoordinates(new Vector2((x0 + x1) / 2, (y0 + y1) / 2));
		tap(v.x, v.y);
	}

	/** A GL that compiles and links every shader and answers every other query with 0 or "". */
	public static GL20 gl() {
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGetString(anyInt())).thenReturn("");
		Answer<Void> ok = inv -> {
			int p = inv.getArgument(1);
			if (p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS)
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		return gl;
	}

	/** Drags from one window point to another in ten steps, one frame each. */
	public void drag(float x0, float y0, float x1, float y1) {
		processor.touchDown((int) x0, (int) y0, 0, 0);
		for (int i = 1; i <= 10; i++) {
			frame();
			processor.touchDragged((int) (x0 + (x1 - x0) * i / 10), (int) (y0 + (y1 - y0) * i / 10), 0);
		}
		processor.touchUp((int) x1, (int) y1, 0, 0);
	}

	/** Taps the centre of a sprite drawn with that camera. */
	public void click(Camera camera, Sprite sprite) {
		Vector3 v = camera.project(new Vector3(sprite.getBoundingRectangle().getCenter(new Vector2()), 0));
		tap(v.x, Gdx.graphics.getHeight() - v.y);
	}

	/** The first actor of the stage (breadth first) that has a listener of that class. */
	public static Actor find(Stage stage, Class<?> listener) {
		Array<Actor> open = new Array<Actor>(stage.getActors());
		while (open.size > 0) {
			Actor a = open.removeIndex(0);
			for (Object l : a.getListeners())
				if (listener.isInstance(l))
					return a;
			if (a instanceof Group)
				open.addAll(((Group) a).getChildren());
		}
		throw new AssertionError("no actor with a " + listener.getSimpleName());
	}

	public void key(int keycode) {
		processor.keyDown(keycode);
		processor.keyUp(keycode);
	}
}
