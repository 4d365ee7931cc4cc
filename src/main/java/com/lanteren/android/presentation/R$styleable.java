/*
 * Styleable tables for custom views: each int[] lists attribute resource ids for one view, and
 * each View_attribute constant is an index into that view's array. For example,
 * MotionImageView_av_radius = 1 selects the second entry of MotionImageView.
 */
package com.lanteren.android.presentation;

public abstract class R$styleable {
    public static final int ErrorOccurred_state_error_occurred = 0;

    public static final int FixedAspectRatioImageView_imageViewAspectRatio = 0;

    public static final int FixedAspectRatioVideoView_videoViewAspectRatio = 0;

    public static final int FixedAspectRatioViewPager_viewPagerAspectRatio = 0;

    public static final int MotionImageView_av_circle_background_color = 0;

    public static final int MotionImageView_av_radius = 1;

    public static final int ViewPagerIndicator_invisible_when_empty = 0;

    /**
     * The index constants above must stay aligned with the entry positions in these arrays.
     */
    public static final int[] ErrorOccurred = { 2130970046 };

    public static final int[] FixedAspectRatioImageView = { 2130969397 };

    public static final int[] FixedAspectRatioVideoView = { 2130970323 };

    public static final int[] FixedAspectRatioViewPager = { 2130970325 };

    public static final int[] MotionImageView = { 2130968663, 2130968664 };

    public static final int[] ViewPagerIndicator = { 2130969421 };
}
