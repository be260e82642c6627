package com.zalnetix.BingoPuzzle;

import static org.junit.Assert.*;

import org.junit.Test;

public class LaunchTest extends GameTestBase {

	@Test
	public void boardOpensReady() {
		launch();
		assertNotNull(Assets.block[4][10]);
		assertEquals(MyGameScreen.GameState.Ready, screen().state);
		start();
	}
}
