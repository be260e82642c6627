/*
 * Wraps a Canvas bound to the frame-buffer bitmap and one shared Paint. It decodes asset images
 * into pixmaps in the requested pixel format and can rescale them to a fixed size.
 */
package com.zalnetix.myframework.imp;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalnetix.myframework.Graphics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer; pixmaps are decoded from the assets.
 */
public class AndroidGraphics implements Graphics {
	public AssetManager assets;
	public Canvas canvas;
	public Paint paint;

	public AndroidGraphics(Context context, Bitmap frameBuffer) {
		this.assets = context.getAssets();
		this.canvas = new Canvas(frameBuffer);
		this.paint = new Paint();
	}

	public AndroidPixmap newPixmap(String fileName, PixmapFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Every format other than RGB565 decodes as ARGB_4444, so each of the enum's two values
		// maps to its own config.
		options.inPreferredConfig = format == PixmapFormat.RGB565 ? Config.RGB_565 : Config.ARGB_4444;

		// Declared outside the try so the finally block can close the stream on every path,
		// including a failed decode.
		InputStream in = null;
		try {
			in = assets.open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null instead of throwing on undecodable data, so this check
			// raises the same error as an I/O failure.
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			return new AndroidPixmap(bitmap);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		} finally {
			// A failure to close is ignored because the bitmap, if any, has already been decoded.
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
	}

	public AndroidPixmap newPixmap(String fileName, PixmapFormat format, int width, int height) {
		AndroidPixmap pixmap = newPixmap(fileName, format);
		// The scaled copy replaces the decoded bitmap inside the same pixmap; filtering is on, so
		// the result is smoothed.
		pixmap.bitmap = Bitmap.createScaledBitmap(pixmap.bitmap, width, height, true);
		return pixmap;
	}
}
