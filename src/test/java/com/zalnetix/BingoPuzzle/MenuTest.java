/*
 * Presses the button bar's buttons by index and checks each dialog or action. This covers the
 * score list and its empty view, and options stored as settings and read back at the next launch.
 * It also covers the eight-picture guide, the share chooser, and the exit flow that shows an
 * interstitial before asking to leave.
 */
package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;

/** The button bar's dialogs and actions. */
public class MenuTest extends GameTestBase {

	@Test
	public void scoreListShowsSavedScoresHighestFirstOrTheEmptyView() {
		launch();
		// Index 1 is the score button. With no saved rows, the empty view shows and the positive
		// button offers the leaderboards.
		press(1);
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.empty).getVisibility());
		assertEquals(game.getString(R.string.leaderboards), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// Both rows belong to game 0, so both are listed, 1500 before 900, and the empty view
		// hides.
		game.db.getWritableDatabase().execSQL("INSERT INTO SCORE (LEVEL,BINGO,SCORE,GAMEINDEX) VALUES (2,5,900,0),(3,8,1500,0)");
		press(1);
		ListView list = dialog().findViewById(R.id.scoreList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(1500, ((Score) list.getAdapter().getItem(0)).score);
		assertEquals(View.GONE, dialog().findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void optionsAreStoredEachInItsOwnSettingAndReadAtTheNextLaunch() {
		launch();
		press(2);
		CheckBox sound = dialog().findViewById(R.id.sound);
		CheckBox vibration = dialog().findViewById(R.id.vibration);
		// Sound starts checked because a new database has both settings on.
		assertTrue(sound.isChecked());
		vibration.setChecked(false);
		// The positive button applies the choice to Assets at once.
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(Assets.vibeEnabled);

		// The relaunch reads the stored settings, so sound stays on and vibration off.
		launch();
		assertTrue(Assets.soundEnabled);
		assertFalse(Assets.vibeEnabled);
	}

	@Test
	public void howToPlayFlipsEightPictures() {
		launch();
		press(3);
		ViewFlipper flipper = dialog().findViewById(R.id.slidImage);
		assertEquals(8, flipper.getChildCount());
		// Auto start makes the pictures flip without the player touching them.
		assertTrue(flipper.isAutoStart());
	}

	@Test
	public void shareSendsTheStoreLink() {
		launch();
		// Index 4 wraps an ACTION_SEND text in a chooser.
		press(4);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the end of the text is checked: the store link ending in the app's package id.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.zalnetix.BingoPuzzle"));
		assertEquals(game.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void exitShowsTheInterstitialThenTheExitDialog() {
		launch();
		// Index 5 shows the interstitial, which uses up the loaded ad and leaves it null, then
		// opens the exit dialog with the half-screen ad view attached.
		press(5);
		assertNull(game.mInterstitialAd);
		assertNotNull(game.halfAdView.getParent());
		assertEquals(game.getString(R.string.exit), ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		// Declining keeps the activity open and loads a new interstitial for the next exit.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(game.mInterstitialAd);
		assertFalse(game.isFinishing());

		press(5);
		// Confirming finishes the activity.
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}
}
