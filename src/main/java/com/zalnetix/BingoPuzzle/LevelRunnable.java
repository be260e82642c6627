/*
 * Runnable that sets the game's level text to "LEVEL " plus the level given at construction.
 */
package com.zalnetix.BingoPuzzle;

public class LevelRunnable implements Runnable{
	public MyGame game;
    public int level = 1;
	
	public LevelRunnable(MyGame game, int level){
		this.game = game;
		this.level = level;
	}
	
	@Override
	public void run() {
		game.level.setText("LEVEL " + level);
	}
}
