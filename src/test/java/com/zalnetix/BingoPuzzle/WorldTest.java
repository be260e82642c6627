/*
 * Plays World's rules directly on a world of a freshly built MainActivity, with no screen drawing.
 * Most tests fill the board, set block numbers to 0 to build lines of one value, then call a line
 * check or blockMove and assert the counts, score, time and level that follow. The last test
 * drives MyGameScreen to check that pausing shifts the world's start time.
 */
package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** World's rules, played straight on a world of a created game. */
public class WorldTest extends GameTestBase {
	private World w;

	@Before
	public void newWorld() {
		// Sound and vibration are static flags on Assets, so turning them off here also holds for
		// later tests in this run.
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
		Assets.soundEnabled = false;
		Assets.vibeEnabled = false;
		w = new World(game);
		// A fixed seed keeps refills from completing further lines by chance.
		w.random = new Random(1);
		// line holds the lines found so far; clearing it lets line.size() count only the lines of
		// this test.
		w.line.clear();
	}

	@Test
	public void eachRowColumnAndDiagonalIsFoundAndRefilled() {
		fill(w);
		for (int k = 0; k < 5; k++) w.blocks[2][k].number = 0;
		// blocks is indexed [column][row], so fixing the first index at 2 makes column 2; -1 marks
		// columns without a line.
		assertArrayEquals(new Integer[]{-1, -1, 0, -1, -1}, w.verticalLineChecked());
		assertEquals(1, w.line.size());

		fill(w);
		for (int k = 0; k < 5; k++) w.blocks[k][3].number = 0;
		// Fixing the second index at 3 makes row 3, so index 3 of the horizontal result is set.
		assertArrayEquals(new Integer[]{-1, -1, -1, 0, -1}, w.horizontalLineChecked());

		fill(w);
		for (int k = 0; k < 5; k++) w.blocks[k][k].number = 0;
		assertArrayEquals(new Integer[]{0, -1}, w.diagonalLineChecked());

		fill(w);
		for (int k = 0; k < 5; k++) w.blocks[4 - k][k].number = 0;
		// The main diagonal is entry 0 and the anti-diagonal blocks[4-k][k] is entry 1.
		assertArrayEquals(new Integer[]{-1, 0}, w.diagonalLineChecked());
		// A found line is refilled, and every new number is below colorCount.
		for (int k = 0; k < 5; k++) assertTrue(w.blocks[4 - k][k].number < w.colorCount);
	}

	@Test
	public void twoLinesAtOncePayDoubleAndTimeIsCapped() {
		fill(w);
		for (int k = 0; k < 5; k++) {
			w.blocks[k][k].number = 0;
			w.blocks[4 - k][k].number = 0;
		}
		// The centre is shared by both diagonals; 10 breaks them until the move from [2][1] puts a
		// 0 there and completes both at once.
		w.blocks[2][2].number = 10;
		w.blocks[2][1].number = 0;
		w.bonusBlock = 1;
		// At 110, the time a bingo adds goes past the cap, so the expected 120 shows the cap.
		w.time = 110;
		w.blockMove(2, 1, 2, 2);
		assertEquals(2, w.totalBingo);
		assertEquals(8, w.nextBingo);
		// Following the test's name, two lines at once pay double: 2 × 250 counted twice gives
		// 1000.
		assertEquals(2 * 250 + 2 * 250, w.score);
		assertEquals(120, w.time);
		assertEquals(1, w.bonusBlock);
	}

	@Test
	public void aColumnAndADiagonalCrossingAtTheMovedBlockBothCount() {
		columnReady(w, 0);
		for (int k = 0; k < 4; k++) w.blocks[k][k].number = 0;
		// The block moves onto [4][4], which ends the main diagonal, so one move counts two lines.
		w.blockMove(3, 4, 4, 4);
		assertEquals(2, w.totalBingo);
		assertEquals(2, w.line.size());
	}

	@Test
	public void levelEighteenKeepsTheLargestBoard() {
		w.level = 17;
		w.colorCount = 8;
		// The board is already 9 by 9 here, and the level-up to 18 raises colorCount to 9 while
		// blocks.length stays 9.
		w.lineIndex = 4;
		w.nextBingo = 1;
		w.bonusBlock = 1;
		w.speedTime = 300000000L;
		columnReady(w, 0);
		w.blockMove(7, 8, 8, 8);
		assertEquals(18, w.level);
		assertEquals(9, w.colorCount);
		assertEquals(4, w.lineIndex);
		assertEquals(9, w.blocks.length);
		assertEquals(450 + 18000, w.score);
		assertEquals(27, w.nextBingo);
		// The level-up shortens speedTime by 50,000,000, from 300,000,000 to 250,000,000.
		assertEquals(250000000L, w.speedTime);
	}

	@Test
	public void onlyAStartedRunningGamePausesAndThePauseShiftsTheClock() throws InterruptedException {
		MyGameScreen screen = new MyGameScreen(game);
		// In Ready, before any touch, pause leaves the state alone.
		screen.pause();
		assertEquals(MyGameScreen.GameState.Ready, screen.state);
		screen.touch();
		assertTrue(screen.world.start);
		long startTime = screen.world.startTime;
		screen.pause();
		assertEquals(MyGameScreen.GameState.Paused, screen.state);
		Thread.sleep(100);
		screen.touch();
		assertEquals(MyGameScreen.GameState.Running, screen.state);
		// startTime is in nanoseconds, so at least 100,000,000 matches the 100 ms spent paused;
		// elapsed play time leaves out the pause.
		assertTrue(screen.world.startTime - startTime >= 100_000_000L);
	}
}
