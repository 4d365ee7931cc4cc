// Stand-in for Filament's android.TextureHelper: sets a bitmap as a texture level's image.
package com.google.android.filament.android;

import android.graphics.Bitmap;
import com.google.android.filament.Engine;
import com.google.android.filament.Texture;
import java.nio.ByteBuffer;

public final class TextureHelper {
    private TextureHelper() { }

    public static void setBitmap(Engine engine, Texture texture, int level, Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        buffer.flip();
        texture.setImage(engine, level, new Texture.PixelBufferDescriptor(buffer, Texture.Format.RGBA, Texture.Type.UBYTE));
    }
}
