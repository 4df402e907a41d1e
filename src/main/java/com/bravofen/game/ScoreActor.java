package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows a countdown score that starts at 300 and loses 1 per second, plus the fail count and
 * global score.
 */
public class ScoreActor extends Actor {

	private GameScreen game;
	private Stats stats;
	private int maxTime;
	private int fails;
	private float elapsed;

	public ScoreActor(GameScreen glScreen) {

		this.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		game = glScreen;
		stats = game.app.screen;
		maxTime = 300;
		fails = 0;
		elapsed = 0;
	}

	@Override
	public void draw(Batch batch, float delta) {
		elapsed += game.delta;
		// elapsed is held at 299 once it passes 299, so the shown score never goes below 1.
		if (elapsed > 299)
			elapsed = 299;
		game.getGame().font.draw(batch, "Score: "
				+ (int) (maxTime - elapsed) + "\nFail: " + fails + "\nGlobal: "
				+ stats.globalScore, 485, 100);

	}

	public void addFail() {
		fails++;
	}

	public int getScore() {
		return ((int)(maxTime - elapsed));

	}

	public int getFails() {
		return fails;

	}
}
