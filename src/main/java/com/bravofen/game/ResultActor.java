package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * Result panel that slides up from below the screen, then builds the result buttons.
 */
public class ResultActor extends Actor {

    private TextureRegion winImage;
    private GameScreen screen;
    private MainGame game;
    private int score, fails, finalScore;
    private float slideY;

    boolean animating;

    public ResultActor(GameScreen screen, int scr, int failed) {
        this.setTouchable(Touchable.disabled);
        animating = true;
        score = scr;
        // each fail costs 20 points
        fails = failed * -20;
        // For example, score 250 with 3 fails gives 250 - 60 = 190.
        finalScore = fails + score;
        // A total below 1 is stored as 1, because level unlocking treats a score of 0 as not
        // played.
        if (finalScore < 1)
            finalScore = 1;
        this.screen = screen;
        game = screen.getGame();
        winImage = game.atlas.findRegion("win");
        slideY = -480f;
        // The score is saved when the panel is created, before the slide starts.
        game.stats.setLevelScore(screen.getLevel(), finalScore);
    }

    @Override
    public void draw(Batch batch, float delta) {
        if (animating) {
            slideY += 2500 * screen.delta;
            // At 2500 per second the slide from -480 to 24 takes about 0.2 s.
            // buildResultButtons runs only once, because animating is then false.
            if (slideY >= 24) {
                slideY = 24;
                animating = false;
                screen.buildResultButtons();
            }
        }
        batch.draw(winImage, 510, slideY);
        game.font.draw(batch, "Score: " + score + "\nFails: " + fails
                + "\nFinal Score\n" + finalScore + "\nGlobal Score\n"
                + game.stats.globalScore, 530, 320 + slideY, 240,
                Align.center, false);
    }
}
