/*
 * Reads and writes the SCORE and SETTING tables. Each method opens its own database and closes it
 * in finally, ignoring close errors. It returns a default rather than throwing: 0 for the best
 * bingo, an empty or partly read list for scores, and false for a failed setting write.
 */
package com.zalnetix.BingoPuzzle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DB extends DBHelper{

	public DB(Context context) {
		super(context);
	}

	/**
	 * Returns the largest BINGO saved for gameIndex, or 0 when there are no rows or any query step
	 * throws.
	 */
	public int getHighbingo(int gameIndex) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int highbingo = 0;
		try {
			db = getReadableDatabase();
			String query = "SELECT BINGO FROM SCORE WHERE GAMEINDEX = ? ORDER BY BINGO DESC";
			cursor = db.rawQuery(query, new String[]{Integer.toString(gameIndex)});
			// Scores only for this gameIndex are read; the first row holds the highest.
			if(cursor.getCount() > 0){
				int value = 0;
				if(cursor.moveToNext()){
					value = cursor.getInt(0);
				}
				highbingo = value;
			}
		} catch (Exception e) {
		} finally{
			if(db != null)
				try {
					db.close();
				} catch (Exception e) {
				}
			if(cursor != null)
				try {
					cursor.close();
				} catch (Exception e) {
				}
		}
		return highbingo;
	}

	/**
	 * Saved scores of gameIndex, highest score first; any exception leaves the list as read so far.
	 */
	public List<Score> getScore(int gameIndex) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<Score> scores = new ArrayList<>();
		try {
			db = getReadableDatabase();
			String query = "SELECT ROWID, LEVEL, BINGO, SCORE FROM SCORE WHERE GAMEINDEX = ? ORDER BY SCORE DESC";
			cursor = db.rawQuery(query, new String[]{Integer.toString(gameIndex)});
			// Columns go to Score in the order they are selected: row id, level, bingo, score.
			while(cursor.moveToNext()){
				scores.add(new Score(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3)));
			}
		} catch (Exception e) {
		} finally{
			if(db != null)
				try {
					db.close();
				} catch (Exception e) {
				}
			if(cursor != null)
				try {
					cursor.close();
				} catch (Exception e) {
				}
		}
		return scores;
	}

	/**
	 * Updates every SETTING row, like setSound.
	 */
	public boolean setVibe(boolean isVibe) {
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();
			String query = "UPDATE SETTING SET ISVIBE = ?";
			// Stored as 1 or 0; false is returned only when opening or executing throws.
			db.execSQL(query, new String[]{isVibe? "1" : "0"});
		} catch(Exception e){
			return false;
		} finally {
			if(db != null)
				try {
					db.close();
				} catch (Exception e) {
				}
		}
		return true;
	}

	/**
	 * Same as setVibe but for ISSOUND: it writes 1 or 0 to every SETTING row and returns false if
	 * anything throws.
	 */
	public boolean setSound(boolean isSound) {
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();
			String query = "UPDATE SETTING SET ISSOUND = ?";
			db.execSQL(query, new String[]{isSound? "1" : "0"});
		} catch(Exception e){
			return false;
		} finally {
			if(db != null)
				try {
					db.close();
				} catch (Exception e) {
				}
		}
		return true;
	}
}
