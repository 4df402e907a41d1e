/*
 * Defines a touchable button whose action code fixes its atlas image and position in setupLayout
 * and its effect in fireAction. It draws from its own x, y, width and height, which ButtonListener
 * changes for press feedback. The Actor bounds, set once, stay as the hit area. ready is cleared
 * on release and set again by markReady. START_GAME, MENU and RELOAD never set it again, CHECK
 * leaves that to PuzzleBoard.checkSolved, and SKIP sets it only when advanceLevel returns false.
 */
package com.bravofen.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class MenuButton extends Actor {
	public static final int START_GAME = 1;
	public static final int TOGGLE_FX = 2;
	public static final int TOGGLE_SOUND = 3;
	public static final int GPLAY = 4;
	public static final int LIDER = 5;
	public static final int MAS_JUEGOS = 6;
	public static final int REVIEW = 7;
	
	public static final int LEFT = 10;
	public static final int RIGHT = 11;
	public static final int DOWN = 12;
	public static final int UP = 13;
	
	public static final int CHECK = 20;
	public static final int NEXT = 30;
	public static final int BACK = 31;
	
	public static final int MENU = 40;
	public static final int RELOAD = 41;
	public static final int SKIP = 42;
	public static final int SHARE = 43;
	
	float x;		// x position of the thing
	float y;		// Y
	float width;
	float height;
	private TextureRegion region;
	
	private GameScreen screen;
	private MainGame game;
	private int action;
	
	/**
	 * ButtonListener clears this on release, so repeat taps cannot queue another fireAction before
	 * markReady.
	 */
	boolean ready;		// anti-flood

	public MenuButton(GameScreen screen, int code) {
		this.screen = screen;
		game = screen.app;
		action = code;
		ready = true;
		setupLayout();
		setTouchable(Touchable.enabled);
		addListener(new ButtonListener(this));		
	}

	/**
	 * Runs from the Timer 0.1 seconds after release. Most cases send a code through
	 * game.sendMessage (5, or 1 for LEFT and RIGHT, 3 for UP and DOWN) before acting. CHECK sends
	 * nothing itself.
	 */
	final void fireAction() {
		switch(action) {
		case START_GAME:
			game.sendMessage(5);
			screen.hideMenu();
			break;
		case TOGGLE_FX:
			markReady();
			game.sendMessage(5);
			toggleFx();
			break;
		case TOGGLE_SOUND:
			markReady();
			game.sendMessage(5);
			toggleSound();
			break;
		case GPLAY:
			markReady();
			game.sendMessage(5);
			game.sendMessage(1000);
			break;
		case LIDER:
			markReady();
			game.sendMessage(5);
			showDialog();
			break;
		case MAS_JUEGOS:
			markReady();
			game.sendMessage(5);
			screen.sendMessage(1005);
			break;
		case REVIEW:
			markReady();
			game.sendMessage(5);
			screen.sendMessage(1006);
			break;
		case LEFT:
			markReady();
			game.sendMessage(1);
			// LEFT passes true, so PuzzleBoard raises the index toward the outer, larger tile;
			// RIGHT lowers it.
			screen.board.moveSelection(true);
			break;
		case RIGHT:
			markReady();
			game.sendMessage(1);
			screen.board.moveSelection(false);
			break;
		case UP:
			markReady();
			game.sendMessage(3);
			// UP turns the selected tile back 10 degrees (rep minus one), and DOWN turns it
			// forward 10.
			screen.board.turnCurrent(false);
			break;
		case DOWN:
			markReady();
			game.sendMessage(3);
			screen.board.turnCurrent(true);
			break;
		case CHECK:
			screen.board.checkSolved(this);
			break;
		case NEXT:
			markReady();
			game.sendMessage(5);
			screen.nextPage();
			break;
		case BACK:
			markReady();
			game.sendMessage(5);
			screen.previousPage();
			break;
		case MENU:
			game.sendMessage(5);
			screen.returnToMenu();
			break;
		case RELOAD:
			game.sendMessage(5);
			screen.retry();
			break;
		case SKIP:
			game.sendMessage(5);
			if (!screen.advanceLevel()) {
				markReady();
			}
			break;
		case SHARE:
			markReady();
			game.sendMessage(5);
			screen.shareLevel();
		default:
			break;		
		}
	}
	
	public void showDialog() {
		if (!game.premium) {
			game.sendMessage(1003);
		} else {
			game.sendMessage(1002);
		}
	}
	
	/**
	 * Flips the shared flag and swaps the icon to match. For example, fxOn true becomes false,
	 * giving region fxOff and message 104, and the new value is stored through Stats.
	 */
	private void toggleFx() {
		game.fxOn = !game.fxOn;
		String ntext = game.fxOn ? "fxOn" : "fxOff";
		int msg = game.fxOn ? 103 : 104;
		region = game.atlas.findRegion(ntext);
		game.sendMessage(msg);
		game.stats.setFxEnabled(game.fxOn);
	}

	/**
	 * Follows the same pattern as toggleFx, using soundOn or soundOff and messages 101 or 102.
	 */
	private void toggleSound() {
		game.soundOn = !game.soundOn;
		String ntext = game.soundOn ? "soundOn" : "soundOff";
		int msg = game.soundOn ? 101 : 102;
		region = game.atlas.findRegion(ntext);
		game.sendMessage(msg);
		game.stats.setSoundEnabled(game.soundOn);
	}

	public void markReady() {
		ready = true;
	}
	
	/**
	 * Reads game.atlas, so the atlas must be loaded before any button is built. The sound and
	 * effect icons start from the current flags.
	 */
	private void setupLayout() {
		String sound = game.soundOn ? "soundOn" : "soundOff";
		String fx = game.fxOn ? "fxOn" : "fxOff";
		width = height = 90;		// sizes in ALL the buttons
		
		// GPLAY and MAS_JUEGOS share 700,115, and LIDER and REVIEW share 700,5. The arrows form a
		// cross: LEFT above RIGHT at x 635, DOWN to the left and UP to the right at y 235.
		switch(action) {
		case TOGGLE_FX:
			x = 10;
			y = 5;
			region = game.atlas.findRegion(fx);
			break;
		case TOGGLE_SOUND:
			x = 10;
			y = 115;
			region = game.atlas.findRegion(sound);
			break;		
		case GPLAY:
			x = 700;
			y = 115;
			region = game.atlas.findRegion("playGames");
			break;			
		case LIDER:
			x = 700;
			y = 5;
			region = game.atlas.findRegion("lider");
			break;			
		case  START_GAME:
			x = 355;
			y = 5;
			region = game.atlas.findRegion("start");
			break;			
		case MAS_JUEGOS:
			x = 700;
			y = 115;
			region = game.atlas.findRegion("more");
			break;			
		case REVIEW:
			x=700;
			y = 5;
			region = game.atlas.findRegion("review");
			break;
		case LEFT:
			x = 635;
			y = 305;
			region = game.atlas.findRegion("arriba");
			break;
		case RIGHT:
			x = 635;
			y = 165;
			region = game.atlas.findRegion("abajo");
			break;
		case DOWN:
			x = 560;
			y = 235;
			region = game.atlas.findRegion("izquierda");
			break;
		case UP:
			x = 710;
			y= 235;
			region = game.atlas.findRegion("derecha");
			break;
		case CHECK:
			x = 480; 
			y = 135;
			region = game.atlas.findRegion("try");
			break;
		case NEXT:
			x = 700;
			y = 370;
			region = game.atlas.findRegion("next");
			break;
		case BACK:
			x = 10;
			y = 370;
			region = game.atlas.findRegion("after");
			break;
		case MENU:
			x = 600;
			y = 60;
			region = game.atlas.findRegion("menu");
			break;
		case RELOAD:
			x = 505;
			y = 10;
			region = game.atlas.findRegion("reload");
			break;
		case SKIP:
			x = 700; 
			y = 10;
			region = game.atlas.findRegion("ffw");
			break;
		case SHARE:
			x = 10;
			y = 380;
			region = game.atlas.findRegion("share");
			break;
		}		
		setBounds(x,y,width,height);
	}
	
	@Override
	public void draw(Batch batch, float arg1) {
		// Draws from the fields, not getX or getWidth, so a pressed TOGGLE_FX draws at 5,10 sized
		// 100 while its bounds stay 10,5,90,90.
		batch.draw(region, x, y, width, height);

	}
	
}
