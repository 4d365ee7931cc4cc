package com.renvivel.common.android;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads the files packaged in the app's assets. */
public final class Apk {
    private Apk() {}

    public static InputStream openAsset(Context context, String path) throws IOException {
        return context.getAssets().open(path);
    }

    /** Copies the asset to the file, replacing what the file held. */
    public static void copyAsset(Context context, String path, File output) throws IOException {
        try (InputStream in = openAsset(context, path); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
