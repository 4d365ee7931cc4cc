package com.telberia.device.devicemanagement;

import java.util.concurrent.LinkedBlockingQueue;

import com.telberia.device.model.device.MessagePriority;

/**
 * This simple class is a wrapper around a BlockingQueue associated to its priority
 */
class RequestQueue {

    /**
     * Defaults to NORMAL until a caller assigns a priority.
     */
    public MessagePriority priority = MessagePriority.NORMAL;
    /**
     * The queue is bounded at 1000 entries, so put blocks and offer fails once it is full.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue(1000);

    public RequestQueue() {}

}
