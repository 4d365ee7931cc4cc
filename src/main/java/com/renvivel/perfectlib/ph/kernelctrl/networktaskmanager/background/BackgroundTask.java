/*
 * Exposes a background download as a cached Completable for callers to subscribe to.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

public interface BackgroundTask
{
    io.reactivex.internal.operators.completable.CompletableCache toCompletable();
}
