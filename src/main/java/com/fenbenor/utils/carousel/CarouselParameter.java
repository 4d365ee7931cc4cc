/*
 * Scale bounds for carousel pages, with DIFF_SCALE (0.3) as the range used while swiping.
 */
package com.fenbenor.utils.carousel;

public class CarouselParameter {
	public static final float BIG_SCALE = 1.0f;
	public static final float SMALL_SCALE = 0.7f;
	public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

}
