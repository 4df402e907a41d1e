/*
 * Draws one logo region at 210,390. It is untouchable, so touches reach the actors beneath it.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class LogoActor extends Actor {
	TextureRegion image;
	
	public LogoActor(TextureRegion in) {
		setTouchable(Touchable.disabled);
		image = in;
	}

	@Override
	public void draw(Batch batch, float arg1) {
		batch.draw(image, 210, 390);
	}
	
}
