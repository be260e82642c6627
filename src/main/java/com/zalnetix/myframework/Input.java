/*
 * Mutable key and touch event records that are reused through pools; type holds one of its class's
 * constants, and keyCode or x and y hold the data.
 */
package com.zalnetix.myframework;

public interface Input {
	public static class KeyEvent {
		public static final int KEY_DOWN = 0;
		public static final int KEY_UP = 1;

		public int type;
		public int keyCode;
	}

	/**
	 * x and y are in frame-buffer coordinates.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
	}
}
