package com.lanmezo.pratik;

public final class R {
  private R() {
  }

  public static final class bool {
    public static final int universal_isInstantApp = 2131034135;

    private bool() {
    }
  }

  public static final class drawable {
    public static final int baseline_delete_forever_24 = 2131230970;

    public static final int universal_broken_image = 2131232079;

    public static final int universal_debug_ic_outline_delete_24px = 2131232081;

    public static final int universal_debug_ic_outline_move_to_inbox_24px = 2131232082;

    private drawable() {
    }
  }
}
