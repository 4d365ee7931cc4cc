/*
 * Immutable record of one MotionEvent together with a type and an event type code, set at
 * construction and read through getters.
 */
package app.challenge;

import android.view.MotionEvent;

class MotionEventData {
    public final MotionEvent event;
    public final int eventType;
    public final int type;

    public MotionEventData(int type, int eventType, MotionEvent event) {
        this.event = event;
        this.eventType = eventType;
        this.type = type;
    }

    public MotionEvent getEvent() {
        return this.event;
    }

    public int getEventType() {
        return this.eventType;
    }

    public int getType() {
        return this.type;
    }
}
