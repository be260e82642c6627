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
		// Both panels are hidden first. Ordinals 0 and 3 show ready, 2 shows pause, and any other
		// state leaves both hidden. This depends on the declaration order of GameState.
		switch(state.ordinal()){
			case 0:
				game.ready.setVisibility(View.VISIBLE);
				break;
			case 2:
				game.pause.setVisibility(View.VISIBLE);
				break;
			case 3:
				game.ready.setVisibility(View.VISIBLE);
				break;
		}
	}

}
