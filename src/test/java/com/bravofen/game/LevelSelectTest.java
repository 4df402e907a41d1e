/*
 * Tests the level-select pages: where the tiles sit, which tiles are open, and how paging works.
 * It also checks that scores and settings survive a new start, and how GridCursor and
 * Stats.setLevelScore work out their numbers.
 */
package com.bravofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravofen.sexypuzzle.GridCursor;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Level select, paging and saved progress. */
public class LevelSelectTest extends PlayerBase {

	/**
	 * The page buttons both sit at y 370, with "back" at x 10 and "next" at x 700. The wait lasts
	 * until all 24 tiles show, from firstLevel through firstLevel + 23.
	 */
	private void page(int button, int firstLevel) {
		press(button, 370);
		await("levels from " + firstLevel, () -> actors(Tile.class).size() == 24 && tile(firstLevel) != null
				&& tile(firstLevel + 23) != null);
	}

	@Test
	public void startOpensFirstPageWithOnlyLevelOneOpen() {
		startApp();
		openLevelSelect();
		List<Tile> tiles = actors(Tile.class);
		for (int i = 0; i < 24; i++) {
			Tile tile = tiles.get(i);
			assertEquals(i + 1, field(tile, "index"));
			// For example i = 9 (level 10) gives x 20 + 1*95 = 115 and y 250 - 1*95 = 155.
			assertEquals(20 + i % 8 * 95, tile.getX(), 0);
			assertEquals(250 - i / 8 * 95, tile.getY(), 0);
			assertEquals(i == 0, tile.revealed);
		}
		assertEquals(1, actors(LogoActor.class).size());
		assertFalse(button(10, 370).isVisible());
		assertTrue(button(700, 370).isVisible());

		tapTile(2);
		await("locked tile", () -> hostGot(4));
		// The log is cleared between taps, so the second wait proves a second message 4 rather
		// than finding the first one again.
		ShadowLog.clear();
		tapTile(2);
		await("locked tile again", () -> hostGot(4));
		device.run(0.3);
		assertEquals(2, screen().phase);
		assertEquals(0, screen().getLevel());
	}

	@Test
	public void nextAndBackPageThroughTheLevels() {
		startApp();
		openLevelSelect();
		page(700, 25);
		assertTrue(button(10, 370).isVisible());
		page(10, 1);
		assertFalse(button(10, 370).isVisible());
		// Four more "next" presses show pages starting at 25, 49, 73 and 97. The last page holds
		// levels 97 to 120, so "next" is hidden there.
		for (int first = 25; first <= 97; first += 24)
			page(700, first);
		assertFalse(button(700, 370).isVisible());
		assertTrue(button(10, 370).isVisible());
	}

	@Test
	public void progressAndSettingsComeBackOnANewStart() {
		startApp();
		// With a score on level 1, level 2 opens after the restart but level 3 stays locked.
		game.stats.setLevelScore(1, 150);
		press(10, 115);
		press(10, 5);
		await("sound and fx off", () -> hostGot(102) && hostGot(104));
		int global = game.stats.globalScore;

		startApp();
		assertFalse(game.soundOn);
		assertFalse(game.fxOn);
		assertEquals(global, game.stats.globalScore);
		assertSame(game.atlas.findRegion("soundOff"), field(button(10, 115), "region"));
		assertSame(game.atlas.findRegion("fxOff"), field(button(10, 5), "region"));
		assertFalse(music().isPlaying());
		openLevelSelect();
		assertTrue(tile(2).revealed);
		assertFalse(tile(3).revealed);
	}

	@Test
	public void cursorWrapsAfterAPageAndAStoredScoreReplacesTheOld() {
		GridCursor cursor = new GridCursor(20, 250);
		for (int i = 0; i < 24; i++)
			cursor.nextPosX();
		// After 24 calls the cell is 23, in row 2, so y = 250 - 2*95 = 60. The 25th call wraps
		// back to cell 0.
		assertEquals(60, cursor.getY());
		assertEquals(20, cursor.nextPosX());
		assertEquals(250, cursor.getY());

		startApp();
		game.stats.setLevelScore(3, 100);
		game.stats.setLevelScore(4, 7);
		game.stats.setLevelScore(3, 40);
		assertEquals(40, game.stats.scores[2]);
		// The sum goes 100, then 107, then 107 + (40 - 100) = 47.
		assertEquals(47, game.stats.globalScore);
	}
}
