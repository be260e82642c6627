/*
 * Shows a score captured at posting time as game.score's text.
 */
package com.zalnetix.BingoPuzzle;

public class ScoreRunnable implements Runnable {
	public MyGame game;
	public int score = 0;
	public ScoreRunnable(MyGame game, int score){
		this.game = game;
		this.score = score;
	}
	@Override
	public void run() {
		game.score.setText("" + score);	
	}
}
