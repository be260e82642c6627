/*
 * Runs the game loop on its own thread. Each pass recycles last frame's input events and takes the
 * newly queued ones, then applies touches according to the current screen's state. It advances the
 * countdown and the line timers, draws the board and lines into the graphics canvas, and stretches
 * frameBuffer onto the surface. resume() must run before pause(), because pause() joins
 * renderThread. Progress, score and game-over updates are posted to game.handler as runnables
 * instead of being applied here.
 */
package com.zalnetix.BingoPuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalnetix.myframework.Input;
import com.zalnetix.myframework.imp.AndroidGraphics;
import com.zalnetix.myframework.imp.AndroidInput;
import com.zalnetix.myframework.imp.AndroidPixmap;
import com.zalnetix.myframework.imp.KeyboardHandler;
import com.zalnetix.myframework.imp.MultiTouchHandler;

import java.util.List;

public class MyRenderView extends SurfaceView implements Runnable {
	public MyGame game;
	/**
	 * Volatile so that a false written by pause() on another thread is seen by the loop in run().
	 */
	public volatile boolean running = false;
	public Thread renderThread = null;
	public SurfaceHolder holder;
	public Bitmap frameBuffer;

	public MyRenderView(MyGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	/**
	 * Each call creates a fresh Thread, because a Thread that has finished cannot be started
	 * again.
	 */
	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	/**
	 * Clears the flag, then retries join() after every interrupt, so it returns only once run()
	 * has exited.
	 */
	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void run() {
		// One Rect is reused across frames to receive the surface's clip bounds.
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// While the surface is invalid, the loop spins without resetting startTime, so the
			// first valid frame's deltaTime includes the whole wait.
			if (!holder.getSurface().isValid())
				continue;

			// Converts nanoseconds to seconds; for example, 16,000,000 ns gives 0.016.
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();
			List<Input.TouchEvent> touchEvents;

			// Any current screen that is not a MyGameScreen fails with a ClassCastException here.
			MyGameScreen thisScreen = (MyGameScreen) game.getCurrentScreen();

			AndroidInput input = (AndroidInput) thisScreen.game.getInput();
			MultiTouchHandler touchHandler = input.touchHandler;
			// Under the handler's monitor, the events from the previous frame go back to the pool,
			// and the buffered events become this frame's list. The buffer is then emptied.
			synchronized (touchHandler) {
				int len = touchHandler.touchEvents.size();
		        for (int i = 0; i < len; i++) {
					touchHandler.touchEventPool
							.free(touchHandler.touchEvents.get(i));
				}
				touchHandler.touchEvents.clear();
				touchHandler.touchEvents
						.addAll(touchHandler.touchEventsBuffer);				
				touchHandler.touchEventsBuffer.clear();
				// This aliases the handler's own list, which is read after the lock is released.
				touchEvents = touchHandler.touchEvents;
			}

			// Key events are recycled and swapped the same way.
			KeyboardHandler kBoard = input.keyHandler;
			synchronized (kBoard) {
				int len = kBoard.keyEvents.size();
				for (int i = 0; i < len; i++) {
					kBoard.keyEventPool.free(kBoard.keyEvents.get(i));
				}
                kBoard.keyEvents.clear();
				kBoard.keyEvents.addAll(kBoard.keyEventsBuffer);
                kBoard.keyEventsBuffer.clear();
			}

            

            // These state checks are separate ifs, so a state set by an earlier branch is tested
            // again by later branches in the same frame, against the same touch list. Each
            // TOUCH_UP calls touch() once.
            if (thisScreen.state == MyGameScreen.GameState.Ready)
            {		
            	int len = touchEvents.size();
                for (int i = 0; i < len; i++)
                {
                    Input.TouchEvent event = touchEvents.get(i);
                    if (event.type == Input.TouchEvent.TOUCH_UP)
                    {
                        thisScreen.touch();
                    }
                }
                
            }

            if(thisScreen.state == MyGameScreen.GameState.Running)
            {
                int len = touchEvents.size();
                for(int i = 0; i < len; i++) {
                    Input.TouchEvent event = touchEvents.get(i);
                    if (event.type == Input.TouchEvent.TOUCH_UP) {
                        int line = -1;
                        // Scans the lineCount by lineCount grid for the block whose bounds contain
                        // the touch, with the edges counted as inside; line then holds that
                        // block's second index.
                        for(int j=0; j<Assets.lineCount[thisScreen.world.lineIndex]; j++) {
                            for (int k = 0; k < Assets.lineCount[thisScreen.world.lineIndex]; k++) {

                                if (thisScreen.world.blocks[j][k].bounds.left <= event.x
                                        && thisScreen.world.blocks[j][k].bounds.right >= event.x
                                        && thisScreen.world.blocks[j][k].bounds.top <= event.y
                                        && thisScreen.world.blocks[j][k].bounds.bottom >= event.y) {
                                    line=k;
                                }else{
                                    continue;
                                }

                                // A block numbered below 10 is checked against its four neighbours
                                // in the order k-1, k+1, j-1, j+1. blockMove is called for each
                                // neighbour numbered 10, and each index is bounds-checked first.
                                if(thisScreen.world.blocks[j][line].number < 10){
                                    boolean isMove = false;

                                    if(line-1 > -1 && thisScreen.world.blocks[j][line-1].number == 10)
                                    {
                                        thisScreen.world.blockMove(j,line,j,line-1);
                                        isMove = true;
                                    }

                                    if(line+1 < Assets.lineCount[thisScreen.world.lineIndex] && thisScreen.world.blocks[j][line + 1].number == 10)
                                    {
                                        thisScreen.world.blockMove(j,line,j,line+1);
                                        isMove = true;
                                    }

                                    if(j-1 > -1 && thisScreen.world.blocks[j-1][line].number == 10)
                                    {
                                        thisScreen.world.blockMove(j,line,j-1,line);
                                        isMove = true;
                                    }

                                    if(j+1 < Assets.lineCount[thisScreen.world.lineIndex] && thisScreen.world.blocks[j+1][line].number == 10)
                                    {
                                        thisScreen.world.blockMove(j,line,j+1,line);
                                        isMove = true;
                                    }

                                    // When no neighbour matched, a sound plays and the device
                                    // vibrates, each only if its setting is enabled.
                                    if(!isMove){
                                        if(Assets.soundEnabled)
                                        {
                                            Assets.not.play(30);
                                        }
                                        if(Assets.vibeEnabled)
                                        {
                                            Assets.vibrator.play(30);
                                        }
                                    }

                                    // This break leaves only the inner loop; the outer loop keeps
                                    // scanning the remaining rows.
                                    break;
                                }
                            }
                        }
                    }
                }

                // When speedTime nanoseconds have passed since world.startTime, time drops by one
                // and startTime resets to now. At most one step happens per frame, and any time
                // past the interval is discarded.
                long elapsedTime = System.nanoTime() - thisScreen.world.startTime;

                if( elapsedTime >= thisScreen.world.speedTime ) {
                    --thisScreen.world.time;
                    thisScreen.world.startTime = System.nanoTime();
                    thisScreen.world.game.handler.post(new ProgressRunnable(thisScreen.world.game, thisScreen.world.time));
                }

                // Line lifetimes accumulate deltaTime in seconds. remove(j--) steps back so the
                // element that slides into slot j is checked next; for example, removing index 1
                // of 3 rechecks index 1, which now holds the former index 2.
                for(int j=0; j<thisScreen.world.line.size(); j++ ){
                    Line line = thisScreen.world.line.get(j);
                    line.tickTime += deltaTime;
                    if (line.tickTime > line.time){
                        thisScreen.world.line.remove(j--);
                    }
                }

                // The bonus is totalBingo × 50 × lineCount; for example, 3 bingos on a 4-line
                // board add 600. Setting the state to Gameover stops this branch from running on
                // later frames.
                if(thisScreen.world.time <= 0)
                {
                    //score save
                    thisScreen.state = MyGameScreen.GameState.Gameover;
                    thisScreen.world.start = false;
                    thisScreen.world.score += thisScreen.world.totalBingo * 50 * Assets.lineCount[thisScreen.world.lineIndex];
                    thisScreen.game.handler.post(new ScoreRunnable(thisScreen.game, thisScreen.world.score));
                    thisScreen.game.handler.post(new GameoverRunnable(thisScreen.game, thisScreen.world.level, thisScreen.world.totalBingo, thisScreen.world.score, thisScreen.state));
                }
            }

            // Touches in Paused go to touch() exactly as they do in Ready.
            if (thisScreen.state == MyGameScreen.GameState.Paused)
            {
                int len = touchEvents.size();
                for (int i = 0; i < len; i++)
                {
                    Input.TouchEvent event = touchEvents.get(i);
                    if (event.type == Input.TouchEvent.TOUCH_UP)
                    {
                        thisScreen.touch();
                    }
                }
            }

			// The screen is read again after updating, so drawing uses whatever screen is current
			// now.
			MyGameScreen renderScreen = (MyGameScreen) game.getCurrentScreen();

			AndroidGraphics ag = (AndroidGraphics) renderScreen.game.getGraphics();

			Block[][] blocks = renderScreen.world.blocks;
			List<Line> line = renderScreen.world.line;
			// The background is drawn first, the blocks over it at their positions, and the lines
			// on top. Each block's bitmap is chosen by lineIndex and the block's number.
			ag.canvas.drawBitmap(((AndroidPixmap) Assets.background).bitmap, 0, 0, null);

			for (int x = 0; x < blocks.length; x++) {
				for (int y = 0; y < blocks[x].length; y++) {

					ag.canvas.drawBitmap(((AndroidPixmap) Assets.block[renderScreen.world.lineIndex][blocks[x][y].number]).bitmap,
							blocks[x][y].position.x,
							blocks[x][y].position.y, null);

				}
			}

			for(Line l: line) {
				float startX = l.x;
				float startY = l.y;
				float stopX = l.x1;
				float stopY = l.y1;
				// ARGB white at alpha 0xcc, about 80% opacity. The stroke width uses integer
				// division, so a blockSize of 100 gives 5.
				int color = 0xccffffff;
				int pen = Assets.blockSize[renderScreen.world.lineIndex]/20;
				ag.paint.setStrokeWidth(pen);
				ag.paint.setColor(color);
				ag.canvas.drawLine(startX,startY,stopX,stopY,ag.paint);
			}

			//frame
			Canvas canvas = holder.lockCanvas();
			// lockCanvas can return null, and then the frame is not posted. A null source rect
			// draws the whole frameBuffer scaled into the clip bounds.
			if (canvas != null) {
				canvas.getClipBounds(dstRect);
				canvas.drawBitmap(frameBuffer, null, dstRect, null);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
