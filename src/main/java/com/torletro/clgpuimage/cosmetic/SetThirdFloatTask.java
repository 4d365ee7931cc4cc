/*
 * Queued task that writes value into the filter's third float uniform when it runs.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetThirdFloatTask implements Runnable
{
    public FloatUniformFilter filter;
    public float value;

    @Override
    public final void run()
    {
        filter.setFloat(filter.thirdUniformLocation, value);
    }

    public SetThirdFloatTask()
    {
    }
}
