/*
 * Sets game.progress to a time value captured when the runnable was posted.
 */
package com.zalnetix.BingoPuzzle;

public class ProgressRunnable implements Runnable {
	public MyGame game;
	public int time;
	public ProgressRunnable(MyGame game,int time){
		this.game = game;
		this.time = time;
	}
	@Override
	public void run() {
		game.progress.setProgress(time);
	}
}
