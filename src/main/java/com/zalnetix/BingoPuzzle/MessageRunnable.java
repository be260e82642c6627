/*
 * Shows message in the game's message view and schedules game.messageEndRunnable after
 * delayMillis.
 */
package com.zalnetix.BingoPuzzle;

import android.view.View;

public class MessageRunnable implements Runnable{
	public MyGame game;
    public String message;
    public long delayMillis;
	
	public MessageRunnable(MyGame game, String message, int delayMillis){
		this.game = game;
		this.message = message;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		game.message.setText(message);
		game.message.setVisibility(View.VISIBLE);
		// Cancelling the pending end first lets a newer message keep its full delay, instead of
		// being hidden by an older timer.
		game.handler.removeCallbacks(game.messageEndRunnable);
		game.handler.postDelayed(game.messageEndRunnable, delayMillis);
	}
}
