package com.bravofen.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Shows an image that, once startFade is called, fades by 10% per frame while rising 2 units per
 * frame.
 */
public class FadeActor extends Actor {
	private boolean finishing;
	private float y;
	private float alpha;
	private TextureRegion image;
	private GameScreen screen;
	
	public FadeActor(TextureRegion in, GameScreen screen) {
		setTouchable(Touchable.disabled);
		image = in;
		this.screen = screen;
		y = 0;
		finishing = false;
		alpha = 1;
	}
	public void startFade() {
		finishing = true;
	}

	@Override
	public void draw(Batch batch, float arg1) {
		Color old = batch.getColor().cpy();
		if (finishing) {
			alpha *=0.9;
			y +=2;
			batch.setColor(old.r, old.g, old.b, alpha);
		}
		batch.draw(image, 226, 95+y);
		if (finishing) {
			batch.setColor(old);
			// 0.9 to the power of n falls to 0.03 or below after 34 frames, and then the loading
			// overlay for level select is shown and this actor is removed.
			if (alpha <=0.03f) {
				screen.showLevelSelectLoading();
				remove();
			}
		}
	}
	
}
