package com.torletro.clgpuimage.util;

/** How a texture is fitted to the frame when their aspect ratios differ. */
public final class TextureAlignmentUtil {
    private TextureAlignmentUtil() {}

    public enum AlignMode {
        ALIGN_STRETCH;

        /** The mode of the given ordinal; unknown values stretch. */
        public static AlignMode of(int value) {
            AlignMode[] modes = values();
            return value >= 0 && value < modes.length ? modes[value] : ALIGN_STRETCH;
        }

        /** The mode of the given name, in any case; unknown or null names stretch. */
        public static AlignMode of(String name) {
            for (AlignMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name)) {
                    return mode;
                }
            }
            return ALIGN_STRETCH;
        }
    }
}
