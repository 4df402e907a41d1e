/*
 * Base for the game tests: drives MainActivity through Device with taps, back presses and timed
 * frames. It finds actors on the current Stage, reads private fields by reflection, and reads the
 * host's handled messages from the "host" log tag. Tests have to call startApp first, since every
 * other helper reads device or game.
 */
package com.bravofen.game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.bravofen.phone.Device;
import com.bravofen.sexypuzzle.Billing;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays MainActivity on the device stand-in the way a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerBase {
	Device device;
	MainGame game;

	@After
	public void unpaid() {
		Billing.setPaidForTest(false);
	}

	void startApp() {
		device = new Device();
		game = device.activity.game;
		// Each call builds a new activity and game. A second call in the same test reloads Stats
		// and the settings from the saved preferences.
		await("menu", () -> screen().phase == 1);
	}

	GameScreen screen() {
		return (GameScreen) game.getScreen();
	}

	void await(String what, BooleanSupplier condition) {
		// Each wait gives up after 20 seconds of frames and fails with the given label.
		assertTrue(what, device.waitUntil(condition, 20));
	}

	/** Taps the middle of the 90x90 control whose corner is at (x, y) on the stage. */
	void press(int x, int y) {
		// Stage y counts up from the bottom of a 480-high screen, while touch y counts down from
		// the top. For example, press(355, 5) taps (400, 430).
		device.tap(x + 45, 480 - y - 45);
	}

	void tapTile(int level) {
		int cell = (level - 1) % 24;
		// For example, level 26 is cell 1 of its page, so the tap goes to x 115, y 250.
		press(20 + cell % 8 * 95, 250 - cell / 8 * 95);
	}

	void openLevelSelect() {
		press(355, 5);
		await("level select", () -> screen().phase == 2 && actors(Tile.class).size() == 24);
	}

	void playLevel(int level) {
		tapTile(level);
		await("level " + level, () -> screen().getLevel() == level && screen().phase == 3
				&& !actors(ScoreActor.class).isEmpty());
	}

	<T extends Actor> List<T> actors(Class<T> type) {
		List<T> found = new ArrayList<>();
		// The current input processor is taken to be the Stage.
		for (Actor actor : ((Stage) Gdx.input.getInputProcessor()).getActors())
			if (type.isInstance(actor))
				found.add(type.cast(actor));
		return found;
	}

	MenuButton button(int x, int y) {
		for (MenuButton button : actors(MenuButton.class))
			if (button.getX() == x && button.getY() == y)
				return button;
		return null;
	}

	Tile tile(int level) {
		for (Tile tile : actors(Tile.class))
			if ((int) field(tile, "index") == level)
				return tile;
		return null;
	}

	boolean hostGot(int what) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("host"))
			if ((item.msg + " ").startsWith("message " + what + " "))
				return true;
		return false;
	}

	Music music() {
		return (Music) field(device.activity, "music");
	}

	static Object field(Object owner, String name) {
		// Walks up the superclasses because getDeclaredField sees only the fields a class declares
		// itself.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// A name that no class in the chain declares ends up here.
		throw new IllegalArgumentException(name);
	}
}
