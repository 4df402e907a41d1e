/*
 * Draws a countdown score that starts at 300 and falls by one per second of frame time, with the
 * fail count and global score; GameScreen reads the score and fails when the level ends.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ScoreActor extends Actor {

	private GameScreen screen;
	private Stats stats;
	private int maxTime;
	private int fails;
	private float elapsed;

	public ScoreActor(GameScreen screen) {

		this.setTouchable(Touchable.disabled);
		this.screen = screen;
		stats = screen.app.stats;
		maxTime = 300;
		fails = 0;
		elapsed = 0;
	}

	@Override
	public void draw(Batch batch, float delta) {
		elapsed += screen.delta;
		// elapsed is held at 299 once it passes 299, so the shown score never goes below 1.
		if (elapsed > 299)
			elapsed = 299;
		screen.getGame().font.draw(batch, "Score: "
				+ (int) (maxTime - elapsed) + "\nFail: " + fails + "\nGlobal: "
				+ stats.globalScore, 485, 100);

	}

	public void addFail() {
		fails++;
	}

	/**
	 * Truncates, so 45.7 elapsed seconds give 300 - 45.7 = 254.3, returned as 254.
	 */
	public int getScore() {
		return ((int)(maxTime - elapsed));

	}

	public int getFails() {
		return fails;

	}
}
