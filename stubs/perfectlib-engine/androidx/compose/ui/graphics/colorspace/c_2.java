// Stand-in for the try-on SDK's numbered lambda class c_2 (obfuscated, filed under this package), which the tree does
// not hold: a progress event that EventPublisher delivers to the sync callbacks' progress(double) - kinds 2 and 3 to
// RecommendationHandler.SyncServerCallback, kinds 4 and 5 to TagHandler.SyncServerCallback.
package androidx.compose.ui.graphics.colorspace;

import com.renvivel.common.utility.EventPublisher;
import com.renvivel.perfectlib.RecommendationHandler;
import com.renvivel.perfectlib.TagHandler;

public final class c_2 implements EventPublisher.Publisher {
    public final double progress;
    public final int kind;

    public c_2(double progress, int kind) {
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void deliver(EventPublisher.Subscriber listener) {
        if (kind == 2 || kind == 3) {
            ((RecommendationHandler.SyncServerCallback) listener).progress(progress);
        } else {
            ((TagHandler.SyncServerCallback) listener).progress(progress);
        }
    }
}
