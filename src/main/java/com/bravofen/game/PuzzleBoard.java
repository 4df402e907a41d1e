/*
 * Builds and runs one level. PuzzleTextures makes a base image plus a front and a back texture for
 * each of five nested square layers, and each layer becomes a FlipTile. The selected tile is
 * marked by flipped, so it draws its back texture. The arrows move the selection or turn it, and
 * checkSolved tests all five. The board owns the eleven textures and frees them only in
 * disposeTextures.
 */
package com.bravofen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bravofen.sexypuzzle.MainActivity;
import com.bravofen.texture.PuzzleTextures;

/**
 * Implements the main game logic, but not as an scripting control
 */
public class PuzzleBoard extends Actor {
	private PuzzleTextures tex;
	private int level;
	private Texture base;
	private TextureRegion baseRegion;
	private Texture[] fronts;
	private Texture[] backs;
	private FlipTile[] pieces;
	private int index;
	private GameScreen screen;
	private boolean finished;
	
	public PuzzleBoard(GameScreen screen, int level) {
		this.level = level;
		this.screen = screen;
		finished = false;
		// The cast needs Gdx.app to be a MainActivity; otherwise it throws ClassCastException.
		tex = new PuzzleTextures((MainActivity) Gdx.app, this.level);
		buildBoard();
	}
	
	public void disposeTextures() {
		base.dispose();
		for (int i=0; i<5; i++) {
			fronts[i].dispose();
			backs[i].dispose();
		}
	}
	
	public void buildBoard() {
		base = tex.buildBaseTexture();
		baseRegion = new TextureRegion(base, 0,0,480,480);
		fronts = new Texture[5];
		fronts[0] = tex.buildPieceTexture(0);
		fronts[1] = tex.buildPieceTexture(1);
		fronts[2] = tex.buildPieceTexture(2);
		fronts[3] = tex.buildPieceTexture(3);
		fronts[4] = tex.buildPieceTexture(4);
		
		// All fronts are built before any back, because buildInvertedPieceTexture recycles the
		// piece bitmap that buildPieceTexture reads. releaseBitmaps comes last because every build
		// uses the masks.
		backs = new Texture[5];
		backs[0] = tex.buildInvertedPieceTexture(0);
		backs[1] = tex.buildInvertedPieceTexture(1);
		backs[2] = tex.buildInvertedPieceTexture(2);
		backs[3] = tex.buildInvertedPieceTexture(3);
		backs[4] = tex.buildInvertedPieceTexture(4);
		tex.releaseBitmaps();
		pieces = new FlipTile[5];
		pieces[0] = new FlipTile(fronts[0],backs[0], 0);
		pieces[1] = new FlipTile(fronts[1],backs[1], 1);
		pieces[2] = new FlipTile(fronts[2],backs[2], 2);
		pieces[3] = new FlipTile(fronts[3],backs[3], 3);
		pieces[4] = new FlipTile(fronts[4],backs[4], 4);
		index = 0;
		pieces[index].flipped = true;
	}
	
	@Override
	public void draw(Batch sb, float arg1) {
		sb.draw(baseRegion, 0, 0);
		// After a solve the tiles stop drawing and the base image shows alone.
		if (!finished) {
			pieces[0].render(sb);
			pieces[1].render(sb);
			pieces[2].render(sb);
			pieces[3].render(sb);
			pieces[4].render(sb);
		}
	}

	public void checkSolved(MenuButton button) {
		// Each tile adds 1 unless its rep is a multiple of 36. For example, reps 0, 36, -36, 72
		// and 5 sum to 1, which is a fail.
		int remain = 0;
		for (int i=0; i<5; i++) {
			remain += pieces[i].currentSide();
		}
		if (remain == 0) {
			// success
			screen.showResult();
			finished = true;
		} else {
			button.markReady();
			screen.onFail();
		}
	}
	
	public void moveSelection(boolean left) {
		pieces[index].flipped = false;
		if (left) {
			index++;
			// The index is clamped to 0..4, so index 4 moving left stays at 4 and the same tile is
			// marked again.
			if (index == 5) {
				index = 4;
			}
		} else {
			index --;
			if (index == -1) {
				index = 0;
			}
		}
		pieces[index].flipped = true;
	}
	
	public void turnCurrent(boolean side) {
		pieces[index].turn(side);
	}
}
