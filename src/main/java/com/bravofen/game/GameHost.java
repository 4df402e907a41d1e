package com.bravofen.game;

/**
 * Callbacks a screen gives to LoadingScreen.
 */
public interface GameHost {
	public void loadResources();
	public void enterMenu(boolean fromStart);
	public float getDelta();
	public MainGame getGame();
	public void setReady();
	public void enableAll();
	
}
