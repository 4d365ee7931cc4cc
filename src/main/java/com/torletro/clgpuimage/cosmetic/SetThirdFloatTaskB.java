/*
 * Queued task that writes value into a SecondFloatUniformFilter's third float uniform when run.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetThirdFloatTaskB implements Runnable
{
    public SecondFloatUniformFilter filter;
    public float value;

    @Override
    public final void run()
    {
        filter.setFloat(filter.thirdUniformLocation, value);
    }

    public SetThirdFloatTaskB()
    {
    }
}
