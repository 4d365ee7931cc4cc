/*
 * Base class for one stage of a scenario, with a one-way state machine: IDLE, then ACTIVE, then
 * SUCCESS or FAILURE. The scenario calls _start, which stores the scenario, calls onBind, marks
 * the step ACTIVE and then calls run. Subclasses end the step with success or failure. Both go
 * through finish, where only the first call made while ACTIVE takes effect: it posts a StateEvent,
 * calls onUnbind and asks the scenario to move on. _interrupt and _resume are forwarded only while
 * ACTIVE. The service helpers reach the ScenarioService through the scenario's service field.
 */
package com.lanmezo.universal.scenario;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.ui.UniversalLoadingActivity;
import com.lanmezo.universal.util.Utils;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.util.OldLogger;

public abstract class Step {

    private static final OldLogger logger = OldLogger.get("Step");

    public enum State {
        IDLE,
        ACTIVE,
        SUCCESS,
        FAILURE
    }

    public interface WithSession {
        @NonNull Session session();
    }

    @NonNull
    private final String tag = getClass().getName() + "@" + Integer.toHexString(hashCode());
    @Nullable
    private Scenario scenario;
    @NonNull
    private State state = State.IDLE;

    /**
     * Every state change is broadcast on the SDK bus; ScenarioService listens for it to refresh
     * its notification.
     */
    private void state(State state) {
        logger.d("state(%s, %s)", tag, state);
        this.state = state;
        Rtcc.instance().bus().post(new StateEvent(state));
    }
    // Utils

    @Nullable
    public Scenario scenario() {
        return scenario;
    }

    // Lifecycle
    public abstract void run();

    /**
     * Releases the service binding when one exists, then ends the step as a failure. Because
     * finish ignores steps that are not ACTIVE, interrupting a step that has already finished
     * changes nothing.
     */
    public void interrupt() {
        if (isServiceBound()) {
            unbindService();
        }
        finish(false);
    }


    // Override if something is needed to resume (i.e - pop an activity : UniversalLoadingActivity)
    public void resume() {
        UniversalLoadingActivity.start(Universal.context());
    }

    public abstract void onUnbind();

    public abstract void onBind(@NonNull Scenario scenario);


    // Completion check

    public final void success(Step... precedents) {
        logger.d("success(%s)", tag);
        finish(true, precedents);
    }

    public final void failure(@NonNull String message) {
        logger.e(message);
        logger.e("failure(%s)", tag);
        finish(false);
    }

    public final void failure(Step... precedents) {
        logger.e("failure(%s)", tag);
        finish(false, precedents);
    }

    private void finish(boolean success, Step... precedents) {
        // Makes finishing idempotent. Callbacks that arrive after success, failure or interrupt
        // are dropped, and a step still IDLE cannot finish.
        if (this.state != State.ACTIVE) { // Already failed / succeeded ?
            return;
        }
        // The state is set before onUnbind and next, so a nested success or failure call made from
        // onUnbind is ignored, and the next step starts only after this one has released its
        // resources.
        state(success ? State.SUCCESS : State.FAILURE);
        logger.d("onUnbind(%s)", tag);
        onUnbind();
        if (this.scenario != null) {
            this.scenario.next(precedents);
        }
    }

    @NonNull
    public State state() {
        return state;
    }

    /**
     * An inner class, so step() returns the step that emitted the event; the private constructor
     * means only state() creates these.
     */
    public final class StateEvent {
        @NonNull
        private final State state;
        private StateEvent(State state) {
            this.state = state;
        }
        @NonNull
        public State state() {
            return state;
        }
        @NonNull
        public Step step() {
            return Step.this;
        }
    }

    // Internal methods
    public void _start(Scenario scenario) {
        // A step runs at most once: calling _start on a step that is not IDLE is ignored.
        if (this.state != State.IDLE) {
            return;
        }
        this.scenario = scenario;
        logger.d("onBind(%s)", tag);
        // onBind runs while the state is still IDLE, so callbacks arriving during onBind fail
        // their is(ACTIVE) checks; run is called only after the step becomes ACTIVE.
        onBind(scenario);
        state(State.ACTIVE);
        logger.d("run(%s)", tag);
        run();
    }

    public void _interrupt() {
        if (!is(State.ACTIVE))
            return;
        logger.d("interrupt(%s)", tag);
        interrupt();
    }

    public void _resume() {
        if (!is(State.ACTIVE))
            return;
        logger.d("resume(%s)", tag);
        resume();
    }


    // Service binder
    public final boolean isServiceBound() {
        return scenario != null && scenario.service != null;
    }

    public final void bindService() {
        logger.d("bindService(%s)", tag);
        if (this.scenario == null) {
            return;
        }
        // When the scenario already holds the service, the callback is delivered immediately;
        // otherwise binding is delegated to the scenario.
        ScenarioService service = scenario().service;
        if (service != null) {
            onServiceConnected(service);
        } else {
            scenario().bindService();
        }
    }

    public final void unbindService() {
        logger.d("unbindService(%s)", tag);
        if (this.scenario == null) {
            return;
        }
        ScenarioService service = scenario().service;
        // Mirrors bindService: with no service held it reports the disconnect at once, otherwise
        // the scenario does the unbinding.
        if (service == null) {
            onServiceDisconnected();
        } else {
            scenario().unbindService();
        }
    }

    public void onServiceConnected(@NonNull ScenarioService ignored) {
        // Override if needed
    }

    public void onServiceDisconnected() {
        // Override if needed
    }


    public final void updateServiceNotification() {
        if (scenario != null) {
            ScenarioService service = scenario.service;
            if (service != null) {
                service.updateNotification();
            }
        }
    }

    public void toastConnectionError(Rtcc.Error error) {
        // Only these three errors show a toast; any other Rtcc.Error value does nothing.
        switch (error) {
            case NETWORK_LOST:
                Utils.safeToast(Universal.context(), Toast.LENGTH_LONG, R.string.universal_connection_error_unavailable);
                break;
            case BAD_CREDENTIALS:
                Utils.safeToast(Universal.context(), Toast.LENGTH_LONG, R.string.universal_connection_error_authentication, 0);
                break;
            case NETWORK_ERROR:
                Utils.safeToast(Universal.context(), Toast.LENGTH_LONG, R.string.universal_connection_error_network, 0);
                break;
        }
    }

    public boolean networkExpected() {
        // Shows the network-error toast and returns false when no network is available, so callers
        // can stop early.
        if (!Utils.isNetworkAvailable(Universal.context())) {
            toastConnectionError(Rtcc.Error.NETWORK_ERROR);
            return false;
        }
        return true;
    }

    public boolean is(@NonNull State state) {
        return this.state == state;
    }
}
