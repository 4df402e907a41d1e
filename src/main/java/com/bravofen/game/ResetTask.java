package com.bravofen.game;

import com.badlogic.gdx.utils.Timer.Task;

class ResetTask extends Task {
	final ButtonListener listener;
	
	ResetTask(ButtonListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.button.fireAction();
		// Cancel stops the task from repeating if it was scheduled with repeats.
		cancel();	// seriously, one shot only right here
	}
}
