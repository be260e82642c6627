/*
 * An axis-aligned box built from a corner and a size, with the far edges and the centre
 * precomputed. For example, (10, 20, 40, 40) gives right 50, bottom 60 and centre (30, 40).
 */
package com.zalnetix.myframework.math;

public class Rectangle {
	public float left, top, right, bottom;
	public float centerX, centerY;

	public Rectangle(float x, float y, float width, float height) {
		this.left = x;
		this.top = y;
		this.right = x + width;
		this.bottom = y + height;
		this.centerX = x + width / 2;
		this.centerY = y + height / 2;
	}
}
