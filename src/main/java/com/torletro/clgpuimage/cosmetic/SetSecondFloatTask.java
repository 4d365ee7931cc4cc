/*
 * Queued task that writes value into a FloatUniformFilter's second float uniform when it runs.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetSecondFloatTask implements Runnable
{
    public FloatUniformFilter filter;
    public float value;

    @Override
    public final void run()
    {
        filter.setFloat(filter.secondUniformLocation, value);
    }

    public SetSecondFloatTask()
    {
    }
}
