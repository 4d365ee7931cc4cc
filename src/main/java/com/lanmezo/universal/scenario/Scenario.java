package com.lanmezo.universal.scenario;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.util.OldLogger;

/**
 * A run of steps: each finished step names the steps that follow (none ends the scenario). Status
 * goes IDLE, ACTIVE, ENDED once; each change is posted on the bus as a {@link StatusEvent}.
 */
public class Scenario {

    private static final OldLogger logger = OldLogger.get("Scenario");

    public enum Status {
        IDLE,
        ACTIVE,
        ENDED
    }

    public final class StatusEvent {
        @NonNull
        private final Status status;

        private StatusEvent(@NonNull Status status) {
            this.status = status;
        }

        @NonNull
        public Status status() {
            return status;
        }

        @NonNull
        public Scenario scenario() {
            return Scenario.this;
        }
    }

    @NonNull
    public static Scenario with(@NonNull Step step) {
        return new Scenario(step);
    }

    @NonNull
    private Status status = Status.IDLE;
    @Nullable
    private Step step;
    @Nullable
    ScenarioService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((ScenarioService.LocalBinder) binder).getService();
            final Step current = step;
            if (current != null && current.is(Step.State.ACTIVE)) {
                current.onServiceConnected(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private Scenario(@NonNull Step step) {
        this.step = step;
    }

    private void status(@NonNull Status status) {
        logger.d("status(%s)", status);
        this.status = status;
        Rtcc.instance().bus().post(new StatusEvent(status));
    }

    @NonNull
    public Status status() {
        return status;
    }

    public boolean is(@NonNull Status status) {
        return this.status == status;
    }

    @Nullable
    public Step step() {
        return step;
    }

    void start() {
        if (status != Status.IDLE || step == null) {
            return;
        }
        status(Status.ACTIVE);
        step._start(this);
        // The running step brings up its screen (by default the loading screen), as on a resume.
        resume();
    }

    void resume() {
        if (step != null) {
            step._resume();
        }
    }

    /** Interrupting the running step ends it as a failure, which ends the scenario. */
    public void interrupt() {
        if (step != null && step.is(Step.State.ACTIVE)) {
            step._interrupt();
        } else {
            end();
        }
    }

    /** Called by a finished step with the steps that follow it; the first non-null one runs next. */
    void next(Step... nextSteps) {
        if (status != Status.ACTIVE) {
            return;
        }
        for (Step next : nextSteps) {
            if (next != null) {
                step = next;
                next._start(this);
                return;
            }
        }
        end();
    }

    private void end() {
        if (status == Status.ENDED) {
            return;
        }
        if (bound) {
            unbindService();
        }
        status(Status.ENDED);
    }

    void bindService() {
        final Context context = Universal.context();
        bound = context.bindService(new Intent(context, ScenarioService.class), connection, Context.BIND_AUTO_CREATE);
    }

    void unbindService() {
        if (bound) {
            Universal.context().unbindService(connection);
            bound = false;
        }
        service = null;
        final Step current = step;
        if (current != null) {
            current.onServiceDisconnected();
        }
    }
}
