package com.zalnetix.BingoPuzzle;

import android.view.View;

public class StateRunnable implements Runnable {
	public MyGame game;
	public MyGameScreen.GameState state;
	public StateRunnable(MyGame game, MyGameScreen.GameState state){
		this.game = game;
		this.state = state;
	}
	@Override
	public void run() {
		game.ready.setVisibility(View.GONE);
		game.pause.setVisibility(View.GONE);
		// Both panels are hidden first. Ready and Gameover show ready, Paused shows pause, and
		// Running leaves both hidden.
		switch(state){
			case Ready:
				game.ready.setVisibility(View.VISIBLE);
				break;
			case Paused:
				game.pause.setVisibility(View.VISIBLE);
				break;
			case Gameover:
				game.ready.setVisibility(View.VISIBLE);
				break;
		}
	}

}
