/*
 * Shows the ready image for about one second of counted frame time, then builds the level HUD,
 * sets phase 3 and removes itself.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ReadyActor extends Actor {

	private TextureRegion readyImage;
	private GameScreen screen;
	private MainGame game;
	private float elapsed;

	public ReadyActor(GameScreen screen) {
		this.setTouchable(Touchable.disabled);
		elapsed = 0;
		this.screen = screen;
		game=screen.getGame();
		readyImage=game.atlas.findRegion("rea");
	}

	@Override
	public void draw(Batch batch, float delta) {

		batch.draw(readyImage, 327, 200);
		// Frames of half a second or longer are not counted, so one long stall cannot end the
		// pause early.
		if (screen.delta < 0.5f)
			elapsed += screen.delta;
		if (elapsed >= 1) {
			screen.buildHud();
			// Phase 3 makes the back key return to level select.
			screen.phase=3;
			remove();
		}

	}
}
