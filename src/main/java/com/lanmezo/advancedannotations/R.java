package com.lanmezo.advancedannotations;

public final class R {
  private R() {
  }

  public static final class dimen {
    public static final int path_outline_width = 2131166385;

    public static final int path_radius_effect = 2131166386;

    public static final int path_stroke_width = 2131166387;

    public static final int pointer_radius = 2131166527;

    public static final int text_horizontal_padding = 2131166577;

    public static final int text_radius = 2131166578;

    public static final int text_radius_effect = 2131166579;

    public static final int text_stroke_width = 2131166618;

    public static final int text_vertical_padding = 2131166619;

    public static final int text_width = 2131166620;

    public static final int text_size_large = 2131166606;

    public static final int text_size_medium = 2131166611;

    public static final int text_size_small = 2131166612;

    private dimen() {
    }
  }
}
