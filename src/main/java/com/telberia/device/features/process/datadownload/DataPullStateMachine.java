/*
 * Drives a device data pull as a squirrel-framework state machine. Its states, transitions, guards
 * and actions are declared in the class annotations and bound to the public action methods by
 * name. A pull starts by triggering a start packet. The guard that holds for the received packet
 * then sends the machine to page requests, to validation or straight to the done handshake. Every
 * non-final state except WAITING_FOR_USER_VALIDATION resends its message on REPEAT_TIMEOUT through
 * an internal transition. Cancellation and protocol errors detour through TRANSFER_KO, and the
 * TransferContext passed with each event reaches every action and guard.
 */
package com.telberia.device.features.process.datadownload;

import androidx.annotation.Keep;

import java.util.Objects;

import org.squirrelframework.foundation.fsm.Condition;
import org.squirrelframework.foundation.fsm.TransitionType;
import org.squirrelframework.foundation.fsm.annotation.State;
import org.squirrelframework.foundation.fsm.annotation.States;
import org.squirrelframework.foundation.fsm.annotation.Transit;
import org.squirrelframework.foundation.fsm.annotation.Transitions;
import org.squirrelframework.foundation.fsm.impl.AbstractStateMachine;

/**
 * Entry methods run when a state is entered through an external transition. Because every
 * REPEAT_TIMEOUT and status transition is INTERNAL, resending never runs these entry methods
 * again. DONE and ERROR are final and both call killTimers on entry.
 */
