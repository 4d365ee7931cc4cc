/*
 * Holds at most one current Scenario and decides whether a new one may start. start, resume,
 * interrupt and the ENDED handler all run under a single lock. start rejects scenarios that are
 * not IDLE. If the held scenario is ACTIVE, start resumes it instead of replacing it. The class
 * registers on the SDK bus when constructed and drops its reference once the held scenario posts
 * ENDED. status, step and get read the field without the lock and report IDLE or null when nothing
 * is held.
 */
package com.lanmezo.universal.scenario;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.util.OldLogger;
import net.midanex.sdk.util.Utils;

public class UniversalScenario {

    private static final OldLogger logger = OldLogger.get("UniversalScenario");
    /**
     * Returns null for null, otherwise class name plus hex hash code, for log messages only.
     */
    private static String print(@Nullable Scenario s) {
        if (s == null) {
            return null;
        }
        return s.getClass().getName() + "@" + Integer.toHexString(s.hashCode());
    }

    private final Object lock = new Object();

    // Only one Scenario can run (start) at a time,
    // and another Scenario is only replaced
    // if it has never been started (or has finished its execution)
    @Nullable
    private Scenario scenario;

    public UniversalScenario(@NonNull Context context) {
        // Registration lets onScenarioStatusEvent see status events from every scenario.
        Rtcc.instance().bus().register(this);
    }

    @Event
    public void onScenarioStatusEvent(Scenario.StatusEvent statusEvent) {
        synchronized (lock) {
            switch (statusEvent.status()) {
                case ENDED:
                    // The identity check keeps a late ENDED event from a replaced scenario from
                    // clearing the newer one.
                    if (scenario == statusEvent.scenario()) {
                        scenario = null;
                    }
                    break;
            }
        }
    }

    public void start(@NonNull Scenario scenario) {
        synchronized (lock) {
            logger.d("start(%s)", print(scenario));
            Utils.checkNotNull(scenario, "scenario");
            Scenario.Status status = scenario.status();
            final Scenario.Status expected = Scenario.Status.IDLE;
            // For example, passing a scenario that is already ACTIVE or ENDED logs an error and
            // returns, leaving the held scenario untouched.
            if (status != expected) {
                logger.e("Scenario must be in [%s] status to be started, but was [%s]", expected, scenario.status());
                return;
            }
            if (this.scenario != null) {
                // An IDLE or ENDED held scenario is replaced. An ACTIVE one wins: it is resumed
                // and the new scenario is dropped.
                switch(this.scenario.status()) {
                    case IDLE:
                    case ENDED:
                        logger.d("Replacing [%s] with [%s]", print(this.scenario), print(scenario));
                        break;
                    case ACTIVE:
                        logger.e("Can't start a new Scenario while another Scenario is currently running...");
                        this.scenario.resume();
                        return;
                }
            }
            // The field is assigned before start, so an ENDED event posted during start matches it
            // and clears it.
            this.scenario = scenario;
            scenario.start();
        }
    }

    public void resume() {
        synchronized (lock) {
            logger.i("resume()");
            if (scenario != null && scenario.is(Scenario.Status.ACTIVE)) {
                scenario.resume();
            }
        }
    }

    public void interrupt() {
        synchronized (lock) {
            logger.i("interrupt()");
            if (scenario != null) {
                scenario.interrupt();
            }
        }
    }

    public boolean is(@NonNull Scenario.Status status) {
        return status() == status;
    }

    @NonNull
    public Scenario.Status status() {
        // Copied to a local so the null check and the call use the same reference, since these
        // reads are not under the lock.
        Scenario current = scenario;
        return current != null ? current.status() : Scenario.Status.IDLE;
    }

    @Nullable
    public Step step() {
        Scenario current = scenario;
        return current == null ? null : current.step();
    }

    @Nullable
    public Scenario get() {
        return scenario;
    }
}
