/*
 * Turns the view's MotionEvents into pooled TouchEvents and appends them to touchEventsBuffer.
 * Coordinates are multiplied by scaleX and scaleY. Down and pointer-down become TOUCH_DOWN; up,
 * pointer-up and cancel become TOUCH_UP; move becomes TOUCH_DRAGGED.
 */
package com.zalnetix.myframework.imp;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.zalnetix.myframework.Input.TouchEvent;
import com.zalnetix.myframework.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's touches, under this handler's lock, for the render loop to take each frame.
 */
public class MultiTouchHandler implements OnTouchListener {
	public Pool<TouchEvent> touchEventPool;
	public List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	public List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	public float scaleX;
	public float scaleY;

	public MultiTouchHandler(View view, float scaleX, float scaleY) {
		this.touchEventPool = new Pool<TouchEvent>(new Pool.PoolObjectFactory<TouchEvent>() {
			@Override
			public TouchEvent createObject() {
				return new TouchEvent();
			}
		}, 100);
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			int type;
			// Actions matched by none of these branches, such as ACTION_OUTSIDE, are consumed
			// without recording an event.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
				type = TouchEvent.TOUCH_DOWN;
			else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL)
				type = TouchEvent.TOUCH_UP;
			else if (action == MotionEvent.ACTION_MOVE)
				type = TouchEvent.TOUCH_DRAGGED;
			else
				return true;

			// A pointer going down or up reports only itself; a move reports every pointer.
			int first = type == TouchEvent.TOUCH_DRAGGED ? 0 : event.getActionIndex();
			// For a move, every pointer from 0 to count minus 1 is recorded, so two fingers give
			// two TOUCH_DRAGGED events. A second finger lifting gives only one TOUCH_UP, for its
			// action index.
			int last = type == TouchEvent.TOUCH_DRAGGED ? event.getPointerCount() - 1 : first;
			for (int i = first; i <= last; i++) {
				// The pool may return a used event, but type, x and y are all overwritten, so no
				// stale value survives.
				TouchEvent touchEvent = touchEventPool.newObject();
				touchEvent.type = type;
				// Scaling comes before truncation to int: a view x of 100.6 with scaleX 0.5 gives
				// 50.
				touchEvent.x = (int) (event.getX(i) * scaleX);
				touchEvent.y = (int) (event.getY(i) * scaleY);
				touchEventsBuffer.add(touchEvent);
			}
			// Returning true consumes the gesture, which keeps its later moves and ups coming to
			// this listener.
			return true;
		}
	}
}
