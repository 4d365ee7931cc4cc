/*
 * Cancels a pending Runnable by removing it from the Handler held by a HandlerContext.
 */
package app.handler;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handlerContext;
    public final Runnable task;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handlerContext = handlerContext;
        this.task = runnable;
    }

    @Override
    public final void dispose() {
        // Only pending posts of this exact Runnable are removed; one that already ran is
        // unaffected.
        this.handlerContext.handler.removeCallbacks(this.task);
    }
}
