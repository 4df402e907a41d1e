/*
 * Timer task that spawns the previous page's tiles with motion 5, so they slide in rightwards,
 * then cancels itself.
 */
package com.bravofen.game;

import com.badlogic.gdx.utils.Timer;

class SpawnLaterRowTask extends Timer.Task {

	final GameScreen screen;

	SpawnLaterRowTask(GameScreen gScreen) {
		screen = gScreen;
	}

	@Override
	public void run() {
		screen.spawnTiles(5);
		cancel();
	}
}
