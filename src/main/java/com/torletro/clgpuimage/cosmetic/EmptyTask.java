package com.torletro.clgpuimage.cosmetic;

/** Does nothing; queued to make the filter draw again. */
final class EmptyTask implements Runnable {
    @Override
    public void run() {}
}
