package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for the SiliCompressor video compression library (served by no Maven registry): this
 * build has no video transcoder, so every compression fails with an IOException, which the
 * callers report as a resizing error.
 */
public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Would write the re-encoded video into {@code destination} and return its path. */
    public String compressVideo(Uri videoUri, String destination, int outWidth, int outHeight, int bitrate)
            throws IOException {
        throw new IOException("No video compressor in this build");
    }
}
