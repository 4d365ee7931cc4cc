package com.android.wiimu.model.cling_callback.playqueue.actionqueue;

/**
 * The queue item DefaultQueueParser fills, with the same fields as the iHeartRadio one.
 */
public class ClearFocusAction extends PlayQueueItem {
}
