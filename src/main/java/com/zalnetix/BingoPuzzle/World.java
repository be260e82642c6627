/*
 * Holds a square color-matching board and its scoring, with each block's number as a color index.
 * blockMove swaps two cells, and the three checks then find columns, rows and diagonals of one
 * color, record a Line for each and refill them, repeating until no complete line remains. Only
 * lines completed by the swap itself add score, time and level progress. UI updates are posted to
 * game.handler as runnables, and lineIndex picks the grid and block size from Assets.
 */
package com.zalnetix.BingoPuzzle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class World {
    public int score;
    public int level;
    /**
     * Capped at 120 after every scoring move, and reset to 120 by setGame and by each level-up.
     */
    public int time = 120;
    public int totalBingo;
    /**
     * Counts the scored lines still needed to level up; it starts at 10 and becomes level + 9
     * after each level-up, so level 2 needs 11.
     */
    public int nextBingo;
    public long startTime;
    public long pauseTime;
    public MyGame game;
    public Random random;
    public int bonusBlock;
    public Block[][] blocks;
    /**
     * Each completed line found by the checks is appended here as a Line between the centers of
     * its two end blocks; World only adds to it.
     */
    public List<Line> line;
    public int lineIndex = 0;
    /**
     * Starts at 1,200,000,000 and falls at each level-up, never below 250,000,000.
     */
    public long speedTime;
    /**
     * Random colors run from 0 to colorCount - 1; it starts at 3 and never exceeds 9.
     */
    public int colorCount = 3;
    public boolean start;
    // While blockMove's first checks run, the blocks of completed lines wait here to be refilled,
    // so that a line crossing one already found is still found.
    private List<Block> pendingRefill;

    public World(MyGame game) {
        this.blocks = new Block[Assets.lineCount[0]][Assets.lineCount[0]];
        this.line = new ArrayList<>();
        this.start = false;
        this.random = new Random();
        this.game = game;
        setGame();
    }

    /**
     * Resets level, score, time and the other counters and posts them to the UI. It then builds a
     * new grid at the first size with random colors and clears any lines that fill completed.
     */
    public final void setGame() {
        this.colorCount = 3;
        this.level = 1;
        this.totalBingo = 0;
        this.nextBingo = 10;
        this.score = 0;
        this.time = 120;
        this.startTime = System.nanoTime();
        bonusBlock = this.random.nextInt(this.colorCount);
        speedTime = 1200000000L;
        game.handler.post(new ColorBlockRunnable(game, colorCount));
        game.handler.post(new ProgressRunnable(game, time));
        game.handler.post(new BonusBlockRunnable(game, bonusBlock));

        lineIndex = 0;
        blocks = new Block[Assets.lineCount[lineIndex]][Assets.lineCount[lineIndex]];
        for (int i = 0; i < Assets.lineCount[lineIndex]; i++) {
            for (int j = 0; j < Assets.lineCount[lineIndex]; j++) {
                blocks[i][j] = new Block(i * Assets.blockSize[lineIndex] + Assets.blockMargin, j * Assets.blockSize[lineIndex] + Assets.blockMargin, Assets.blockSize[lineIndex], Assets.blockSize[lineIndex], random.nextInt(colorCount));
            }
        }
        // 10 lies outside the 0 to colorCount - 1 range of random colors, so no other cell starts
        // with this corner's value.
        blocks[Assets.lineCount[lineIndex] - 1][Assets.lineCount[lineIndex] - 1].number = 10;
        this.line = new ArrayList<>();
        // pendingRefill is null here, so these checks refill at once and repeat until the new grid
        // holds no complete line; the lines they find are recorded but never scored.
        verticalLineChecked();
        horizontalLineChecked();
        diagonalLineChecked();
    }

    /**
     * Swaps the colors of two cells and scores the lines the swap completes. Both coordinate pairs
     * must lie inside the current grid, and the method returns true in every case.
     */
    public final boolean blockMove(int _x, int _y, int _x2, int _y2) {
        int temp = blocks[_x][_y].number;
        blocks[_x][_y].number = blocks[_x2][_y2].number;
        blocks[_x2][_y2].number = temp;

        List<Integer> numbers = new ArrayList<>();
        // A non-null list puts the checks in collecting mode: they still report and record lines,
        // but only gather the blocks to refill and skip their own re-check.
        pendingRefill = new ArrayList<>();
        Integer[] vertical = verticalLineChecked();
        Integer[] horizontal = horizontalLineChecked();
        Integer[] diagonal = diagonalLineChecked();
        List<Block> cleared = pendingRefill;
        pendingRefill = null;
        for (Block block : cleared) refill(block);
        if (!cleared.isEmpty()) {
            // pendingRefill is null again, so this pass refills at once and cascades; lines it
            // clears are drawn but add nothing to hit.
            verticalLineChecked();
            horizontalLineChecked();
            diagonalLineChecked();
        }
        numbers.addAll(Arrays.asList(vertical));
        numbers.addAll(Arrays.asList(horizontal));
        numbers.addAll(Arrays.asList(diagonal));
        // hit counts the first pass only; each entry is -1 or a color index, and -1 never equals
        // bonusBlock.
        int hit = 0;
        boolean isBonus = false;
        for (int number : numbers) {
            if (number > -1) {
                hit++;
            }
            if (number == bonusBlock) {
                isBonus = true;
            }
        }
        if (hit > 0) {
            // Each line is worth lineCount * 50, doubled when more than one line is hit: on a
            // 5-wide grid, two lines give 500 + 500 = 1000 points and 10 + 10 time.
            this.score += Assets.lineCount[lineIndex] * 50 * hit + (hit>1?Assets.lineCount[lineIndex] * 50 * hit:0);
            this.time += Assets.lineCount[lineIndex] * 1 * hit + (hit>1?Assets.lineCount[lineIndex] * 1 * hit:0);
            if (isBonus) {
                // A bonus adds one more base amount, so those two lines would give 1500 points and
                // 30 time before the cap.
                this.score += Assets.lineCount[lineIndex] * 50 * hit;
                this.time += Assets.lineCount[lineIndex] * 1 * hit;
                int newBonus;
                // colorCount is at least 3, so other colors exist and the loop keeps drawing until
                // it gets one that differs from the old bonus.
                do {
                    newBonus = this.random.nextInt(colorCount);
                } while (bonusBlock == newBonus);
                bonusBlock = newBonus;
                game.handler.post(new BonusBlockRunnable(game, newBonus));
            }
            if (this.time > 120) this.time = 120;
            this.nextBingo -= hit;
            if (this.nextBingo <= 0) {
                this.level += 1;
                this.time = 120;
                // Reaching level 2 adds 2000 points, refills time to 120 and sets nextBingo to 11;
                // lines hit beyond zero do not carry over.
                this.score += this.level * 1000;
                this.nextBingo = this.level + 9;
                // colorCount rises at levels 3, 6, 9 and so on, reaching the cap of 9 at level 18.
                this.colorCount += (this.level % 3 == 0 ? 1 : 0);
                if (this.colorCount > 9) this.colorCount = 9;
                game.handler.post(new ColorBlockRunnable(game, colorCount));
                // lineIndex stops at the last of the board sizes Assets holds. Existing colors keep
                // their indices, new cells get random colors, and every position is recomputed with
                // the new block size.
                if (this.colorCount >= Assets.lineCount[lineIndex] && lineIndex < Assets.lineCount.length - 1) {
                    lineIndex++;
                    Block[][] newBlocks = new Block[Assets.lineCount[lineIndex]][Assets.lineCount[lineIndex]];
                    for (int i = 0; i < Assets.lineCount[this.lineIndex]; i++) {
                        for (int j = 0; j < Assets.lineCount[this.lineIndex]; j++) {
                            // The grown grid is not checked here, so a line formed by copied and
                            // new cells waits for the next blockMove.
                            if (i < blocks.length && j < blocks[i].length) {
                                newBlocks[i][j] = new Block(i * Assets.blockSize[lineIndex] + Assets.blockMargin, j * Assets.blockSize[lineIndex] + Assets.blockMargin, Assets.blockSize[lineIndex], Assets.blockSize[lineIndex], blocks[i][j].number);
                            } else {
                                newBlocks[i][j] = new Block(i * Assets.blockSize[lineIndex] + Assets.blockMargin, j * Assets.blockSize[lineIndex] + Assets.blockMargin, Assets.blockSize[lineIndex], Assets.blockSize[lineIndex], this.random.nextInt(colorCount));
                            }
                        }
                    }
                    blocks = newBlocks;
                }
                // From 1,200,000,000, level 2 subtracts 60,000,000 and level 3 another 90,000,000,
                // leaving 1,050,000,000.
                speedTime -= this.level * 30000000;
                if (speedTime < 250000000L) speedTime = 250000000L;
                game.handler.post(new MessageRunnable(game, game.getString(R.string.level_up), 3000));
            }
            game.handler.post(new ProgressRunnable(game, time));
            game.handler.post(new LevelRunnable(game, level));
            totalBingo += hit;
            game.handler.post(new BingoRunnable(game, totalBingo));
            game.handler.post(new ScoreRunnable(game, score));
            if (Assets.soundEnabled) Assets.clear.play(30.0f);
            if (Assets.vibeEnabled) Assets.vibrator.play(30L);
        }
        if (Assets.soundEnabled) Assets.pop.play(30.0f);
        return true;
    }

    /**
     * Each entry holds -1 if that column is incomplete, otherwise its color. Completed lines are
     * refilled at random and added to line. All three checks then run again until a pass clears
     * nothing. In blockMove's first checks, the refill and the checks again wait for all three.
     */
    public final Integer[] verticalLineChecked() {
        // Each entry starts at the column's first color and turns -1 at a mismatch; colors are
        // never negative, so a -1 entry cannot match again.
        Integer[] numbers = new Integer[Assets.lineCount[lineIndex]];
        for (int i = 0; i < Assets.lineCount[lineIndex]; i++) {
            numbers[i] = blocks[i][0].number;
            for (int j = 1; j < Assets.lineCount[lineIndex]; j++) {
                if (numbers[i] != blocks[i][j].number) {
                    numbers[i] = -1;
                }
            }
        }
        boolean retried = false;
        for (int i = 0; i < Assets.lineCount[lineIndex]; i++) {
            if (numbers[i] > -1) {
                for (int j = 0; j < Assets.lineCount[lineIndex]; j++) {
                    refill(blocks[i][j]);
                }
                line.add(new Line(blocks[i][0].bounds.centerX, blocks[i][0].bounds.centerY, blocks[i][Assets.lineCount[lineIndex] - 1].bounds.centerX, blocks[i][Assets.lineCount[lineIndex] - 1].bounds.centerY, 0.5f));
                retried = true;
            }
        }
        // Refilled blocks may complete new lines, so check the whole board again
        if (retried && pendingRefill == null) {
            verticalLineChecked();
            horizontalLineChecked();
            diagonalLineChecked();
        }
        return numbers;
    }

    /**
     * Mirrors verticalLineChecked with the indices swapped: entry j covers the cells
     * blocks[0..n-1][j] that share the second index.
     */
    public final Integer[] horizontalLineChecked() {
        Integer[] numbers = new Integer[Assets.lineCount[lineIndex]];
        for (int j = 0; j < Assets.lineCount[lineIndex]; j++) {
            numbers[j] = blocks[0][j].number;
            for (int i = 1; i < Assets.lineCount[lineIndex]; i++) {
                if (numbers[j] != blocks[i][j].number) {
                    numbers[j] = -1;
                }
            }
        }
        boolean retried = false;
        for (int j = 0; j < Assets.lineCount[lineIndex]; j++) {
            if (numbers[j] > -1) {
                for (int i = 0; i < Assets.lineCount[lineIndex]; i++) {
                    refill(blocks[i][j]);
                }
                line.add(new Line(blocks[0][j].bounds.centerX, blocks[0][j].bounds.centerY, blocks[Assets.lineCount[lineIndex] - 1][j].bounds.centerX, blocks[Assets.lineCount[lineIndex] - 1][j].bounds.centerY, 0.5f));
                retried = true;
            }
        }
        if (retried && pendingRefill == null) {
            verticalLineChecked();
            horizontalLineChecked();
            diagonalLineChecked();
        }
        return numbers;
    }

    /**
     * Returns two entries: 0 for the cells blocks[i][i], and 1 for the line from blocks[n-1][0] to
     * blocks[0][n-1].
     */
    public final Integer[] diagonalLineChecked() {
        Integer[] numbers = new Integer[2];
        numbers[0] = blocks[0][0].number;
        for (int i = 1; i < Assets.lineCount[lineIndex]; i++) {
            if (numbers[0] != blocks[i][i].number) {
                numbers[0] = -1;
            }
        }
        numbers[1] = blocks[Assets.lineCount[lineIndex]-1][0].number;
        for (int i = 1; i < Assets.lineCount[lineIndex]; i++) {
            // For n = 5, this compares cells (3,1), (2,2), (1,3) and (0,4) against (4,0).
            if (numbers[1] != blocks[Assets.lineCount[lineIndex] - i - 1][i].number) {
                numbers[1] = -1;
            }
        }
        boolean retried = false;
        if (numbers[0] > -1) {
            for (int i = 0; i < Assets.lineCount[lineIndex]; i++) {
                refill(blocks[i][i]);
            }
            line.add(new Line(blocks[0][0].bounds.centerX, blocks[0][0].bounds.centerY, blocks[Assets.lineCount[lineIndex] - 1][Assets.lineCount[lineIndex] - 1].bounds.centerX, blocks[Assets.lineCount[lineIndex] - 1][Assets.lineCount[lineIndex] - 1].bounds.centerY, 0.5f));
            retried = true;
        }
        if (numbers[1] > -1) {
            for (int i = 0; i < Assets.lineCount[lineIndex]; i++) {
                // When both diagonals complete on an odd-sized grid, they share the center block,
                // which is refilled twice.
                refill(blocks[Assets.lineCount[lineIndex] - i - 1][i]);
            }
            line.add(new Line(blocks[Assets.lineCount[lineIndex] - 1][0].bounds.centerX, blocks[Assets.lineCount[lineIndex] - 1][0].bounds.centerY, blocks[0][Assets.lineCount[lineIndex] - 1].bounds.centerX, blocks[0][Assets.lineCount[lineIndex] - 1].bounds.centerY, 0.5f));
            retried = true;
        }
        if (retried && pendingRefill == null) {
            verticalLineChecked();
            horizontalLineChecked();
            diagonalLineChecked();
        }
        return numbers;
    }

    /**
     * Collecting mode defers the change so later checks in the same pass still see the old colors;
     * otherwise the new color is below colorCount and so is never 10.
     */
    private void refill(Block block) {
        if (pendingRefill != null) pendingRefill.add(block);
        else block.number = random.nextInt(colorCount);
    }
}
