/*
 * Loads sound effects from the app's assets into one shared SoundPool that plays at most 20
 * streams at once. It also sends the activity's volume keys to the music stream.
 */
package com.zalnetix.myframework.imp;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class AndroidAudio {
	public AssetManager assets;
	public SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public AndroidSound newSound(String fileName) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			// A missing or unreadable asset fails here, at load time, as an unchecked exception
			// rather than a null sound.
			throw new RuntimeException("Couldn't load sound '" + fileName + "'");
		}
	}
}
