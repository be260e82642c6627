/*
 * Static state shared across the game: images, sounds, the sound and vibration flags, the
 * vibrator, and the grid layout tables.
 */
package com.zalnetix.BingoPuzzle;

import com.zalnetix.myframework.Pixmap;
import com.zalnetix.myframework.Vibrator;
import com.zalnetix.myframework.imp.AndroidSound;

public class Assets {
	public static Pixmap background;
	public static Pixmap[][] block = new Pixmap[5][11];

	public static int blockMargin = 5;
	/**
	 * blockSize and lineCount share an index: index 2 means 7 lines of blocks sized 101.
	 */
	public static int[] blockSize = {142, 118, 101, 88, 78};
	public static int[] lineCount = {5, 6, 7, 8, 9};

	public static AndroidSound pop;
	public static AndroidSound clear;
	public static AndroidSound not;

	public static boolean soundEnabled = true;
	public static boolean vibeEnabled = true;
	public static Vibrator vibrator;
}