@States({
    // As the initial state, TRIGGER_START_PACKET has its entry method run when the machine starts.
    @State(name = "TRIGGER_START_PACKET", entryCallMethod = "triggerStartPackerStartTriggerTimers", initialState = true),
    @State(name = "DONE", entryCallMethod = "killTimers", isFinal = true),
    @State(name = "ERROR", entryCallMethod = "killTimers", isFinal = true),
    @State(name = "REQUEST_PAGE_TRANSFER", entryCallMethod = "sendAckStartTransferTimers"),
    @State(name = "TRANSFER_VALIDATING", entryCallMethod = "handleValidation"),
    @State(name = "TRANSFER_KO", entryCallMethod = "sendKoStartTransferTimers"),
    @State(name = "WAITING_FOR_USER_VALIDATION", entryCallMethod = "startValidationTimer"),
    @State(name = "TRANSFER_DONE", entryCallMethod = "sendDoneStartTransferTimers"),
})
@Transitions({
    // Transitions for state TRIGGER_START_PACKET
    @Transit(from = "TRIGGER_START_PACKET", on = "DEAD_TIMEOUT", to = "ERROR"),
    @Transit(from = "TRIGGER_START_PACKET", on = "REPEAT_TIMEOUT", to = "TRIGGER_START_PACKET", callMethod = "triggerStartPacket", type = TransitionType.INTERNAL),
    @Transit(from = "TRIGGER_START_PACKET", on = "TRANSFER_CANCELED", to = "ERROR", callMethod = "flagTransferCanceled"),
    @Transit(from = "TRIGGER_START_PACKET", on = "START_PACKET_RECEIVED", when = DataPullStateMachine.StartTransfer.class, to = "REQUEST_PAGE_TRANSFER"),
    @Transit(from = "TRIGGER_START_PACKET", on = "START_PACKET_RECEIVED", when = DataPullStateMachine.NoTransferValidation.class, to = "TRANSFER_VALIDATING"),
    @Transit(from = "TRIGGER_START_PACKET", on = "START_PACKET_RECEIVED", when = DataPullStateMachine.NoTransferNoValidation.class, to = "TRANSFER_DONE"),

    // transition for state REQUEST_PAGE_TRANSFER
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "DEAD_TIMEOUT", to = "ERROR"),
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "REPEAT_TIMEOUT", to = "REQUEST_PAGE_TRANSFER", callMethod = "sendAck", type = TransitionType.INTERNAL),
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "WANTED_PAGE_RECEIVED", when = DataPullStateMachine.DataIncomplete.class, callMethod = "sendAckResetTransferTimers", type = TransitionType.INTERNAL, to = "REQUEST_PAGE_TRANSFER"),
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "TRANSFER_CANCELED", to = "TRANSFER_KO", callMethod = "flagTransferCanceledKillTimers"),
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "FUTURE_PAGE_RECEIVED", callMethod = "flagProtocolErrorKillTimers", to = "TRANSFER_KO"),
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "WANTED_PAGE_RECEIVED", when = DataPullStateMachine.DataCompleteValidation.class, callMethod = "killTimers", to = "TRANSFER_VALIDATING"),
    @Transit(from = "REQUEST_PAGE_TRANSFER", on = "WANTED_PAGE_RECEIVED", when = DataPullStateMachine.DataCompleteNoValidation.class, callMethod = "killTimers", to = "TRANSFER_DONE"),

    // transition for state TRANSFER_VALIDATING
    @Transit(from = "TRANSFER_VALIDATING", on = "DEAD_TIMEOUT", to = "ERROR", callMethod = "flagDeviceBusy"),
    @Transit(from = "TRANSFER_VALIDATING", on = "REPEAT_TIMEOUT", to = "TRANSFER_VALIDATING", callMethod = "sendValidating", type = TransitionType.INTERNAL),
    @Transit(from = "TRANSFER_VALIDATING", on = "TRANSFER_CANCELED", to = "TRANSFER_KO", callMethod = "flagTransferCanceledKillTimers"),
    @Transit(from = "TRANSFER_VALIDATING", on = "STATUS_VALIDATING_RECEIVED", to = "WAITING_FOR_USER_VALIDATION", callMethod = "killTimers"),

    // transition for state TRANSFER_KO
    @Transit(from = "TRANSFER_KO", on = "DEAD_TIMEOUT", to = "ERROR", callMethod = "koCheckAndFlagDeviceBusy"),
    @Transit(from = "TRANSFER_KO", on = "REPEAT_TIMEOUT", to = "TRANSFER_KO", callMethod = "sendKo", type = TransitionType.INTERNAL),
    @Transit(from = "TRANSFER_KO", on = "STATUS_KO_RECEIVED", to = "TRANSFER_KO", callMethod = "flagKoAcknowledgedKillTransferRepeatTimer", type = TransitionType.INTERNAL),

    // transition for state WAITING_FOR_USER_VALIDATION
    @Transit(from = "WAITING_FOR_USER_VALIDATION", on = "DEAD_TIMEOUT", to = "ERROR"),
    @Transit(from = "WAITING_FOR_USER_VALIDATION", on = "TRANSFER_CANCELED", to = "TRANSFER_KO", callMethod = "flagTransferCanceledKillTimers"),
    @Transit(from = "WAITING_FOR_USER_VALIDATION", on = "TRANSFER_CONFIRMED", to = "TRANSFER_DONE", callMethod = "killTimers"),

    // transition for state TRANSFER_DONE
    @Transit(from = "TRANSFER_DONE", on = "DEAD_TIMEOUT", to = "DONE", callMethod = "doneCheckAndFlagDeviceBusy"),
    @Transit(from = "TRANSFER_DONE", on = "REPEAT_TIMEOUT", to = "TRANSFER_DONE", callMethod = "sendDone", type = TransitionType.INTERNAL),
    @Transit(from = "TRANSFER_DONE", on = "STATUS_DONE_RECEIVED", to = "TRANSFER_DONE", callMethod = "flagDoneAcknowledgedKillRepeatTimer", type = TransitionType.INTERNAL),

    //logger transition
    @Transit(from = "*", on = "*", to = "*", callMethod = "log")
})
@Keep
class DataPullStateMachine extends AbstractStateMachine<DataPullStateMachine, DataPullStateMachine.FsmState, DataPullStateMachine.FsmEvent, DataPullStateMachine.TransferContext> {
    private static final String TAG = "DataPullStateMachine";
    private static final boolean DEBUG = false;

    // @Keep stops shrinking from renaming or removing these constants, whose names must match the
    // state and event strings in the annotations.
    @Keep
    public enum FsmState {
        ERROR, DONE, TRIGGER_START_PACKET, REQUEST_PAGE_TRANSFER, TRANSFER_VALIDATING,
        WAITING_FOR_USER_VALIDATION, TRANSFER_KO, TRANSFER_DONE;
    }

    @Keep
    public enum FsmEvent {
        REPEAT_TIMEOUT, DEAD_TIMEOUT, TRANSFER_CANCELED, TRANSFER_CONFIRMED,
        START_PACKET_RECEIVED, WANTED_PAGE_RECEIVED, FUTURE_PAGE_RECEIVED,
        STATUS_KO_RECEIVED, STATUS_VALIDATING_RECEIVED, STATUS_DONE_RECEIVED;
    }

