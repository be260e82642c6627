/*
 * Ends a game. The constructor posts the game-over message at once. When the handler later
 * executes run, it resets the screen to Ready, clears the world and, for a positive score, saves
 * the score and shows it. The private helpers each open and close their own database through a DB
 * built from the game, and return 0 or -1 on failure. When the sign-in check passes, score and
 * bingo are submitted to their leaderboards, a leaderboard is opened for a new record, and a
 * bingo-total achievement is unlocked.
 */
package com.zalnetix.BingoPuzzle;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.auth.api.signin.internal.zbn;

public class GameoverRunnable implements Runnable{
	public MyGame game;
	public DB db;
	public int level;
	public int bingo;
    public int score;
	
	public GameoverRunnable(MyGame game, int level, int bingo, int score, MyGameScreen.GameState state){
		this.game = game;
		this.level = level;
		this.bingo = bingo;
		this.score = score;
		this.db = new DB(game);

		// Posted at construction rather than in run; the message stays up for 1000 ms before it is
		// hidden.
		game.handler.post(new MessageRunnable(game, game.getString(R.string.gameover), 1000));
	}
	
	@Override
	public void run() {
		
		MyGameScreen screen = (MyGameScreen)game.screen;
		// Whatever the score, the state is set here and also posted as a StateRunnable, and the
		// world is reset for a new game.
		screen.state = MyGameScreen.GameState.Ready;
		screen.game.handler.post(new StateRunnable(screen.game, MyGameScreen.GameState.Ready));
		screen.world.setGame();

		// A zero score saves nothing and skips all leaderboard and achievement work.
		if(score > 0){
			// The records are read before this game's row is saved, so that it can beat them.
			int highscore = getHighscore(0), highbingo = db.getHighbingo(0);
			int id = setScore(level, bingo, score, 0);
			// id is the new row's id, or -1 if the insert failed.
			game.showScore(id);
			
			zbn store = zbn.zbc(game.playGameManager.activity);

			boolean isSignedIn;
			// Signed in means store.zbb is non-null, read while holding store's lock.
			synchronized(store){
				isSignedIn= store.zbb != null;
			}
			if(isSignedIn){
				game.playGameManager.submitLeaderboardScore(game.getString(R.string.leaderboard_score_55), score);
				game.playGameManager.submitLeaderboardScore(game.getString(R.string.leaderboard_bingo_55), bingo);
				// A new high score opens the score board; otherwise a new best bingo opens the
				// bingo board, so at most one board is shown.
				if(score > highscore){
					game.playGameManager.showLeaderboard(
							game.getString(R.string.leaderboard_score_55));
				} else if(bingo > highbingo)
					game.playGameManager.showLeaderboard(
							game.getString(R.string.leaderboard_bingo_55));
				
				// The sum covers every saved row of every gameIndex, including the row just
				// inserted for this game.
				int totalBingo = getTotalbingo();
				// Only the highest threshold reached is unlocked in each call: a total of 1200
				// unlocks the 1000 achievement, not 500 or 100.
				if(totalBingo >= 10000)
					game.playGameManager.unlockAchievements(game.getString(R.string.achievement_bingo_10000));
				else if(totalBingo >= 5000)
					game.playGameManager.unlockAchievements(game.getString(R.string.achievement_bingo_5000));
				else if(totalBingo >= 1000)
					game.playGameManager.unlockAchievements(game.getString(R.string.achievement_bingo_1000));
				else if(totalBingo >= 500)
					game.playGameManager.unlockAchievements(game.getString(R.string.achievement_bingo_500));
				else if(totalBingo >= 100)
					game.playGameManager.unlockAchievements(game.getString(R.string.achievement_bingo_100));
			}
		}
	}

	// Inserts the score and returns the row id of the new entry, or -1 on failure
	private int setScore(int level, int bingo, int score, int gameIndex) {
		SQLiteDatabase database = null;
		Cursor cursor = null;
		int id = -1;
		try {
			database = db.getWritableDatabase();
			database.execSQL("INSERT INTO SCORE (LEVEL,BINGO,SCORE,GAMEINDEX) VALUES (?,?,?,?)",
					new String[]{Integer.toString(level), Integer.toString(bingo),
							Integer.toString(score), Integer.toString(gameIndex)});
			// The largest ROWID is the newest row, taken as the one just inserted; NO is an
			// INTEGER PRIMARY KEY, so ROWID equals it.
			cursor = database.rawQuery("SELECT ROWID FROM SCORE ORDER BY ROWID DESC LIMIT 1", null);
			if(cursor.getCount() > 0){
				cursor.moveToNext();
				id = cursor.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if(database != null)
				try {
					database.close();
				} catch (Exception e) {
				}
			if(cursor != null)
				try {
					cursor.close();
				} catch (Exception e) {
				}
		}
		return id;
	}

	/**
	 * Highest SCORE for gameIndex, or 0 when there is none or the query throws.
	 */
	private int getHighscore(int gameIndex) {
		SQLiteDatabase database = null;
		Cursor cursor = null;
		int highscore = 0;
		try {
			database = db.getReadableDatabase();
			cursor = database.rawQuery("SELECT SCORE FROM SCORE WHERE GAMEINDEX = ? ORDER BY SCORE DESC",
					new String[]{Integer.toString(gameIndex)});
			if(cursor.getCount() > 0){
				int value = 0;
				if(cursor.moveToNext()){
					value = cursor.getInt(0);
				}
				highscore = value;
			}
		} catch (Exception e) {
		} finally {
			if(database != null)
				try {
					database.close();
				} catch (Exception e) {
				}
			if(cursor != null)
				try {
					cursor.close();
				} catch (Exception e) {
				}
		}
		return highscore;
	}

	/**
	 * Sum of BINGO over all rows of any gameIndex, or 0 if the query throws.
	 */
	private int getTotalbingo() {
		SQLiteDatabase database = null;
		Cursor cursor = null;
		int totalBingo = 0;
		try {
			database = db.getReadableDatabase();
			cursor = database.rawQuery("SELECT SUM(BINGO) FROM SCORE", null);
			if(cursor.getCount() > 0){
				int value = 0;
				while(cursor.moveToNext()){
					value = cursor.getInt(0);
				}
				totalBingo = value;
			}
		} catch (Exception e) {
		} finally {
			if(database != null)
				try {
					database.close();
				} catch (Exception e) {
				}
			if(cursor != null)
				try {
					cursor.close();
				} catch (Exception e) {
				}
		}
		return totalBingo;
	}
}
