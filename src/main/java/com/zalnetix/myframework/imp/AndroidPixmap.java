package com.zalnetix.myframework.imp;

import android.graphics.Bitmap;

import com.zalnetix.myframework.Graphics.PixmapFormat;
import com.zalnetix.myframework.Pixmap;

public class AndroidPixmap implements Pixmap {
	public Bitmap bitmap;
	public PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
}
