/*
 * Empty Callback used as VideoRecorder's default listener, so ticks and errors can be forwarded
 * without a null check.
 */
package com.renvivel.perfectlib.makeupcam.video;

final class NoOpCallback implements VideoRecorder.Callback
{
    @Override
    public final void onTick(long duration)
    {
    }

    @Override
    public final void onError(Exception e)
    {
    }

    public NoOpCallback()
    {
    }
}
