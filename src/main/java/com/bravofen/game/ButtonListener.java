/*
 * Gives a MenuButton press feedback and delayed firing. touchDown grows the drawn size by 10.
 * touchUp shrinks it back, and if the button is ready it clears the flag and schedules a ResetTask
 * that runs fireAction 0.1 seconds later.
 */
package com.bravofen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Timer;

class ButtonListener extends InputListener {
	final MenuButton button;
	
	ButtonListener(MenuButton parent) {
		button = parent;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// This is the exact inverse of touchDown: a 90-wide button at x 10 goes to 5 and 100 on
		// press, then back to 10 and 90.
		this.button.x +=5;
		this.button.y -=5;
		this.button.width -=10;
		this.button.height -=10;
		if (this.button.ready) {
			this.button.ready = false;
			Timer.schedule(new ResetTask(this), 0.1f);
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.x -= 5;
		this.button.y += 5;
		this.button.width += 10;
		this.button.height +=10;
 		// Returning true claims the touch, so scene2d sends the matching touchUp to this listener.
 		return true;
	}
}
