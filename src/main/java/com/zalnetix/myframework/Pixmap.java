/*
 * Gives access to the Android bitmap behind a loaded image.
 */
package com.zalnetix.myframework;

import android.graphics.Bitmap;

public interface Pixmap {
	public Bitmap getBitmap();
}
