/*
 * Runs one of three actions against a Room InvalidationTracker, chosen by the kind fixed at
 * construction. Kinds 0 and 1 call c or a on the tracker's AutoCloser, skip the call if it is
 * null, and return Unit. Every other kind returns a Boolean computed from the tracker's a field.
 */
package app.database;

import androidx.room.InvalidationTracker;
import androidx.room.support.AutoCloser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvalidationTrackerAction implements Function0 {
    public final int kind;
    public final InvalidationTracker tracker;

    public InvalidationTrackerAction(final InvalidationTracker tracker, final int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final InvalidationTracker tracker = this.tracker;
                final AutoCloser autoCloser = tracker.h;
                if (autoCloser != null) {
                    autoCloser.c();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final InvalidationTracker tracker = this.tracker;
                final AutoCloser autoCloser = tracker.h;
                if (autoCloser != null) {
                    autoCloser.a();
                }
                return Unit.INSTANCE;
            }
            default: {
                final InvalidationTracker tracker = this.tracker;
                // The Boolean is true when j() is false, or when j() is true and n() is true, and
                // n() is called only in that second case; j() true with n() false gives false.
                return !tracker.a.j() || tracker.a.n();
            }
        }
    }
}
