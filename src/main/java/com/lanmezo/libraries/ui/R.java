package com.lanmezo.libraries.ui;

public final class R {
    private R() {}

    public static final class style {
        public static final int ShapeAppearanceOverlay_CircleButton=0x7f15025c;
        public static final int LanmeZo_CircleIconButton=0x7f150270;
        private style() {}
    }
}
