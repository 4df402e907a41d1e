/*
 * Timer task that finishes a tile click after its 0.1 s delay by calling finishClick, then cancels
 * itself.
 */
package com.bravofen.game;

import com.badlogic.gdx.utils.Timer;

class TileDelayTask extends Timer.Task {

    final TileClickListener listener;

    TileDelayTask(TileClickListener cListener) {
        listener = cListener;
    }

    @Override
    public void run() {
        listener.tile.finishClick();
       cancel();
    }
}
