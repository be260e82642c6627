/*
 * Captures the view's key presses. The constructor registers itself as the view's key listener and
 * makes the view focusable in touch mode and focused, since key events reach only the focused
 * view. onKey records each press or release as a pooled KeyEvent in keyEventsBuffer.
 */
package com.zalnetix.myframework.imp;

import android.view.View;
import android.view.View.OnKeyListener;

import com.zalnetix.myframework.Input.KeyEvent;
import com.zalnetix.myframework.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's key events, under this handler's lock, for the render loop to take each
 * frame.
 */
public class KeyboardHandler implements OnKeyListener {
	public Pool<KeyEvent> keyEventPool;
	public List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
	public List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public KeyboardHandler(View view) {
		this.keyEventPool = new Pool<KeyEvent>(new Pool.PoolObjectFactory<KeyEvent>() {
			@Override
			public KeyEvent createObject() {
				return new KeyEvent();
			}
		}, 100);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// ACTION_MULTIPLE packs repeated or character events into one object; it is left
		// unrecorded and passed on.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
			return false;

		synchronized (this) {
			KeyEvent keyEvent = keyEventPool.newObject();
			keyEvent.keyCode = keyCode;
			// Any action other than ACTION_DOWN is ACTION_UP here, because ACTION_MULTIPLE was
			// turned away above.
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN
					? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
			keyEventsBuffer.add(keyEvent);
		}
		// Returning false leaves the key unconsumed, so the view and activity still handle it as
		// usual.
		return false;
	}
}
