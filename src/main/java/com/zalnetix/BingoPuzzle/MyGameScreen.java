/*
 * Holds the game state and the World, switching between Ready, Running and Paused, and posts a
 * StateRunnable on each change so the UI follows.
 */
package com.zalnetix.BingoPuzzle;

import com.zalnetix.myframework.Game;
import com.zalnetix.myframework.Screen;

public class MyGameScreen extends Screen {
    public enum GameState {
        Ready,
        Running,
        Paused,
        Gameover
    }
    public GameState state = GameState.Ready;
    public World world;
    public MyGame game;

    public MyGameScreen (Game game) {
        super(game);

        this.game = (MyGame)game;
        world = new World(this.game);

    }

    @Override
    public void pause () {
        // Pausing only happens once the world has started and is running; pauseTime records the
        // moment of pausing.
        if (world.start && state == GameState.Running) {
            state = GameState.Paused;
            world.pauseTime = System.nanoTime();
            game.handler.post(new StateRunnable(game, GameState.Paused));

        }
    }

    public void touch() {
        if (state == GameState.Ready || state == GameState.Paused){
            if(world.start){
                // shift the start time by the time spent paused
                world.pauseTime = System.nanoTime() - world.pauseTime;
                // Paused at 10 s and touched at 13 s: pauseTime becomes 3 s and startTime moves 3
                // s later, so the elapsed time skips the pause.
                world.startTime += world.pauseTime;
            } else {
                // The first touch starts the clock and shows the start message for 2000 ms.
                world.startTime = System.nanoTime();
                world.start = true;
                world.game.handler.post(new MessageRunnable(world.game, world.game.getString(R.string.game_start), 2000));
            }
            state = GameState.Running;
            game.handler.post(new StateRunnable(game, GameState.Running));
        }
    }
}
