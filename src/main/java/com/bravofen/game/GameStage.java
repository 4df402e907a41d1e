/*
 * Stage whose 800 by 480 world is stretched to fill the window, and which hands the back key to
 * GameScreen.onBackKey.
 */
package com.bravofen.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

class GameStage extends Stage {

	final GameScreen screen;

	GameStage(GameScreen gScreen, float width, float height, boolean stretch,
			SpriteBatch batch) {
		super(new StretchViewport(width, height), batch);
		screen = gScreen;
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK)
			screen.onBackKey();

		// Every key counts as handled.
		return true;
	}
}
