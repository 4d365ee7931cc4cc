/*
 * After a 400 ms wait on the thread that runs it, calls onDone on the OpenDeviceListener held by
 * the owner; an interrupted sleep throws, and then onDone is never called.
 */
package com.telberia.device.devicemanagement

class DelayedDoneRunnable(private val owner: OpenDeviceStopListener) : Runnable {
    override fun run() {
        Thread.sleep(400)
        owner.listener.onDone()
    }

}
