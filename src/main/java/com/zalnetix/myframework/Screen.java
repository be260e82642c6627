package com.zalnetix.myframework;

/**
 * One screen of a game. The game pauses, resumes and disposes it with its activity.
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
