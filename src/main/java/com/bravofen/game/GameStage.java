package com.bravofen.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Stage that sends the back key to the screen and reports every key as handled.
 */
class GameStage extends Stage {

	final GameScreen screen;

	GameStage(GameScreen gScreen, float width, float height, boolean stretch,
			SpriteBatch batch) {
		super(width, height, stretch, batch);
		screen = gScreen;
	}

	@Override
	public boolean a(int keyCode) {
		if (keyCode == Keys.BACK)
			screen.onBackKey();

		// Returns true for every key, so no key goes on to other handlers.
		return true;
	}
}