    // Empty base type for the per-transfer data that each fired event carries; every action and
    // guard receives it as its context argument.
    public static abstract class TransferContext {
    }

    public DataPullStateMachine() {
    }

    // Run by the entry actions of REQUEST_PAGE_TRANSFER, TRANSFER_KO and TRANSFER_DONE and by
    // sendAckResetTransferTimers, always before the message for that state is sent.
    private void startTransferTimers(TransferContext context) {
        throw null;
    }

    private void killRepeatTimer(TransferContext context) {
        throw null;
    }

    // Guard on START_PACKET_RECEIVED in TRIGGER_START_PACKET that leads straight to
    // TRANSFER_VALIDATING, skipping page requests.
    public static class NoTransferValidation implements Condition<TransferContext> {
        @Keep
        @Override
        public boolean isSatisfied(TransferContext context) {
            return false;
        }

        @Keep
        @Override
        public String name() {
            return NoTransferValidation.class.getSimpleName();
        }
    }

    // Guard on START_PACKET_RECEIVED in TRIGGER_START_PACKET that skips both page requests and
    // validation and goes to TRANSFER_DONE.
    public static class NoTransferNoValidation implements Condition<TransferContext> {
        @Keep
        @Override
        public boolean isSatisfied(TransferContext context) {
            return false;
        }

        @Keep
        @Override
        public String name() {
            return NoTransferNoValidation.class.getSimpleName();
        }
    }

    // Guard on START_PACKET_RECEIVED in TRIGGER_START_PACKET that leads to REQUEST_PAGE_TRANSFER.
    public static class StartTransfer implements Condition<TransferContext> {
        @Keep
        @Override
        public boolean isSatisfied(TransferContext context) {
            return false;
        }

        @Keep
        @Override
        public String name() {
            return StartTransfer.class.getSimpleName();
        }
    }

    // Guard on WANTED_PAGE_RECEIVED in REQUEST_PAGE_TRANSFER; when it holds, timers are killed and
    // the machine moves to TRANSFER_DONE.
    public static class DataCompleteNoValidation implements Condition<TransferContext> {
        @Keep
        @Override
        public boolean isSatisfied(TransferContext context) {
            return false;
        }

        @Keep
        @Override
        public String name() {
            return DataCompleteNoValidation.class.getSimpleName();
        }
    }

    // Guard on WANTED_PAGE_RECEIVED in REQUEST_PAGE_TRANSFER; when it holds, timers are killed and
    // the machine moves to TRANSFER_VALIDATING.
    public static class DataCompleteValidation implements Condition<TransferContext> {
        @Keep
        @Override
        public boolean isSatisfied(TransferContext context) {
            return false;
        }

        @Keep
        @Override
        public String name() {
            return DataCompleteValidation.class.getSimpleName();
        }
    }

    // Guard on WANTED_PAGE_RECEIVED that keeps the machine in REQUEST_PAGE_TRANSFER through an
    // internal transition running sendAckResetTransferTimers.
    public static class DataIncomplete implements Condition<TransferContext> {
        @Keep
        @Override
        public boolean isSatisfied(TransferContext context) {
            return false;
        }

        @Keep
        @Override
        public String name() {
            return DataIncomplete.class.getSimpleName();
        }
    }

