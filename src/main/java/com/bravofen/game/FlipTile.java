/*
 * Models one rotatable square layer, drawn with its back sprite when flipped and its front
 * otherwise. Its angle is kept as rep steps of 10 degrees. turn moves the target, and animate, run
 * on each render, moves the shown angle one degree per frame toward it. The layer counts as solved
 * when rep is a multiple of 36, a whole turn.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class FlipTile {
	private Sprite frontSprite;
	private Sprite backSprite;
	private int rep;
	private int desired;
	private int actual;
	public boolean flipped;
	
	public FlipTile(Texture front,Texture back, int index) {
		flipped = false;
		Random r = new Random();
		frontSprite = createSprite(front, index);
		backSprite = createSprite(back, index);
		
		// rep runs from 0 to 36, so a tile can start already solved at 0 or 360 degrees.
		rep = r.nextInt(37);
		desired = 10*rep;
		actual = desired;
		
		frontSprite.setRotation(desired);
		backSprite.setRotation(desired);
		
	}
	
	/**
	 * Indexes 0 to 3 cut nested squares centered at 240,240 (189 + 102/2 = 240). Because each
	 * square is centered in the 480 area, the region's top-down y equals the sprite's bottom-up y.
	 * Any other index takes the whole 480 square.
	 */
	public Sprite createSprite(Texture orig, int idx) {
		int x = 0;
		int y = 0;
		int w;
		int h;
		switch(idx) {
			case 0:
				x = 189;
				y = 189;
				w = h = 102;
				break;
			case 1:
				x = 141;
				y = 141;
				w = h =198;
				break;
			case 2:
				x = y = 93;
				w = h = 294;
				break;
			case 3:
				x = y = 45;
				w = h = 390;
				break;
			default:
				w = h = 480;
				break;
		}
		
		TextureRegion reg = new TextureRegion(orig, x, y, w, h);
		Sprite ret = new Sprite(reg);
		ret.setPosition(x, y);
		return ret;
	}

	public void render(Batch sb) {
		animate();
		if (flipped) {
			backSprite.draw(sb);
		} else {
			frontSprite.draw(sb);
		}
	}
	
	public void animate() {
		if (actual != desired) {
			if (actual <desired) {
				actual++;
			}
			
			if (actual > desired) {
				actual--;
			}
			
			frontSprite.setRotation(actual);
			backSprite.setRotation(actual);
		}
	}
	
	public int currentSide() {
		return (rep % 36 == 0)?0:1;
	}
	
	public void turn(boolean forward) {
		rep += forward?1:-1;
		desired = 10*rep;
	}
	
}
