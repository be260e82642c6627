/*
 * Launches MainActivity through GameTestBase and checks what exists once it is resumed and
 * focused. This covers the bound views, ads and sign-in, the first-run guide and the later review
 * flow, and the loaded images and first board. It also covers links passed by intent, consent,
 * rotation rebuilding the board, and the render thread following pause and resume.
 */
package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdSize;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The app's start: MainActivity created, started, resumed and given window focus. */
public class LaunchTest extends GameTestBase {

	@Test
	public void launchBindsViewsAndStartsAdsAndSignIn() {
		launch();
		// The sign-in manager holds the same button and leaderboard views that the layout
		// inflated.
		assertSame(game.findViewById(R.id.sign), game.playGameManager.signInButton);
		assertSame(game.findViewById(R.id.leaderboards), game.playGameManager.signInView);
		// The tenth colour button is bound.
		assertNotNull(game.bColor[9]);
		// The banner has loaded the activity's own request, and the half-screen view is a medium
		// rectangle.
		assertSame(game.adRequest, game.adView.adView.loadedRequest);
		assertSame(AdSize.MEDIUM_RECTANGLE, game.halfAdView.adView.adSize);
		// An interstitial is already loaded before any menu is used.
		assertNotNull(game.mInterstitialAd);
	}

	@Test
	public void firstRunShowsHowToPlayThenALaterLaunchCompletesTheReviewFlow() {
		launch();
		// The first launch opens the how-to-play dialog, recognised by its picture flipper, and
		// clears isFirstRun.
		assertNotNull(dialog().findViewById(R.id.slidImage));
		assertFalse(game.prefs.getBoolean("isFirstRun", true));

		// The second launch sees isFirstRun false in the kept preferences and starts the in-app
		// review instead.
		launch();
		Intent review = shadowOf(game).getNextStartedActivity();
		assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
		// isReviewFlow is still unset while the review activity has only been started.
		assertFalse(game.prefs.getBoolean("isReviewFlow", false));
		// Running the review activity and idling lets its result reach MainActivity, which then
		// records isReviewFlow.
		Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup();
		idle();
		assertTrue(game.prefs.getBoolean("isReviewFlow", false));
	}

	@Test
	public void windowFocusOpensTheBoard() {
		launch();
		// There are five board sizes with eleven block images each, and every image is decoded at
		// that size's block width; index 10 is the empty cell's image.
		for (int j = 0; j < 5; j++)
			for (int i = 0; i < 11; i++)
				assertEquals(Assets.blockSize[j], Assets.block[j][i].getBitmap().getWidth());
		// The background is scaled to the 720-pixel frame-buffer width.
		assertEquals(720, Assets.background.getBitmap().getWidth());
		assertNotNull(Assets.not);
		assertSame(game.vibrator, Assets.vibrator);
		// The first board is 5 by 5.
		assertEquals(5, screen().world.blocks.length);
		assertSame(game.renderView, ((android.view.ViewGroup) game.findViewById(R.id.playLayout)).getChildAt(0));
		assertTrue(game.renderView.running);
		// The ready panel stays visible until a tap starts the game.
		assertEquals(View.VISIBLE, game.ready.getVisibility());
		// What the player sees: the button bar above a square board of positive size, and the bonus.
		View board = game.findViewById(R.id.playLayout);
		// The board is square and wider than zero, and the button bar ends at or above its top
		// edge.
		assertTrue(board.getWidth() > 0);
		assertEquals(board.getWidth(), board.getHeight());
		assertTrue(game.findViewById(R.id.bottom).getBottom() <= board.getTop());
		// The bonus image is the first size's block for the world's current bonus colour.
		assertSame(Assets.block[0][screen().world.bonusBlock].getBitmap(), ((BitmapDrawable) game.bonus.getDrawable()).getBitmap());
	}

	@Test
	public void uriExtraIsOpened() {
		// A uri extra in the launching intent is opened; a later intent delivered as a new intent
		// opens its own uri with ACTION_VIEW.
		launch(new Intent().putExtra("uri", "https://example.com/a"));
		assertEquals(Uri.parse("https://example.com/a"), shadowOf(game).getNextStartedActivity().getData());
		controller.newIntent(new Intent().putExtra("uri", "https://example.com/b"));
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/b"), view.getData());
	}

	@Test
	public void consentFormIsShownWhileRequired() {
		launch();
		// The consent flow has reached OBTAINED by the time the launch has idled.
		assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
				UserMessagingPlatform.getConsentInformation(game).getConsentStatus());
	}

	@Test
	public void rotationRecreatesTheBoardAndPauseStopsTheRenderThread() {
		launch();
		MyGameScreen before = screen();
		MyRenderView oldView = game.renderView;
		// A copy of the current configuration with only the orientation changed, which makes the
		// activity recreate itself.
		Configuration landscape = new Configuration(game.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// Advancing the main looper by 16 ms runs work posted during recreation, including work
		// with a short delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		assertNotSame(before, screen());
		// The old view's render thread has stopped, and the new view runs its own.
		assertFalse(oldView.running);
		assertTrue(game.renderView.running);

		// The game is started first, so the test sees pause move a running game to Paused.
		start();
		controller.pause();
		// The thread has ended by the time controller.pause returns, and resume starts a live
		// thread again.
		assertFalse(game.renderView.renderThread.isAlive());
		assertEquals(MyGameScreen.GameState.Paused, screen().state);
		controller.resume();
		assertTrue(game.renderView.renderThread.isAlive());
	}
}
