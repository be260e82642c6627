package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalnetix.myframework.imp.AndroidInput;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as Android does (created, started, resumed, window focus) and touches its
 * render view. The host's part that Robolectric lacks, a SurfaceView holder with a Surface, is
 * the shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTestBase.SurfaceViewWithSurface.class)
public abstract class GameTestBase {

	@Implements(SurfaceView.class)
	public static class SurfaceViewWithSurface extends ShadowSurfaceView {
		private final Surface surface = new Surface(new SurfaceTexture(0));
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Surface getSurface() {
				return surface;
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	protected ActivityController<MainActivity> controller;
	protected MainActivity game;

	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		controller.windowFocusChanged(true);
		idle();
		return game;
	}

	@After
	public void stopRenderThread() {
		if (game != null && game.renderView != null && game.renderView.running)
			game.renderView.pause();
	}

	protected MyGameScreen screen() {
		return (MyGameScreen) game.screen;
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the render thread has brought about the condition. */
	protected void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			SystemClock.sleep(0);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
		}
		idle();
	}

	/** A finger down and up at (x, y) of the 720x720 frame buffer. */
	protected void tap(float x, float y) {
		AndroidInput input = (AndroidInput) game.input;
		float vx = x / input.touchHandler.scaleX, vy = y / input.touchHandler.scaleY;
		long t = SystemClock.uptimeMillis();
		game.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		game.renderView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	/** Starts the game with a tap and waits until it runs. */
	protected void start() {
		tap(360, 360);
		await(() -> screen().state == MyGameScreen.GameState.Running);
	}
}
