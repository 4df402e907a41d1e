/*
 * Draws a background layer of seven FallingPieces that share one region and the screen's delta.
 * draw renders each one and never draws the Image's own drawable. Each piece picks its own random
 * start when built.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PieceGroup extends Image {
	private FallingPiece[] pieces;
	
	public PieceGroup(GameScreen screen, TextureRegion reg) {
		setTouchable(Touchable.disabled);
		pieces = new FallingPiece[7];
		pieces[0] = new FallingPiece(screen, reg);
		pieces[1] = new FallingPiece(screen, reg);
		pieces[2] = new FallingPiece(screen, reg);
		pieces[3] = new FallingPiece(screen, reg);
		pieces[4] = new FallingPiece(screen, reg);
		pieces[5] = new FallingPiece(screen, reg);
		pieces[6] = new FallingPiece(screen, reg);		
	}
	
	@Override
	public void draw(Batch batch, float arg1) {
		for (int i=0; i<7; i++) {
			pieces[i].render(batch);
		}
	}
	
}
