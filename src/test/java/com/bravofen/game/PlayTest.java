/*
 * Tests playing a level through the HUD and directly through the board. It covers building the
 * board, the countdown score, failed and passed checks with the saved score, and the share,
 * reload, next and menu buttons. It also checks how selection and turning are clamped, the rule
 * for the final score, and colour inversion. The board's pieces, rep and index fields are read by
 * reflection.
 */
package com.bravofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bravofen.texture.PuzzleTextures;

import org.junit.Test;

/** Playing a level, failing and solving it, and the result buttons. */
public class PlayTest extends PlayerBase {

	private FlipTile ring(int i) {
		return ((FlipTile[]) field(screen().board, "pieces"))[i];
	}

	private int rep(int i) {
		return (int) field(ring(i), "rep");
	}

	private int selected() {
		return (int) field(screen().board, "index");
	}

	private ScoreActor score() {
		return actors(ScoreActor.class).get(0);
	}

	/** Turns every ring upright through the board, from the selected one outward. */
	private void uprightAll() {
		PuzzleBoard board = screen().board;
		// Starts at the selected ring and goes out to ring 4, turning each one until side 0 before
		// moving on. So the selection must not be past any ring that is still turned.
		for (int i = selected(); i < 5; i++) {
			while (ring(i).currentSide() != 0)
				board.turnCurrent(true);
			board.moveSelection(true);
		}
	}

	private void solveAndAwaitResultButtons() {
		uprightAll();
		// The check button's corner is at (480, 135); the wait lasts until the result buttons
		// appear.
		press(480, 135);
		await("result buttons", () -> button(505, 10) != null);
	}

	@Test
	public void openTileBuildsTheBoardThenReadyThenTheHud() {
		startApp();
		openLevelSelect();
		tapTile(1);
		await("ready", () -> !actors(ReadyActor.class).isEmpty());
		assertEquals(1, screen().getLevel());
		assertNotNull(screen().board);
		await("hud", () -> screen().phase == 3);
		assertEquals(1, actors(PuzzleBoard.class).size());
		// These are the corners of the five HUD buttons: up, down, the two turn buttons and check.
		for (int[] at : new int[][] { { 635, 305 }, { 635, 165 }, { 560, 235 }, { 710, 235 }, { 480, 135 } })
			assertNotNull(button(at[0], at[1]));
		device.run(1.2);
		assertTrue(score().getScore() < 300);
		// Sets delta so that the next draw brings elapsed to 299.5. The test then expects the
		// shown score to have dropped to 1.
		screen().delta = 299.5f - (float) field(score(), "elapsed");
		game.getBatch().begin();
		score().draw(game.getBatch(), 1);
		game.getBatch().end();
		assertEquals(1, score().getScore());
	}

	@Test
	public void checkFailsUntilEveryRingIsUprightThenSavesTheScore() {
		startApp();
		openLevelSelect();
		playLevel(1);
		// This makes sure ring 0 is not upright, so the first check has to fail.
		if (ring(0).currentSide() == 0)
			screen().board.turnCurrent(true);
		press(480, 135);
		await("fail banner", () -> !actors(FailBanner.class).isEmpty());
		assertEquals(1, score().getFails());

		for (int i = 0; i < 5; i++) {
			int ring = i;
			while (ring(ring).currentSide() != 0) {
				int before = rep(ring);
				// A rep of 18 or less, taken mod 36, presses the turn button at x 710; anything
				// higher presses the one at x 560. Each press is awaited until rep changes.
				press(Math.floorMod(before, 36) <= 18 ? 710 : 560, 235);
				await("turn", () -> rep(ring) != before);
			}
			if (i < 4) {
				press(635, 305);
				await("select", () -> selected() == ring + 1);
			}
		}
		int shown = score().getScore();
		press(480, 135);
		await("result", () -> !actors(ResultActor.class).isEmpty());
		// The saved score is within 1 of the shown score minus 20, the cost of the one failed
		// check.
		assertEquals(shown - 20, game.stats.scores[0], 1);
		assertEquals(game.stats.scores[0], game.stats.globalScore);
		device.back();
		await("level select", () -> screen().phase == 2 && actors(Tile.class).size() == 24);
		assertTrue(tile(2).revealed);
	}

	@Test
	public void resultButtonsShareReloadSkipAndMenu() {
		startApp();
		openLevelSelect();
		playLevel(1);
		solveAndAwaitResultButtons();
		press(10, 380);
		await("share", () -> hostGot(1011));
		Intent chooser = shadowOf(device.activity).getNextStartedActivity();
		// Sharing starts a chooser that wraps an ACTION_SEND intent whose text names the level.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("level 1 "));

		// The result buttons are reload at (505, 10), next level at (700, 10) and menu at (600,
		// 60).
		press(505, 10);
		await("level 1 again", () -> screen().phase == 3 && actors(ResultActor.class).isEmpty()
				&& !actors(ScoreActor.class).isEmpty());
		assertEquals(1, screen().getLevel());
		solveAndAwaitResultButtons();
		press(700, 10);
		await("level 2", () -> screen().getLevel() == 2 && screen().phase == 3 && !actors(ScoreActor.class).isEmpty());
		solveAndAwaitResultButtons();
		press(600, 60);
		await("menu", () -> screen().phase == 1 && button(355, 5) != null);
		assertTrue(actors(PuzzleBoard.class).isEmpty());
	}

	@Test
	public void rulesOfSelectionCheckAndFinalScore() {
		startApp();
		openLevelSelect();
		playLevel(1);
		PuzzleBoard board = screen().board;
		board.moveSelection(false);
		assertEquals(0, selected());
		// Selection is clamped to rings 0 to 4: moving back from 0 stays at 0, and six moves
		// forward stop at 4.
		for (int i = 0; i < 6; i++)
			board.moveSelection(true);
		assertEquals(4, selected());

		while (selected() > 0)
			board.moveSelection(false);
		uprightAll();
		MenuButton check = button(480, 135);
		// 36 steps either way make a full turn, so ring 4 is back on side 0 after 36 forward and
		// after 72 backward steps.
		for (int i = 0; i < 36; i++)
			board.turnCurrent(true);
		assertEquals(0, ring(4).currentSide());
		for (int i = 0; i < 72; i++)
			board.turnCurrent(false);
		assertEquals(0, ring(4).currentSide());
		// One step off upright makes the check count a fail and leave the check button ready.
		// Turning back one step then solves the level.
		board.turnCurrent(false);
		board.checkSolved(check);
		assertEquals(1, score().getFails());
		assertTrue(check.ready);
		board.turnCurrent(true);
		board.checkSolved(check);
		assertEquals(1, actors(ResultActor.class).size());

		new ResultActor(screen(), 250, 3);
		// A fail costs 20 points, and the score never goes below 1. Each new result replaces the
		// stored score: 250 - 3*20 = 190, 40 - 2*20 = 0 becomes 1, and 30 - 5*20 = -70 becomes 1.
		assertEquals(190, game.stats.scores[0]);
		new ResultActor(screen(), 40, 2);
		assertEquals(1, game.stats.scores[0]);
		new ResultActor(screen(), 30, 5);
		assertEquals(1, game.stats.scores[0]);

		Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		pixel.setPixel(0, 0, Color.argb(255, 200, 10, 0));
		Bitmap inverted = new PuzzleTextures(device.activity, 1).invert(pixel);
		// Each colour channel becomes 255 minus itself (200→55, 10→245, 0→255), and alpha stays
		// 255.
		assertEquals(Color.argb(255, 55, 245, 255), inverted.getPixel(0, 0));
	}
}
