/*
 * Checks the database helper DB under Robolectric. Opening a version 1 file must leave an empty
 * SCORE table that accepts a GAMEINDEX column, while the SETTING row survives. getScore must
 * return only one game's rows, highest score first. Sound and vibration must each be stored in
 * their own column.
 */
package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Reads the single SETTING row as {ISSOUND, ISVIBE}; moveToFirst assumes that row exists.
	 */
	private int[] settings(DB db) {
		try (Cursor c = db.getReadableDatabase().rawQuery("SELECT ISSOUND, ISVIBE FROM SETTING", null)) {
			c.moveToFirst();
			return new int[]{c.getInt(0), c.getInt(1)};
		}
	}

	@Test
	public void upgradeFromVersion1DropsScoresAndAddsGameIndex() {
		// Writes a version 1 database by hand under the file name DB opens, so constructing DB
		// afterwards runs its upgrade on it.
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bingopuzzle.db"), null);
		v1.execSQL("CREATE TABLE SCORE (NO INTEGER PRIMARY KEY AUTOINCREMENT, LEVEL INTEGER NOT NULL, SCORE INTEGER NOT NULL, BINGO INTEGER NOT NULL)");
		v1.execSQL("CREATE TABLE SETTING (ISSOUND INTEGER DEFAULT 1, ISVIBE INTEGER DEFAULT 1)");
		v1.execSQL("INSERT INTO SETTING VALUES (0,1)");
		v1.execSQL("INSERT INTO SCORE (LEVEL,SCORE,BINGO) VALUES (1,500,2)");
		v1.setVersion(1);
		v1.close();

		DB db = new DB(context);
		// The old row scoring 500 is gone after the upgrade.
		assertTrue(db.getScore(0).isEmpty());
		// This insert would fail if the upgrade had not added the GAMEINDEX column.
		db.getWritableDatabase().execSQL("INSERT INTO SCORE (LEVEL,BINGO,SCORE,GAMEINDEX) VALUES (2,3,700,0)");
		assertEquals(700, db.getScore(0).get(0).score);
		// The settings row written as (0, 1) is kept through the upgrade.
		assertArrayEquals(new int[]{0, 1}, settings(db));
	}

	@Test
	public void scoresOfOneGameHighestFirstAndSettingsApart() {
		DB db = new DB(context);
		// Two rows are for game 0 and one is for game 1, so getScore(0) returns 1200 then 300.
		// rowId 3 is the third row inserted.
		db.getWritableDatabase().execSQL("INSERT INTO SCORE (LEVEL,BINGO,SCORE,GAMEINDEX) VALUES (1,2,300,0),(4,9,2000,1),(3,6,1200,0)");
		List<Score> scores = db.getScore(0);
		assertEquals(2, scores.size());
		assertEquals(3, scores.get(0).rowId);
		assertEquals(3, scores.get(0).level);
		assertEquals(6, scores.get(0).bingo);
		assertEquals(1200, scores.get(0).score);
		assertEquals(300, scores.get(1).score);

		// A new database starts with sound and vibration both on.
		assertArrayEquals(new int[]{1, 1}, settings(db));
		db.setVibe(false);
		assertArrayEquals(new int[]{1, 0}, settings(db));
		// Each setter changes only its own column: after setSound(false) and setVibe(true) the row
		// reads {0, 1}.
		db.setSound(false);
		db.setVibe(true);
		assertArrayEquals(new int[]{0, 1}, settings(db));
	}
}
