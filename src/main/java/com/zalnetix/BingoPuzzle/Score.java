/*
 * Holds one score record; the constructor takes its fields in the order rowId, level, bingo,
 * score.
 */
package com.zalnetix.BingoPuzzle;

public class Score {
	
  public int score;
  public int level;
  public int rowId;
  public int bingo;

  public Score(int rowId, int level, int bingo, int score) {
	this.rowId = rowId;
    this.level = level;
    this.score = score;
    this.bingo = bingo;
  }

}
