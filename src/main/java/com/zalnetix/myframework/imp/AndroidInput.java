package com.zalnetix.myframework.imp;

import android.content.Context;
import android.view.View;

import com.zalnetix.myframework.Input;

/**
 * Touches on the view are scaled into frame-buffer coordinates by scaleX and scaleY.
 */
public class AndroidInput implements Input {
	public MultiTouchHandler touchHandler;
	public KeyboardHandler keyHandler;

	public AndroidInput(Context context, View view, float scaleX, float scaleY) {
		this.touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
		this.keyHandler = new KeyboardHandler(view);
	}
}
