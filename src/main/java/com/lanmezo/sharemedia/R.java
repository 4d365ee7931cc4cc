package com.lanmezo.sharemedia;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int sharemedia_dialog_items = 2130903048;

    private array() {
    }
  }

  public static final class string {
    public static final int cancel = 2132018127;

    public static final int gps_popup_text = 2132019540;

    public static final int sharemedia_dialog_item_photo_from_camera = 2132021821;

    public static final int sharemedia_dialog_item_photo_from_gallery = 2132021822;

    public static final int sharemedia_dialog_item_video_from_gallery = 2132021823;

    public static final int sharemedia_dialog_title = 2132021824;

    private string() {
    }
  }
}
