/*
 * Drives MainActivity under Robolectric through its sign-in and leaderboards buttons, then checks
 * the outcome in the stubbed Play services state: the account in the zbn store, the best scores
 * the LeaderboardsClient keeps, and the activities started for a result. The zbn store lives for
 * one application, so a second launch() in the same test finds the account left by the first.
 * Request code 9001 is the sign-in screen and 9004 a shown leaderboard.
 */
package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in and the Play Games leaderboards. */
public class SignInTest extends GameTestBase {

	/**
	 * The click goes to the first child of the leaderboards container, not to the container.
	 */
	private void pressLeaderboards() {
		((ViewGroup) game.findViewById(R.id.leaderboards)).getChildAt(0).performClick();
		idle();
	}

	@Test
	public void signInResultConnectsOrDisconnectsAndResumeSignsInSilently() {
		launch();
		assertEquals(View.VISIBLE, game.playGameManager.signInButton.getVisibility());
		((ViewGroup) game.findViewById(R.id.sign)).getChildAt(0).performClick();
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(9001, request.requestCode);
		// An empty Intent has no account extra, so the stubbed GoogleSignIn reports failure and
		// zbn keeps a null account.
		shadowOf(game).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
		idle();
		assertNull(zbn.zbc(game).zbb);
		assertEquals(View.VISIBLE, game.playGameManager.signInButton.getVisibility());

		signIn();
		assertNotNull(zbn.zbc(game).zbb);
		assertEquals(View.GONE, game.playGameManager.signInButton.getVisibility());
		assertEquals(View.VISIBLE, game.playGameManager.signInView.getVisibility());

		// The same application keeps the zbn account, so the new activity signs in silently and
		// makes its clients.
		launch();
		assertEquals(View.VISIBLE, game.playGameManager.signInView.getVisibility());
		assertNotNull(game.playGameManager.mLeaderboardsClient);
	}

	@Test
	public void leaderboardsSubmitTheStoredBingoAndOpenWhenSignedIn() {
		launch();
		pressLeaderboards();
		// While signed out, the leaderboards button asks for sign-in (9001) instead of showing a
		// board.
		assertEquals(9001, shadowOf(game).getNextStartedActivityForResult().requestCode);

		// The stored row has BINGO 7 and SCORE 900; the test expects the 7 to reach the board.
		game.db.getWritableDatabase().execSQL("INSERT INTO SCORE (LEVEL,BINGO,SCORE,GAMEINDEX) VALUES (2,7,900,0)");
		signIn();
		pressLeaderboards();
		String id = game.getString(R.string.leaderboard_bingo_55);
		// bestScores keeps the highest value per id, so 7 also shows nothing larger was submitted.
		assertEquals(7, (long) game.playGameManager.mLeaderboardsClient.bestScores.get(id));
		ShadowActivity.IntentForResult shown = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(9004, shown.requestCode);
		assertEquals(LeaderboardsClient.ACTION_VIEW_LEADERBOARD, shown.intent.getAction());
		assertEquals(id, shown.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void signedOutReportsKeepNothingAndShowTheSignInButton() {
		launch();
		PlayGameManager manager = game.playGameManager;
		// Each signed-out call must show the button again, so it is hidden first to prove that
		// each call does so.
		manager.signInButton.setVisibility(View.GONE);
		manager.submitLeaderboardScore("board", 10);
		assertEquals(View.VISIBLE, manager.signInButton.getVisibility());
		manager.signInButton.setVisibility(View.GONE);
		manager.unlockAchievements("achievement");
		assertEquals(View.VISIBLE, manager.signInButton.getVisibility());
		// A failed report leaves the signed-in view hidden.
		assertEquals(View.GONE, manager.signInView.getVisibility());
	}
}
