package com.zalnetix.BingoPuzzle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DB extends DBHelper{

	public DB(Context context) {
		super(context);
	}

	/**
	 * Any exception leaves the result at 0, as does an empty result set.
	 */
	public int getHighbingo(int gameIndex) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int highbingo = 0;
		try {
			db = getReadableDatabase();
			String query = "SELECT BINGO FROM SCORE WHERE GAMEINDEX = ? ORDER BY BINGO DESC";
			cursor = db.rawQuery(query, new String[]{Integer.toString(gameIndex)});
			// Scores only for this gameIndex are read.
			if(cursor.getCount() > 0){
				int value = 0;
				while(cursor.moveToNext()){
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
	 * Updates every SETTING row; onCreate seeds exactly one.
	 */
	public boolean setSound(boolean isSound) {
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();
			String query = "UPDATE SETTING SET ISSOUND = ?";
			db.execSQL(query, new String[]{isSound? "1" : "0"});
		} catch(Exception e){
			// Returns false on any failure; the finally block still closes the database.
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
