/*
 * Holds a decoded bitmap in a public field so AndroidGraphics can swap in a scaled copy after
 * decoding.
 */
package com.zalnetix.myframework.imp;

import android.graphics.Bitmap;

import com.zalnetix.myframework.Pixmap;

public class AndroidPixmap implements Pixmap {
	public Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
}
