/*
 * Models one drifting background sprite. reset places it at a random point in 800 by 480, and
 * render draws it and moves it up-right at 20 units per second until it is 65 units past an edge.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class FallingPiece {
	private float x;	// postn for each falling object
	private float y;
	private float spd;
	private TextureRegion sprite;
	private GameScreen screen;
	
	public FallingPiece(GameScreen screen, TextureRegion reg) {
		this.screen = screen;
		sprite = reg;
		reset();		
	}
	
	public void reset() {
		Random loc = new Random();
		x = loc.nextInt(800);
		y = loc.nextInt(480);
	}
	
	public void render(Batch in) {
		in.draw(sprite, x, y);
		// A delta of 0.5 seconds or more moves nothing, so a long frame does not make pieces jump.
		spd = (screen.delta < 0.5f) ? screen.delta:0; 
		x+=spd*20;
		y+=spd*20;
		if (x > 800+65 || y > (480+65)) {
			reset();
		}
	}
}
