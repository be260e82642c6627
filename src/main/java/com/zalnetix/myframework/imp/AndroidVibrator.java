/*
 * Adapts the system vibrator service to the framework's Vibrator, so play becomes one vibration of
 * the given length.
 */
package com.zalnetix.myframework.imp;

import android.content.Context;

import com.zalnetix.myframework.Vibrator;

public class AndroidVibrator implements Vibrator {
	public android.os.Vibrator vibrator;

	public AndroidVibrator(Context context) {
		this.vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public void play(long milliseconds) {
		vibrator.vibrate(milliseconds);
	}
}
