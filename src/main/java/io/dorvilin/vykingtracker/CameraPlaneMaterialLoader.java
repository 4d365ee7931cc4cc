/*
 * Reads the compiled camera-plane material asset fully into memory and returns it as a ByteBuffer,
 * working as a one-argument function of a Context through the shared instance. The stream is
 * closed on both success and failure, and any read error reaches the caller unwrapped.
 */
package io.dorvilin.vykingtracker;

import android.content.Context;

import java.io.InputStream;
import java.nio.ByteBuffer;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraPlaneMaterialLoader extends Lambda<ByteBuffer> implements Function1<Context, ByteBuffer> {
    public static final CameraPlaneMaterialLoader instance = new CameraPlaneMaterialLoader();

    @Override
    public final ByteBuffer invoke(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // This path must match CAMERA_DISPLAY_MATERIAL_ASSET in DorvilinCameraScreen.
            InputStream inputStream = context.getAssets().open("materials/dorvilin_camera_image_plane_material.filamat");

            ByteBuffer buffer;

            try {
                Intrinsics.checkNotNullExpressionValue(inputStream, "inputStream");
                // wrap leaves the position at 0 and the limit at the file length, so remaining()
                // later equals the whole asset size.
                buffer = ByteBuffer.wrap(ByteStreamsKt.readBytes(inputStream));
            } catch (Throwable throwable) {
                // Follows Kotlin's use pattern: the stream is closed, any close error is attached
                // as suppressed to the original throwable, and that original is rethrown.
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(inputStream, throwable);
                }
            }

            CloseableKt.closeFinally(inputStream, (Throwable) null);
            Intrinsics.checkNotNullExpressionValue(buffer, "context.assets.open(CAME…nputStream.readBytes()) }");
            return buffer;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. IOException from the asset manager) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast hides checked exceptions from the compiler, and the RuntimeException
        // return type lets callers write throw rethrow(...) so the method visibly ends there.
        throw (T) thrown;
    }

    public CameraPlaneMaterialLoader() {
        super(1);
    }
}
