/*
 * Queued task that writes value into the filter's first float uniform when it runs.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetFirstFloatTask implements Runnable
{
    public FloatUniformFilter filter;
    public float value;

    @Override
    public final void run()
    {
        filter.setFloat(filter.firstUniformLocation, value);
    }

    public SetFirstFloatTask()
    {
    }
}
