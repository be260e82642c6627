package com.zalnetix.myframework;

/**
 * What the render loop reads from the running game: its input, its graphics and the screen shown.
 */
public interface Game {
	public Input getInput();

	public Graphics getGraphics();

	public Screen getCurrentScreen();
}
