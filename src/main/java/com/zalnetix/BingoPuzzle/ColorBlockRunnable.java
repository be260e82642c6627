/*
 * Runnable that makes the first count bColor views visible and the rest invisible.
 */
package com.zalnetix.BingoPuzzle;

import android.view.View;

public class ColorBlockRunnable implements Runnable{
	public MyGame game;
    public int count = 0;
	
	public ColorBlockRunnable(MyGame game, int count){
		this.game = game;
		this.count = count;
	}
	
	@Override
	public void run() {
		for(int i = 0 ; i < game.bColor.length; i++){
			// With count 3, indices 0 to 2 show and every later one hides.
			if(i < count)
				game.bColor[i].setVisibility(View.VISIBLE);
			else
				game.bColor[i].setVisibility(View.INVISIBLE);
		}
	}
}
