/*
 * Numbered level tile in the level-select grid that draws itself and slides in or out with a fade,
 * driven by a state number that advances inside draw. Its tag is the level it starts, and it shows
 * as open only for level 1 or when the stats score entry at tag minus 2 is nonzero. When a
 * fade-out ends it reports to GameScreen, which removes it and, after the last tile, spawns the
 * next page. A click runs through TileClickListener and TileDelayTask to finishClick, which asks
 * the screen to start the level.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class Tile extends Actor {

	private GameScreen screen;
	private float homeX, posX;
	float homeY, width, height;
	TextureRegion image;
	private Color tint;
	/**
	 * 0 fades in moving left, 5 fades in moving right, 1 rests at home, 2 fades out left and 4
	 * fades out right.
	 */
	private int state;
	private boolean animDone;
	private float alpha;
	private int index;
	private BitmapFont font;
	/**
	 * busy marks this tile as pressed and not yet finished; the screen-wide flag is
	 * GameScreen.busy, reached through isBusy and setBusy.
	 */
	boolean busy, revealed;

	public Tile(GameScreen screen, int align, int motion, int tag) {
		this.screen = screen;
		index = tag;
		font = screen.getGame().font;
		animDone = false;
		busy = false;
		state = motion;
		alpha = 0f;
		init();
		this.setTouchable(Touchable.enabled);
		this.addListener(new TileClickListener(this));
	}

	final void signalLocked() {
		screen.app.sendMessage(4);
	}

	final boolean isBusy() {
		return screen.busy;
	}

	final void setBusy() {
		screen.busy = true;
	}

	private void init() {
		width = 90;
		height = 90;
		homeX = screen.position.nextPosX();
		// Entering tiles start 70 px from their place on the side they come from; moving 200 px
		// per second through the third of a second the fade takes, they cover about 67 px and then
		// snap home.
		posX = (state == 0) ? homeX + 70 : homeX - 70;
		homeY = screen.position.getY();

		// level 1 is always open; the others need an entry for the previous level
		if (index == 1)
			revealed = true;
		else
			revealed = screen.app.stats.scores[index - 2] != 0;

		String label = (revealed) ? "stage" : "cerrado";
		image = screen.app.atlas.findRegion(label);

		// Touch bounds use the home place, not the sliding posX.
		this.setBounds(homeX, homeY, width, height);
	}

	final void finishClick() {
		screen.app.sendMessage(5);
		// When startLevel refuses, only this tile's busy flag is cleared and nothing loads.
		if (screen.startLevel(index))
			screen.showLevelLoading();
		else
			busy = false;
	}

	/**
	 * Alpha falls by 3 per second, so a full fade-out takes about 0.33 s while the tile moves
	 * about 100 px at 300 px per second.
	 */
	private void fadeOutRight(Batch batch) {
		tint = batch.getColor().cpy();
		alpha -= (screen.delta * 3);
		posX += (300 * screen.delta);

		if (alpha <= 0) {
			alpha = 0f;
			animDone = true;

		}

		Color tmp = new Color(tint.r, tint.g, tint.b, alpha);
		batch.setColor(tmp);
		font.setColor(tmp);

	}

	private void fadeInLeft(Batch batch) {
		// tint keeps the batch color from before this frame, so draw can restore it after the tile
		// and its number are drawn.
		tint = batch.getColor().cpy();
		alpha += (screen.delta * 3);
		posX -= (200 * screen.delta);

		if (alpha >= 1) {
			alpha = 1f;
			animDone = true;
		}

		Color tmp = new Color(tint.r, tint.g, tint.b, alpha);
		batch.setColor(tmp);
		font.setColor(tmp);

	}

	private void fadeInRight(Batch batch) {
		tint = batch.getColor().cpy();
		alpha += (screen.delta * 3);
		posX += (200 * screen.delta);

		if (alpha >= 1) {
			alpha = 1f;
			animDone = true;
		}

		Color tmp = new Color(tint.r, tint.g, tint.b, alpha);
		batch.setColor(tmp);
		font.setColor(tmp);
	}

	private void fadeOutLeft(Batch batch) {
		tint = batch.getColor().cpy();
		alpha -= (screen.delta * 3);
		posX -= (300 * screen.delta);

		if (alpha <= 0) {
			alpha = 0f;
			animDone = true;

		}

		Color tmp = new Color(tint.r, tint.g, tint.b, alpha);
		batch.setColor(tmp);
		font.setColor(tmp);
	}

	public void startFadeOutLeft() {
		state = 2;
	}

	public void startFadeOutRight() {
		state = 4;
	}

	@Override
	public void draw(Batch batch, float delta) {

		// The first switch advances the fade and sets the faded color; the second, after drawing,
		// restores tint and acts on a finished fade.
		switch (state) {
		case 0:
			fadeInLeft(batch);
			break;
		case 2:
			fadeOutLeft(batch);
			break;
		case 4:
			fadeOutRight(batch);
			break;
		case 5:
			fadeInRight(batch);
			break;
		default:
			break;
		}

		batch.draw(image, posX, homeY);
		if (revealed) {
			font.draw(batch, String.valueOf(index), posX + 25, homeY + 67);
		}

		switch (state) {
		case 0:
			batch.setColor(tint);
			if (animDone) {
				// A finished fade-in rests the tile exactly at home and clears animDone for a
				// later fade-out.
				state = 1;
				posX = homeX;
				animDone = false;
			}
			break;
		case 1:
			break;
		case 2:
			batch.setColor(tint);
			if (animDone) {
				// animDone stays true, but the screen removes the tile here, so it is not drawn or
				// reported again.
				screen.onTileFadedLeft(this);
			}
			break;
		case 4:
			batch.setColor(tint);
			if (animDone) {
				screen.onTileFadedRight(this);
			}
			break;
		case 5:
			batch.setColor(tint);
			if (animDone) {
				state = 1;
				posX = homeX;
				animDone = false;
			}
			break;
		default:
			break;
		}

	}
}
