/*
 * Tests the menu screen, the sound and fx toggles with their saved settings, the store links and
 * the back key. It also tests the billing gate on a locked level, checking each by the host's
 * logged message codes, by Robolectric shadows and by the saved preferences.
 */
package com.bravofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bravofen.sexypuzzle.Billing;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

/** The menu, the back key, locked levels and the host's answers. */
public class MenuTest extends PlayerBase {

	private Preferences saved() {
		return Gdx.app.getPreferences("stats");
	}

	private int effectsPlayed() {
		// Finds the sound pool inside libGDX's audio by reflection and counts the entries in its
		// Robolectric shadow's list of played sounds.
		return ((List<?>) field(Shadow.extract(field(Gdx.audio, "soundPool")), "playedSounds")).size();
	}

	@Test
	public void menuComesUpAfterLoading() {
		startApp();
		assertTrue(hostGot(100));
		assertEquals(5, actors(MenuButton.class).size());
		// These are the corners of the five menu buttons: play, fx, sound, more and review.
		for (int[] at : new int[][] { { 355, 5 }, { 10, 5 }, { 10, 115 }, { 700, 115 }, { 700, 5 } })
			assertNotNull(button(at[0], at[1]));
		assertEquals(1, actors(PieceGroup.class).size());
		assertEquals(1, actors(FadeActor.class).size());
		// The music is playing because loading starts it when the sound setting is on, and that
		// setting defaults to true.
		assertTrue(music().isPlaying());
	}

	@Test
	public void soundToggleSwapsIconIsSavedAndReachesTheHost() {
		startApp();
		press(10, 115);
		await("sound off", () -> hostGot(102));
		assertSame(game.atlas.findRegion("soundOff"), field(button(10, 115), "region"));
		// The default passed here is the opposite of the expected value, so the assert passes only
		// if the value was really stored.
		assertFalse(saved().getBoolean("sound", true));
		assertFalse(music().isPlaying());

		press(10, 115);
		await("sound on", () -> hostGot(101));
		assertSame(game.atlas.findRegion("soundOn"), field(button(10, 115), "region"));
		assertTrue(saved().getBoolean("sound", false));
		assertTrue(music().isPlaying());
	}

	@Test
	public void fxToggleSwapsIconIsSavedAndMutesEffects() {
		startApp();
		press(10, 5);
		await("fx off", () -> hostGot(104));
		assertSame(game.atlas.findRegion("fxOff"), field(button(10, 5), "region"));
		assertFalse(saved().getBoolean("fx", true));
		int played = effectsPlayed();
		// With fx off, a button press must add no played sound; the sound toggle is used only as
		// some button to press.
		press(10, 115);
		await("a button effect", () -> hostGot(102));
		assertEquals(played, effectsPlayed());

		press(10, 5);
		await("fx on", () -> hostGot(103));
		assertSame(game.atlas.findRegion("fxOn"), field(button(10, 5), "region"));
		assertTrue(saved().getBoolean("fx", false));
		played = effectsPlayed();
		press(10, 115);
		await("a button effect", () -> hostGot(101));
		assertTrue(effectsPlayed() > played);
	}

	@Test
	public void moreAndReviewOpenTheStore() {
		startApp();
		press(700, 115);
		await("more", () -> hostGot(1005));
		Intent more = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Bravofen", more.getDataString());

		press(700, 5);
		await("review", () -> hostGot(1006));
		Intent review = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("market://details?id=com.bravofen.sexypuzzle", review.getDataString());
	}

	@Test
	public void backKeyLeavesEachScreen() {
		startApp();
		openLevelSelect();
		playLevel(1);
		device.back();
		// The first back press leaves the puzzle for level select, the second goes to the menu
		// without finishing, and the third finishes the activity through message 1004.
		await("level select", () -> screen().phase == 2 && actors(Tile.class).size() == 24);
		assertTrue(actors(PuzzleBoard.class).isEmpty());
		device.back();
		await("menu", () -> screen().phase == 1 && button(355, 5) != null);
		assertFalse(device.activity.isFinishing());
		device.back();
		await("finish", () -> device.activity.isFinishing());
		assertTrue(hostGot(1004));
	}

	@Test
	public void lockedLevelAsksBillingAndStartsOncePaid() {
		startApp();
		// A score on level 11 comes before level 12, yet tapping tile 12 sends 1010 while billing
		// still answers unpaid.
		game.stats.setLevelScore(11, 100);
		openLevelSelect();
		tapTile(12);
		await("billing", () -> hostGot(1010));
		device.run(0.3);
		// Unpaid, the game state stays 0 and level select stays up, so another level can still be
		// played.
		assertEquals(0, game.state);
		assertEquals(2, screen().phase);
		assertEquals(24, actors(Tile.class).size());
		playLevel(1);

		device.back();
		await("level select", () -> screen().phase == 2 && actors(Tile.class).size() == 24);
		// Once billing answers paid, message 1010 marks the game ready, which the test sees as
		// state 1.
		Billing.setPaidForTest(true);
		tapTile(12);
		await("paid", () -> game.state == 1);
		playLevel(12);
	}

	@Test
	public void enableAllTurnsSoundAndFxOn() {
		startApp();
		press(10, 115);
		press(10, 5);
		await("both off", () -> hostGot(102) && hostGot(104));
		// enableAll is called directly, and one frame lets the host log 101 and 103 and start the
		// music.
		game.enableAll();
		device.frame();
		assertTrue(game.soundOn && game.fxOn);
		assertTrue(hostGot(101) && hostGot(103));
		assertTrue(music().isPlaying());
	}
}
