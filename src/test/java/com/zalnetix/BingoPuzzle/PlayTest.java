/*
 * Plays real moves through the render thread: taps pass through the touch handler, and the test
 * waits with await for the UI that the thread posts. It covers starting a game, clearing a line
 * with and without the bonus colour, and levelling up. It also covers the clock running out, with
 * the score saved and reported when signed in, leaderboards opened only for a beaten record, games
 * without points, and pausing.
 */
package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.zalnetix.myframework.imp.AndroidSound;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Playing on the board: the render thread takes the touches. */
public class PlayTest extends GameTestBase {

	/** The clock does not tick while a test arranges and plays a move. */
	private World stoppedClock() {
		World w = screen().world;
		// A start time a minute ahead keeps the elapsed time below zero for the whole test.
		w.startTime = System.nanoTime() + 60_000_000_000L;
		return w;
	}

	@Test
	public void touchStartsTheGameAndTheClock() {
		launch();
		// Taken before the tap, so the game's recorded start time can be checked to come after it.
		long before = System.nanoTime();
		start();
		idle();
		assertTrue(screen().world.start);
		assertTrue(screen().world.startTime >= before);
		assertEquals(View.GONE, game.ready.getVisibility());
		assertEquals(View.VISIBLE, game.message.getVisibility());
		assertEquals(game.getString(R.string.game_start), game.message.getText().toString());
	}

