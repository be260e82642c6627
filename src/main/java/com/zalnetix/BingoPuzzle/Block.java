/*
 * Board cell holding a number, with a position and a bounding rectangle that are both built from
 * the same x and y.
 */
package com.zalnetix.BingoPuzzle;

import com.zalnetix.myframework.math.Rectangle;
import com.zalnetix.myframework.math.Vector2;

public class Block {
    public final Vector2 position;
    public final Rectangle bounds;
    public int number;

    public Block (float x, float y, float width, float height, int number) {
        this.position = new Vector2(x, y);
        this.bounds = new Rectangle(x, y, width, height);
        this.number = number;
    }
}
