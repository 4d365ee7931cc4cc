/*
 * Queued task that writes value into a SecondFloatUniformFilter's first float uniform when run.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetFirstFloatTaskB implements Runnable
{
    public SecondFloatUniformFilter filter;
    public float value;

    @Override
    public final void run()
    {
        filter.setFloat(filter.firstUniformLocation, value);
    }

    public SetFirstFloatTaskB()
    {
    }
}
