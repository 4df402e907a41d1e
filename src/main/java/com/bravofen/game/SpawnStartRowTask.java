/*
 * Timer task that spawns a new page's tiles with motion 0, so they slide in leftwards, then
 * cancels itself.
 */
package com.bravofen.game;

import com.badlogic.gdx.utils.Timer;

class SpawnStartRowTask extends Timer.Task {

    final GameScreen screen;

    SpawnStartRowTask(GameScreen gScreen) {
        screen = gScreen;
    }

    @Override
    public void run() {
        screen.spawnTiles(0);
        cancel();
    }
}
