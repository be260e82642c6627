/*
 * Creates and migrates the SQLite file bingopuzzle.db at schema version 2, which holds scores and
 * a settings row.
 */
package com.zalnetix.BingoPuzzle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context) {
		super(context, "bingopuzzle.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE SCORE (" +
				"\tNO INTEGER PRIMARY KEY AUTOINCREMENT," +
				"\tLEVEL INTEGER NOT NULL," +
				"\tSCORE INTEGER NOT NULL," +
				"\tBINGO INTEGER NOT NULL," +
				"\tGAMEINDEX INTEGER DEFAULT 0);");
		db.execSQL("CREATE TABLE SETTING (" +
				"\tISSOUND INTEGER DEFAULT 1," +
				"\tISVIBE INTEGER DEFAULT 1," +
				"\tGAMEINDEX INTEGER DEFAULT 0);"
		);
		// Seeds the single settings row with sound on, vibration on and gameIndex 0.
		db.execSQL("INSERT INTO SETTING VALUES (1,1,0);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 files lack GAMEINDEX, so all their scores are dropped and then both tables
		// gain the column with default 0; new files already get it from onCreate.
		if (oldVersion <= 1) {
			db.execSQL("DELETE FROM SCORE");
			db.execSQL("ALTER TABLE SETTING ADD COLUMN GAMEINDEX INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE SCORE ADD COLUMN GAMEINDEX INTEGER DEFAULT 0");
		}
	}
}
