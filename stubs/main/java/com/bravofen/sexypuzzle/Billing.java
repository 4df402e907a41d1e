package com.bravofen.sexypuzzle;

/**
 * Stand-in for the store's billing service, which can't be had here: it always answers unpaid,
 * unless a test's own call sets the flag.
 */
public class Billing {
	private static boolean paid = false;

	public static boolean isPaid() {
		return paid;
	}

	/** Only tests call this. */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}
}
