/*
 * Lists the hooks a LoadingScreen calls on its host: frame delta, the game, and the next views.
 */
package com.bravofen.game;

public interface GameHost {
	public void startLoading();
	public void enterMenu(boolean fromStart);
	public float getDelta();
	public MainGame getGame();
	public void setReady();
	public void showLevelSelect();
	
}
