/*
 * Press feedback for a tile: touchDown grows it and touchUp shrinks it back. On release, a locked
 * tile only signals, and an open tile starts the level 0.1 s later unless another click already
 * holds the screen busy.
 */
package com.bravofen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Timer;

class TileClickListener extends InputListener {

	final Tile tile;

	TileClickListener(Tile gTile) {
		tile = gTile;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		tile.homeY -= 5;
		tile.width -= 10;
		tile.height -= 10;
		tile.busy = false;

		if (!tile.revealed) {
			tile.signalLocked();
		} else if (!tile.isBusy()) {
			tile.setBusy();
			tile.busy = true;
			Timer.schedule(new TileDelayTask(this),0.1f);
		}

	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// A second press is ignored until touchUp or a refused startLevel clears busy.
		if (tile.busy) {
			return false;
		}

		tile.homeY += 5;
		tile.width += 10;
		tile.height += 10;
		tile.busy = true;
		return true;
	}
}
