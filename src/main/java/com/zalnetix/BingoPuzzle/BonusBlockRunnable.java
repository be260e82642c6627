/*
 * Runnable that puts the image Assets.block[0][number] into the game's bonus view, so number must
 * be 0 to 10.
 */
package com.zalnetix.BingoPuzzle;

public class BonusBlockRunnable implements Runnable{
	public MyGame game;
    public int number;
	
	public BonusBlockRunnable(MyGame game, int number){
		this.game = game;
		this.number = number;
	}
	
	@Override
	public void run() {
		game.bonus.setImageBitmap(Assets.block[0][number].getBitmap());
	}
}
