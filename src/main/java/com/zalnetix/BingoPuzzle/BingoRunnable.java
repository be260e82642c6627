/*
 * Runnable that sets the game's bingo text to "BINGO " plus the count given at construction.
 */
package com.zalnetix.BingoPuzzle;

public class BingoRunnable implements Runnable{
	public MyGame game;
    public int bingo = 0;
	
	public BingoRunnable(MyGame game, int bingo){
		this.game = game;
		this.bingo = bingo;
	}
	
	@Override
	public void run() {
		game.bingo.setText("BINGO " + bingo);
	}
}
