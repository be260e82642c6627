package com.zalnetix.BingoPuzzle;

/**
 * A cleared line's overlay from (x, y) to (x1, y1), drawn until tickTime passes time (seconds).
 */
public class Line {
    public float x;
    public float y;
    public float x1;
    public float y1;
    public float time;
    public float tickTime = 0;

    public Line(float x, float y, float x1, float y1, float time) {
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
        this.time = time;
    }
}
