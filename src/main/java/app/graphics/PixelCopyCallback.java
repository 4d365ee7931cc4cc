/*
 * Passes a bitmap to a callback once a PixelCopy request finishes successfully.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final Function1 callback;
    public final Bitmap bitmap;

    public PixelCopyCallback(Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        // Any result other than SUCCESS is dropped, so the callback is never told about a failure.
        // On success it receives the same Bitmap instance that was given to the constructor.
        if (copyResult == PixelCopy.SUCCESS) {
            this.callback.invoke(this.bitmap);
        }
    }
}
