package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalnetix.myframework.imp.AndroidInput;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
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
		return launch(new Intent());
	}

	protected MainActivity launch(Intent intent) {
		stopRenderThread();
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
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

	/** Clicks the button bar's button at index (pause, score, options, how to play, share, exit). */
	protected void press(int index) {
		((ViewGroup) game.findViewById(R.id.bottom)).getChildAt(index).performClick();
		idle();
	}

	protected AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected void click(int dialogButton) {
		dialog().getButton(dialogButton).performClick();
		idle();
	}

	/** Signs in as the sign-in screen's result would. */
	protected void signIn() {
		((ViewGroup) game.findViewById(R.id.sign)).getChildAt(0).performClick();
		Intent data = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount());
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
		idle();
	}

	/** Fills the board with colours 1 and 2 in a pattern that completes no line. */
	protected static void fill(World w) {
		int n = Assets.lineCount[w.lineIndex], s = Assets.blockSize[w.lineIndex];
		w.blocks = new Block[n][n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				w.blocks[i][j] = new Block(i * s + Assets.blockMargin, j * s + Assets.blockMargin, s, s, 1 + (i / 2 + j) % 2);
	}

	/** Last column of colour c with its last cell empty; moving the returned block there makes a line. */
	protected static Block columnReady(World w, int c) {
		fill(w);
		int n = w.blocks.length;
		for (int j = 0; j < n - 1; j++)
			w.blocks[n - 1][j].number = c;
		w.blocks[n - 1][n - 1].number = 10;
		w.blocks[n - 2][n - 1].number = c;
		return w.blocks[n - 2][n - 1];
	}

	/** Starts the game with a tap and waits until it runs with both panels hidden. */
	protected void start() {
		tap(360, 360);
		await(() -> screen().state == MyGameScreen.GameState.Running
				&& game.ready.getVisibility() == View.GONE && game.pause.getVisibility() == View.GONE);
	}
}
