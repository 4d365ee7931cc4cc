/*
 * Queued task that writes value into a SecondFloatUniformFilter's second float uniform when run.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetSecondFloatTaskB implements Runnable
{
    public SecondFloatUniformFilter filter;
    public float value;

    @Override
    public final void run()
    {
        filter.setFloat(filter.secondUniformLocation, value);
    }

    public SetSecondFloatTaskB()
    {
    }
}
