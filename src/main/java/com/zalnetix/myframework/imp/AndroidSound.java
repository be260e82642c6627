/*
 * Plays one loaded sound from a shared SoundPool once, at normal rate, with the same volume on
 * both channels.
 */
package com.zalnetix.myframework.imp;

import android.media.SoundPool;

public class AndroidSound {
	public int soundId;
	public SoundPool soundPool;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