	@Test
	public void slidingABlockIntoTheEmptyCellClearsALineAndTheBonusPays() {
		launch();
		start();
		World w = stoppedClock();
		int[] notPlayed = {0};
		// Replaces Assets.not with a counter so the test can wait for it to play.
		Assets.not = new AndroidSound(null, 0) {
			@Override
			public void play(float volume) {
				notPlayed[0]++;
			}
		};
		Assets.soundEnabled = true;
		Assets.vibeEnabled = true;
		Block moved = columnReady(w, 0);
		// blocks[0][0] is far from the empty cell in the last corner, so this tap moves nothing;
		// it plays Assets.not once and vibrates for 30 ms.
		tap(w.blocks[0][0].bounds.centerX, w.blocks[0][0].bounds.centerY);
		await(() -> notPlayed[0] == 1);
		assertEquals(30, shadowOf((android.os.Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// Bonus colour 0 matches the ready column's colour, and a clock of 100 makes the added
		// seconds visible.
		w.bonusBlock = 0;
		w.time = 100;
		// The block beside the empty cell slides into it and completes the last column in colour
		// 0.
		tap(moved.bounds.centerX, moved.bounds.centerY);
		// ScoreRunnable is the last thing a cleared line posts.
		await(() -> "500".equals(game.score.getText().toString()));
		// The cell the block left is now the empty cell, number 10.
		assertEquals(10, moved.number);
		// With the bonus colour matching, the line pays 500, the clock gains 10 seconds (100 to
		// 110), and the new bonus colour is not 0.
		assertEquals(500, w.score);
		assertEquals(110, w.time);
		assertNotEquals(0, w.bonusBlock);
		// The line overlay exists at first and is removed once its display time has passed.
		assertFalse(w.line.isEmpty());
		assertEquals("BINGO 1", game.bingo.getText().toString());
		assertNotNull(game.bonus.getDrawable());
		await(() -> w.line.isEmpty());
	}

	@Test
	public void levelUpAddsAColourAndGrowsTheBoard() {
		launch();
		start();
		World w = stoppedClock();
		// Level 5 with four colours and one bingo to go makes this line the one that levels up.
		w.level = 5;
		w.colorCount = 4;
		w.nextBingo = 1;
		w.bonusBlock = 1;
		w.time = 50;
		// Bonus colour 1 differs from the column's colour 0.
		Block moved = columnReady(w, 0);
		tap(moved.bounds.centerX, moved.bounds.centerY);
		// LevelRunnable is posted once the board has grown.
		await(() -> "LEVEL 6".equals(game.level.getText().toString()));
		// Level 6 adds a fifth colour and moves to the second board size, 6 by 6.
		assertEquals(5, w.colorCount);
		assertEquals(1, w.lineIndex);
		assertEquals(6, w.blocks.length);
		// The clock reads 120 after the level-up, from 50 before.
		assertEquals(120, w.time);
		// The line gives 250 here, where the bonus colour differs, against 500 in the previous
		// test, where it matched; the other 6000 comes with the level-up.
		assertEquals(250 + 6000, w.score);
		assertEquals(15, w.nextBingo);
		// The speed interval in nanoseconds is 1.2 s minus 6 × 30 ms, which is 1.02 s.
		assertEquals(1200000000L - 6 * 30000000L, w.speedTime);
		assertEquals(game.getString(R.string.level_up), game.message.getText().toString());
		// bColor[4], the fifth colour, is now shown, while the sixth stays invisible.
		assertEquals(View.VISIBLE, game.bColor[4].getVisibility());
		assertEquals(View.INVISIBLE, game.bColor[5].getVisibility());
	}

	@Test
	public void clockRunsOutSavesTheScoreAndReportsItWhenSignedIn() {
		launch();
		// Signing in first lets the game-over step report to the leaderboards and achievements.
		signIn();
		// These clients keep what they were sent, in bestScores and unlocked, for the checks
		// below.
		LeaderboardsClient leaderboards = game.playGameManager.mLeaderboardsClient;
		AchievementsClient achievements = game.playGameManager.mAchievementsClient;
		start();
		World w = screen().world;
		w.totalBingo = 100;
		w.score = 1000;
		// With one second left and a start time of zero, the elapsed time far exceeds the clock,
		// so it runs out on the next update.
		w.time = 1;
		w.startTime = 0;
		await(() -> screen().state == MyGameScreen.GameState.Ready && !w.start);
		// The finished game resets the clock to 120 and shows the ready panel again.
		assertEquals(120, w.time);
		assertEquals(View.VISIBLE, game.ready.getVisibility());
		// The expected total is 1000 + 100 × 50 × 5 = 26000.
		int total = 1000 + 100 * 50 * 5;
		Score saved = game.db.getScore(0).get(0);
		assertEquals(total, saved.score);
		assertEquals(100, saved.bingo);
		// The game-over dialog's score list has this game's score as its only row, drawn in red.
		ListView list = dialog().findViewById(R.id.scoreList);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(Color.RED, ((TextView) row.findViewById(R.id.score)).getCurrentTextColor());
		// Both leaderboards for this board got their values, and the 100-bingo achievement was
		// unlocked.
		assertEquals(total, (long) leaderboards.bestScores.get(game.getString(R.string.leaderboard_score_55)));
		assertEquals(100, (long) leaderboards.bestScores.get(game.getString(R.string.leaderboard_bingo_55)));
		assertTrue(achievements.unlocked.contains(game.getString(R.string.achievement_bingo_100)));
		// The next game's bonus image is already shown.
		assertSame(Assets.block[0][w.bonusBlock].getBitmap(), ((BitmapDrawable) game.bonus.getDrawable()).getBitmap());
	}

	@Test
	public void onlyABeatenRecordOpensItsLeaderboard() {
		launch();
		signIn();
		// The saved records are a best score of 2000 and a best bingo of 20.
		game.db.getWritableDatabase().execSQL("INSERT INTO SCORE (LEVEL,BINGO,SCORE,GAMEINDEX) VALUES (3,5,2000,0),(2,20,500,0)");
		// Each pair is {score, bingo}: 1000/10 beats neither record, 3000/1 beats the score, and
		// 100/50 beats the bingo count.
		int[][] games = {{1000, 10}, {3000, 1}, {100, 50}};
		String[] shown = new String[games.length];
		for (int k = 0; k < games.length; k++) {
			// Runs the game-over step on the test thread, passing games[k][1] before games[k][0].
			new GameoverRunnable(game, 1, games[k][1], games[k][0], null).run();
			idle();
			ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
			// Null when no leaderboard activity was started after that game.
			shown[k] = next == null ? null : next.intent.getStringExtra("leaderboardId");
		}
		assertArrayEquals(new String[]{null, game.getString(R.string.leaderboard_score_55),
				game.getString(R.string.leaderboard_bingo_55)}, shown);
	}

	@Test
	public void aPointlessGameSavesNothingAndWaitsInReady() {
		launch();
		start();
		World w = screen().world;
		// The clock runs out with no points scored, yet the game still returns to Ready with 120
		// seconds and saves no row.
		w.time = 1;
		w.startTime = 0;
		await(() -> screen().state == MyGameScreen.GameState.Ready && !w.start);
		assertEquals(120, w.time);
		assertTrue(game.db.getScore(0).isEmpty());
	}

	@Test
	public void pauseButtonPausesAndATouchResumesWithoutCountingThePause() throws InterruptedException {
		launch();
		start();
		World w = screen().world;
		// Index 0 is the pause button, which shows the pause panel.
		press(0);
		assertEquals(MyGameScreen.GameState.Paused, screen().state);
		assertEquals(View.VISIBLE, game.pause.getVisibility());
		// The start time as it was before the pause.
		long startTime = w.startTime;
		Thread.sleep(200);
		// start taps to resume and waits for Running with both panels hidden.
		start();
		// The start time moved forward by at least the 200 ms spent paused, so that time is not
		// counted as play.
		assertTrue(w.startTime - startTime >= 200_000_000L);
		assertEquals(View.GONE, game.pause.getVisibility());
	}
}
