package com.bravofen.sexypuzzle;

/**
 * Walks the cells of a page of 24 level tiles, 3 rows of 8, 95 apart, from (x, y) downward.
 * After the 24th cell it starts again at the first, so one cursor serves every page.
 */
public class GridCursor {
	private int x;
	private int y;
	private int cell;

	public GridCursor(int x, int y) {
		this.x = x;
		this.y = y;
		// Starts at -1 so that the first nextPosX gives cell 0.
		cell = -1;
	}

	public int nextPosX() {
		cell = (cell + 1) % 24;
		return x + (cell % 8) * 95;
	}

	public int getY() {
		// This is the row of the cell last given by nextPosX; for cell 23 from y 250 it gives 60.
		return y - (cell / 8) * 95;
	}
}
