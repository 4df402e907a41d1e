package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows the ready image for one second, then builds the level HUD and removes itself.
 */
public class ReadyActor extends Actor {

	private TextureRegion readyImage;
	private GameScreen game;
	private MainGame app;
	private float elapsed;

	public ReadyActor(GameScreen glScreen) {
		this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		elapsed = 0;
		game = glScreen;
		app=game.getGame();
		readyImage=app.atlas.findRegion("rea");
	}

	@Override
	public void draw(Batch batch, float delta) {

		batch.draw(readyImage, 327, 200);
		// Frames with a delta of 0.5 s or more are skipped, so a stall or resume does not cut the
		// wait short.
		if (game.delta < 0.5f)
			elapsed += game.delta;
		if (elapsed >= 1) {
			game.buildHud();
			// Phase 3 makes the back key start a new game.
			game.phase=3;
			remove();
		}

	}
}
