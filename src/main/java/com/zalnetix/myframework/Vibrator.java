/*
 * Vibrates the device for the given number of milliseconds.
 */
package com.zalnetix.myframework;

public interface Vibrator {
	public void play(long milliseconds);
}
