/*
 * Shows the loading image for at least half a second, then runs one step chosen by the constructor
 * code. Code 0 loads the atlas and font and enters the menu, 1 opens level select, and 2 marks the
 * host ready. Each of these steps removes the actor; any other code leaves it drawing with nothing
 * run.
 */
package com.bravofen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class LoadingScreen extends Actor {
	private float elapsed;
	private GameHost host;
	private MainGame game;
	private int step;
	private boolean done;

	public LoadingScreen(GameHost in, int code) {
		setTouchable(Touchable.disabled);
		elapsed = 0;
		done = false;
		host = in;
		step = code;
		game = in.getGame();
		in.startLoading();
		// The loading texture is created once and kept on the game, so later overlays reuse it.
		if (game.loadingTexture == null) {
			game.loadingTexture = new Texture(Gdx.files.internal("loading.png"));
		}
	}
	
	@Override
	public void draw(Batch batch, float arg1) {
		// done is never set, so removing the actor with remove() is what keeps the step from running
		// again.
		elapsed += host.getDelta();
		batch.draw(game.loadingTexture, 368, 208);
		if (!done && (elapsed >= 0.5f)) {
			runStep();
		}
	}
	
	public void runStep() {
		switch(step) {
		case 0:
			loadGame();
			break;
		case 1:
			host.showLevelSelect();
			remove();		// quit it
			break;
		case 2:
			host.setReady();
			remove();
			break;
		default:
			break;			
		}
	}
	
	public void loadGame() {
		game.sendMessage(100);
		game.sendMessage(0);
		// The atlas and font are assigned before enterMenu, because each MenuButton reads
		// game.atlas when it is built.
		game.atlas = new TextureAtlas(Gdx.files.internal("icon.txt"));
		game.font = new BitmapFont(Gdx.files.internal("font.fnt"), false);
		game.font.getData().setScale(0.85f);
		host.enterMenu(true);
		remove();
	}
}
