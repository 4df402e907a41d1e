/*
 * Acts as the libGDX Game holding state shared by the actors: atlas, font, loading texture, sound
 * and effect flags, premium flag and Stats. create builds Stats, one SpriteBatch and the first
 * GameScreen. sendMessage forwards integer codes to the host MessageTarget.
 */
package com.bravofen.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bravofen.sexypuzzle.MessageTarget;

public class MainGame extends Game {
	private SpriteBatch batch;
	private GameScreen gameScreen;
	public boolean soundOn;
	public boolean fxOn;
	public int state;
	public Texture loadingTexture;
	public BitmapFont font;
	public MessageTarget host;
	public boolean premium;
	/**
	 * The level select page, 0 to 4.
	 */
	public int page = 0;
	public TextureAtlas atlas;
	public Stats stats;
	
	public MainGame(MessageTarget host) {
		this.host = host;
		state = 0;
		loadingTexture = null;
		font = null;
		premium = false;
	}

	public void clearPaused() {
		// This is only valid after create, which sets gameScreen through newScreen.
		gameScreen.busy = false;
	}
	
	public void markReady() {
		state = 1;
	}
	
	public void sendMessage(int code) {
		host.postEmptyMessage(code);
	}
	public void enableAll() {
		// These are the same codes MenuButton sends when sound (101) and effects (103) are turned
		// on.
		soundOn = true;
		fxOn = true;
		sendMessage(101);
		sendMessage(103);
	}
	
	@Override
	public void create() {
		stats = new Stats(this);
		batch = new SpriteBatch();
		newScreen(true);
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}

	public void newScreen(boolean clear) {
		gameScreen = new GameScreen(this);
		setScreen(gameScreen);
	}
}
