/*
 * Launch activity that adds nothing to MyGame and inherits all of its behavior.
 */
package com.zalnetix.BingoPuzzle;

public class MainActivity extends MyGame {
	
}