    //region actions
    // TRIGGER_START_PACKET
    public void triggerStartPackerStartTriggerTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Entry action of the initial state. Later resends of the start packet go through
        // triggerStartPacket on REPEAT_TIMEOUT, so this method does not run again.
        throw null;
    }

    public void triggerStartPacket(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Internal REPEAT_TIMEOUT action of TRIGGER_START_PACKET; the state is not re-entered, so
        // its entry action does not run again.
        throw null;
    }

    public void flagTransferCanceled(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Used directly when a cancel arrives in TRIGGER_START_PACKET, which goes straight to
        // ERROR. Later states reach it through flagTransferCanceledKillTimers and go to
        // TRANSFER_KO instead.
        throw null;
    }

    // REQUEST_PAGE_TRANSFER
    public void sendAckStartTransferTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Entry action of REQUEST_PAGE_TRANSFER: timers start before the first ack goes out.
        startTransferTimers(context);
        sendAck(from, to, on, context);
    }

    public void sendAck(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Also the REPEAT_TIMEOUT action of REQUEST_PAGE_TRANSFER. Unlike a received page, a
        // repeat does not go through the kill-and-restart helper below.
        throw null;
    }

    public void sendAckResetTransferTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Same start-then-ack order as the entry action, preceded by killTimers so the timers
        // begin again from this page. It runs as an internal action, so the entry action is not
        // repeated.
        killTimers(from, to, on, context);
        startTransferTimers(context);
        sendAck(from, to, on, context);
    }

    public void flagTransferCanceledKillTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // On TRANSFER_CANCELED this runs as the transition action, before TRANSFER_KO's entry
        // action starts transfer timers again and sends the KO. Killing here keeps the old timers
        // from running alongside the new ones.
        killTimers(from, to, on, context);
        flagTransferCanceled(from, to, on, context);
    }

    public void flagProtocolErrorKillTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Action for FUTURE_PAGE_RECEIVED in REQUEST_PAGE_TRANSFER. Unlike a wanted page, this
        // transition is unguarded and always leads to TRANSFER_KO.
        throw null;
    }

    // TRANSFER_VALIDATING
    public void handleValidation(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Entry action of TRANSFER_VALIDATING, reached from a start packet or a complete page. The
        // state is left for WAITING_FOR_USER_VALIDATION once STATUS_VALIDATING_RECEIVED arrives.
        throw null;
    }

    public void flagDeviceBusy(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Bound only to DEAD_TIMEOUT in TRANSFER_VALIDATING, where it runs before ERROR is
        // entered.
        throw null;
    }

    public void sendValidating(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // REPEAT_TIMEOUT action of TRANSFER_VALIDATING, run internally without re-entering the
        // state.
        throw null;
    }

    // TRANSFER_KO
    public void sendKoStartTransferTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Entry action of TRANSFER_KO, reached by cancellation from the page, validating and
        // user-validation states or by a protocol error. The only way out is DEAD_TIMEOUT to
        // ERROR.
        startTransferTimers(context);
        sendKo(from, to, on, context);
    }

    public void koCheckAndFlagDeviceBusy(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Runs on the DEAD_TIMEOUT that ends TRANSFER_KO, before ERROR is entered.
        throw null;
    }

    public void sendKo(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // REPEAT_TIMEOUT action of TRANSFER_KO, run internally without re-entering the state.
        throw null;
    }

    public void flagKoAcknowledgedKillTransferRepeatTimer(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // STATUS_KO_RECEIVED is handled internally, so the machine stays in TRANSFER_KO and still
        // ends in ERROR on DEAD_TIMEOUT.
        throw null;
    }

    // WAITING_FOR_USER_VALIDATION
    public void startValidationTimer(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Entry action of WAITING_FOR_USER_VALIDATION, which has no repeat transition. The state
        // waits for TRANSFER_CONFIRMED, TRANSFER_CANCELED or DEAD_TIMEOUT.
        throw null;
    }

    // TRANSFER_DONE
    public void sendDoneStartTransferTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // Entry action of TRANSFER_DONE. It is reached from a start packet needing neither
        // transfer nor validation, from a complete page needing no validation, or from user
        // confirmation.
        startTransferTimers(context);
        sendDone(from, to, on, context);
    }

    public void doneCheckAndFlagDeviceBusy(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // The DEAD_TIMEOUT out of TRANSFER_DONE is the only dead timeout that ends in DONE rather
        // than ERROR. This action runs before DONE is entered.
        throw null;
    }

    public void sendDone(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // REPEAT_TIMEOUT action of TRANSFER_DONE, run internally without re-entering the state.
        throw null;
    }

    public void flagDoneAcknowledgedKillRepeatTimer(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        // STATUS_DONE_RECEIVED is handled internally, so the machine remains in TRANSFER_DONE
        // until DEAD_TIMEOUT moves it to DONE.
        throw null;
    }
    //endregion

    //region global actions
    public void log(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
    }

    // Entry action of DONE and ERROR, and the action of each transition that leaves a timed state
    // on success. It is also called first by the reset and cancel helpers above.
    public void killTimers(FsmState from, FsmState to, FsmEvent on, TransferContext context) {
        throw null;
    }

    // Called when a transition action throws. The machine is terminated, so it handles no further
    // events.
    @Override
    public void afterTransitionCausedException(FsmState from, FsmState to, FsmEvent event, TransferContext context) {
        Objects.toString(from);
        Objects.toString(to);
        Objects.toString(event);
        Objects.toString(context);
        getLastException();
        terminate();
    }
    //endregion
}
