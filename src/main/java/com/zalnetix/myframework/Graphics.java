/*
 * Declares the two pixel formats that pixmaps can be decoded into.
 */
package com.zalnetix.myframework;

public interface Graphics {
	public static enum PixmapFormat {
		ARGB4444, RGB565
	}
}
