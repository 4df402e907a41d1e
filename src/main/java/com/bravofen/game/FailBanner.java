/*
 * Shows the fail banner, fading it while it rises, then removes itself. Alpha drops by the frame
 * delta and the offset grows 145 units per second. At 60 frames per second it is gone after about
 * 57 frames (0.95 seconds) and about 138 units of rise.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class FailBanner extends Actor {
	private Color color;
	private GameScreen screen;
	private MainGame game;
	private TextureRegion banner;
	private float yAdj;
	private float alpha;
	
	public FailBanner(GameScreen screen) {
		setTouchable(Touchable.disabled);
		this.screen = screen;
		yAdj = 0;
		alpha = 1;
		game = screen.getGame();
		banner = game.atlas.findRegion("falla");
	}

	@Override
	public void draw(Batch batch, float arg1) {
		color = batch.getColor().cpy();
		alpha -=screen.delta;
		if (alpha <= 0.05) {
			remove();
		}
		yAdj += 145*screen.delta;
		batch.setColor(color.r, color.g, color.b, alpha);
		batch.draw(banner, 450, 150+yAdj);
		batch.setColor(color);
	}
}
