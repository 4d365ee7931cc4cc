package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.agent.CreateRecordingCallback;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.agent.recording.RecordingV3Entity;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;

import net.midanex.sdk.Call;
import net.midanex.sdk.RecordingModule;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.RecordingEvent;
import net.midanex.sdk.event.call.StatusEvent;

/**
 * The abstract class and its inner implementations to handle the recordings attached to the call.
 * 1) The NoopCallRecordingPlugin -> to ignore a recording
 * 2) The RealCallRecordingPlugin -> to record a call
 */
abstract class CallRecordingPlugin {

    /**
     * Starts the use of the plugin
     */
    public abstract void onBind(@NonNull final Scenario scenario);

    /**
     * Finishes the use of the plugin
     */
    public abstract void onUnbind();

    /**
     * No operation implementation
     */
    public static class NoopCallRecordingPlugin extends CallRecordingPlugin {

        @Override
        @SuppressWarnings({"unused"})
        public void onBind(@NonNull final Scenario scenario) { }

        @Override
        public void onUnbind() { }
    }

    /**
     * Real implementation which creates and tracks the recording of the call
     */
    public static class RealCallRecordingPlugin extends CallRecordingPlugin
            implements CreateRecordingCallback {

        @NonNull
        private final CallStep step;

        // Nullable:
        //  null -> the recording has not been created yet or failed
        //  not null -> the recording has been created for the active call
        @Nullable
        private RecordingV3Entity recording;

        // Tells if the recording must auto start on call.active
        private final boolean autoStart;

        private RealCallRecordingPlugin(@NonNull final CallStep step,
                                        final boolean autoStart) {
            this.step = step;
            this.autoStart = autoStart;
        }

        @Override
        public void onBind(@NonNull Scenario scenario) {
            Universal.register(this);
        }

        @Override
        public void onUnbind() {
            Universal.unregister(this);
        }

        /**
         * Callback when a recording has been added successfully
         *
         * @param success the success details
         */
        @Override
        public void onCreateRecordingSuccess(@NonNull Success success) {
            //
            // only use the recording while the call is active
            //
            final Call call = Rtcc.instance().call().get();
            // All three conditions must hold; a recording created after the call or step has left
            // the active state is dropped and never stored.
            if (call != null && call.status() == Call.Status.ACTIVE && step.is(Step.State.ACTIVE)) {
                // store in memory
                recording = success.recording();

                // Start now or keep it for a later start
                final RecordingModule.Mode mode = RecordingModule.Mode.getMode(success.recording().getMode());
                if (autoStart) {
                    call.conference().recording().start(success.recording().getUrl(), mode);
                } else {
                    // Without auto start the recording details are left on the step so it can
                    // start recording later with the same url and mode.
                    step.success = success;
                    step.mode = mode;
                }
            }
        }

        /**
         * Callback when a recording has been added with failure
         *
         * @param error the error details
         */
        @SuppressWarnings({"unused"})
        @Override
        public void onCreateRecordingError(@NonNull Error error) { }

        // Creates the recording when the conference becomes active
        // and stops it when the conference ends
        @Event
        public void onCallStatusEvent(@NonNull StatusEvent event) {

            // One-to-one calls never create or stop recordings; only conference status changes are
            // handled.
            if (!event.call().isConference()) {
                return;
            }
            switch (event.status()) {
                case ACTIVE: {
                    // A new recording is requested on each ACTIVE status for a conference.
                    Universal.agent().createRecording(step.session(), RealCallRecordingPlugin.this);
                    break;
                }
                case ENDED: {
                    // Update the recording status server-side if a recording was added
                    if (recording != null)
                        Universal.agent().stopRecording(step.session().caseReportId());
                    break;
                }
            }
        }

        @Event
        public void onRecordingEvent(@NonNull RecordingEvent event) {
            // Report the start once the recording is running
            if (this.recording != null && event.isRecording())
                Universal.agent().startRecording(step.session().caseReportId());
        }

    }

    /**
     * Chooses the real plugin only when the agent allows recording, the session role is host and
     * the usecase defines recording settings; otherwise returns a no-op plugin.
     */
    @NonNull
    public static CallRecordingPlugin create(@NonNull final CallStep step) {
        final Agent agent = Universal.agent().get();
        final boolean recording = agent != null && agent.recording();
        final Session session = step.session();
        final Session.Role role = session.config() != null ? session.config().role() : null;
        final Usecase.Recording rec = session.usecase.recording();
        final boolean enable = recording && role == Session.Role.HOST && rec != null;
        return enable ? new RealCallRecordingPlugin(step, rec.autoStart()) : new NoopCallRecordingPlugin();
    }
}
