// Stand-in for Play Services vision (not served by any registry): an image to scan.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public final class Frame {
    public final ByteBuffer data;
    public final int width;
    public final int height;
    public final int format;

    private Frame(ByteBuffer data, int width, int height, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public static final class Builder {
        private ByteBuffer data;
        private int width;
        private int height;
        private int format;

        /**
         * Unchecked, though the library's throws on null data, a short buffer or an unsupported
         * format.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.format = format;
            return this;
        }

        public Frame build() {
            return new Frame(data, width, height, format);
        }
    }
}
