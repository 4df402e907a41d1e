package com.bravofen.sexypuzzle;

import android.os.Message;

/**
 * The host that the game sends its messages to.
 */
public interface MessageTarget {
	public void postEmptyMessage(int what);
	/**
	 * Unlike postEmptyMessage, this carries arguments, such as the level in arg1 for 1011.
	 */
	public void send(Message msg);
}
