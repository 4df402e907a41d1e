package com.bravofen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Scores of the 120 levels, level n at index n - 1, and the sound and fx settings, kept in
 * libGDX Preferences.
 */
public class Stats {
	/**
	 * Scores of levels 1 to 120, level n at index n - 1.
	 */
	public int[] scores;
	public int globalScore;
	private Preferences prefs;

	public Stats(MainGame game) {
		prefs = Gdx.app.getPreferences("stats");
		scores = new int[120];
		globalScore = 0;
		for (int i = 0; i < 120; i++) {
			// A level never saved reads as 0, so it adds nothing to globalScore.
			scores[i] = prefs.getInteger("level" + (i + 1), 0);
			globalScore += scores[i];
		}
		game.soundOn = prefs.getBoolean("sound", true);
		game.fxOn = prefs.getBoolean("fx", true);
	}

	/**
	 * A score stored again replaces the old one, in the sum too.
	 */
	public void setLevelScore(int level, int score) {
		// Adds only the difference: storing 40 over 100 moves the sum by -60. A level outside
		// 1..120 throws here, before anything is saved.
		globalScore += score - scores[level - 1];
		scores[level - 1] = score;
		prefs.putInteger("level" + level, score);
		// Without flush the value may be lost when the app restarts.
		prefs.flush();
	}

	public void setSoundEnabled(boolean on) {
		prefs.putBoolean("sound", on);
		prefs.flush();
	}

	public void setFxEnabled(boolean on) {
		prefs.putBoolean("fx", on);
		prefs.flush();
	}
}
