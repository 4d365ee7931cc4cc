/*
 * Drives a firmware update as a Squirrel state machine declared entirely through annotations: each
 * state names entry and exit callbacks, and each transit names an event, an optional guard class
 * and an optional action, all resolved by name. The successful path sends the device to its
 * bootloader, waits for a download request, transfers the image, waits for the link to drop and
 * come back in firmware, and ends in DONE when UpdateDone holds; timeouts, failures and guard
 * outcomes lead to ERROR. Squirrel runs exit actions, then the transit action, then entry actions,
 * and the link-loss callbacks share the linkDownNotified flag.
 */
package com.telberia.device.features.process.dataupload;

import androidx.annotation.Keep;

import com.telberia.device.firmware.FirmwareException;

import java.util.Objects;

import org.squirrelframework.foundation.fsm.Condition;
import org.squirrelframework.foundation.fsm.TransitionType;
import org.squirrelframework.foundation.fsm.annotation.State;
import org.squirrelframework.foundation.fsm.annotation.States;
import org.squirrelframework.foundation.fsm.annotation.Transit;
import org.squirrelframework.foundation.fsm.annotation.Transitions;
import org.squirrelframework.foundation.fsm.impl.AbstractStateMachine;

/**
 * State machine firmware update implementation to ensure the firmware update process gets
 * executed as expected, safely and proceeds nicely even if the phone is disconnecting during
 * the steps. The same state machine is used to make the device go to bootloader and execute the
 * update.
 */
@States({
                // No transit returns to START, so its exit callback runs only once, on the first
                // transition out, even when that transition goes straight to ERROR. Both final
                // states run the overclock cancel on entry. Every state whose entry starts a timer
                // runs killTimer on exit and has its own TIMEOUT transit.
                @State(name = "START", exitCallMethod = "overClockBleTransmissionRate", initialState = true),
                @State(name = "DONE", entryCallMethod = "cancelBleTransmissionRateOverclock", isFinal = true),
                @State(name = "ERROR", entryCallMethod = "cancelBleTransmissionRateOverclock", isFinal = true),

                @State(name = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN", entryCallMethod = "goToBootloaderStartTimer", exitCallMethod = "killTimer"),
                @State(name = "WAITING_FOR_LINK_UP", entryCallMethod = "startTimer", exitCallMethod = "killTimer"),
                @State(name = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST", entryCallMethod = "waitForDownloadRequestStartTimer", exitCallMethod = "killTimer"),
                @State(name = "TRANSFERRING_FIRMWARE", entryCallMethod = "transferFirmware", exitCallMethod = "afterTransferFirmware"),
                @State(name = "WAITING_FOR_LINK_DOWN", entryCallMethod = "startTimer", exitCallMethod = "killTimer"),
})
@Transitions({
                // Device already in bootloader: wait for its download request
                @Transit(from = "START", on = "LINK_UP_IN_BOOTLOADER", to = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST"),

                // Device in firmware and an update is required: send it to the bootloader
                @Transit(from = "START", on = "LINK_UP_IN_FIRMWARE", when = FirmwareUpdateStateMachine.UpdateRequired.class, to = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN"),

                @Transit(from = "START", on = "LINK_DOWN", callMethod = "unexpectedLinkDown", to = "WAITING_FOR_LINK_UP"),

                // No update required
                @Transit(from = "START", on = "LINK_UP_IN_FIRMWARE", when = FirmwareUpdateStateMachine.NoUpdateRequired.class, callMethod = "noUpdateRequiredError", to = "ERROR"),

                @Transit(from = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN", on = "LINK_DOWN", to = "WAITING_FOR_LINK_UP"),
                @Transit(from = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN", on = "TIMEOUT", when = FirmwareUpdateStateMachine.GoToBootloaderTryAgain.class, callMethod = "goToBootloaderStartTimer", to = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN", type = TransitionType.INTERNAL),
                @Transit(from = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN", on = "TIMEOUT", when = FirmwareUpdateStateMachine.GoToBootloaderNoMoreTries.class, callMethod = "timeoutError", to = "ERROR"),

                @Transit(from = "WAITING_FOR_LINK_UP", on = "LINK_UP_IN_FIRMWARE", when = FirmwareUpdateStateMachine.UpdateRequiredButNotStarted.class, callMethod = "resetGoToBootloaderAttemptCount", to = "IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN"),
                @Transit(from = "WAITING_FOR_LINK_UP", on = "LINK_UP_IN_FIRMWARE", when = FirmwareUpdateStateMachine.UpdateRequiredAndStartedInconsistency.class, callMethod = "unexpectedError", to = "ERROR"),
                @Transit(from = "WAITING_FOR_LINK_UP", on = "LINK_UP_IN_FIRMWARE", when = FirmwareUpdateStateMachine.UpdateDone.class, to = "DONE"),
                @Transit(from = "WAITING_FOR_LINK_UP", on = "LINK_UP_IN_BOOTLOADER", callMethod = "linkBackUp", to = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST"),
                @Transit(from = "WAITING_FOR_LINK_UP", on = "TIMEOUT", callMethod = "linkDownError", to = "ERROR"),

                @Transit(from = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST", on = "LINK_DOWN", callMethod = "unexpectedLinkDown", to = "WAITING_FOR_LINK_UP"),
                @Transit(from = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST", on = "DOWNLOAD_REQUEST", to = "TRANSFERRING_FIRMWARE"),
                @Transit(from = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST", on = "TIMEOUT", callMethod = "timeoutError", to = "ERROR"),


                @Transit(from = "TRANSFERRING_FIRMWARE", on = "TRANSFER_FAILURE", when = FirmwareUpdateStateMachine.FirmwareUpdateNoMoreTries.class, callMethod = "transferError", to = "ERROR"),
                @Transit(from = "TRANSFERRING_FIRMWARE", on = "TRANSFER_FAILURE", when = FirmwareUpdateStateMachine.FirmwareUpdateTryAgain.class, to = "IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST"),
                @Transit(from = "TRANSFERRING_FIRMWARE", on = "LINK_DOWN", callMethod = "killFirmwareTransferUnexpectedLinkDown", to = "WAITING_FOR_LINK_UP"),
                @Transit(from = "TRANSFERRING_FIRMWARE", on = "TRANSFER_SUCCESS", callMethod = "resetFirmwareUpdateAttemptCount", to = "WAITING_FOR_LINK_DOWN"),

                @Transit(from = "WAITING_FOR_LINK_DOWN", on = "TIMEOUT", callMethod = "timeoutError", to = "ERROR"),
                @Transit(from = "WAITING_FOR_LINK_DOWN", on = "LINK_DOWN", to = "WAITING_FOR_LINK_UP"),

                @Transit(from = "*", on = "*", callMethod = "error", to = "ERROR")
})
@Keep
class FirmwareUpdateStateMachine extends AbstractStateMachine<FirmwareUpdateStateMachine, FirmwareUpdateStateMachine.FsmState, FirmwareUpdateStateMachine.FsmEvent, FirmwareUpdateStateMachine.FsmContext> {

    protected static final boolean DEBUG = false;
    private static final   String  TAG   = FirmwareUpdateStateMachine.class.getSimpleName();

    public FirmwareUpdateStateMachine() {
    }

    // Squirrel calls this hook when a callback or condition throws during a transition, and
    // getLastException holds that exception.
    public void afterTransitionCausedException(FsmState from, FsmState to, FsmEvent event, FsmContext context) {
        Objects.toString(from);
        Objects.toString(to);
        Objects.toString(event);
        Objects.toString(context);
        getLastException();
        // A failed transition stops the machine
        terminate();
    }

    // Set by unexpectedLinkDown and cleared only by linkBackUp, so a run of unexpected link losses
    // acts once until the link returns in the bootloader.
    private boolean linkDownNotified = false;

    // The names match the event strings in the Transit annotations. TIMEOUT is handled in each
    // waiting state but not in START or TRANSFERRING_FIRMWARE.
    @Keep
    public enum FsmEvent {
        LINK_DOWN,
        LINK_UP_IN_FIRMWARE,
        LINK_UP_IN_BOOTLOADER,
        DOWNLOAD_REQUEST,
        TRANSFER_FAILURE,
        TRANSFER_SUCCESS,
        TIMEOUT
    }

    // The State and Transit annotations refer to these constants by name, so renaming one means
    // changing both places.
    @Keep
    public enum FsmState {
        START,
        ERROR,
        DONE,
        IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN,
        WAITING_FOR_LINK_UP,
        IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST,
        TRANSFERRING_FIRMWARE,
        WAITING_FOR_LINK_DOWN
    }

    // Empty context that Squirrel hands to every callback and to every guard's isSatisfied.
    public static abstract class FsmContext {
    }

    /* * * * * * * * * * Callbacks
     *
     * * * * * * * * * * * * * * */

    public void killTimer(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Entry callback of WAITING_FOR_LINK_UP and WAITING_FOR_LINK_DOWN. goToBootloaderStartTimer
    // and waitForDownloadRequestStartTimer call it directly, so the `to` state tells it which wait
    // is starting.
    public void startTimer(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        switch (to) {
            case IN_FIRMWARE_GOING_TO_BOOTLOADER_WAITING_FOR_LINK_DOWN:
            default:
                break;
        }
        throw new NullPointerException();
    }

    // Runs as START's exit callback. It is paired with cancelBleTransmissionRateOverclock, which
    // runs on entry to DONE or ERROR.
    public void overClockBleTransmissionRate(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    public void cancelBleTransmissionRateOverclock(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Runs on entry to the go-to-bootloader state and again as the action of its internal TIMEOUT
    // retry. An internal transit neither exits nor re-enters, so killTimer does not run between
    // attempts.
    public void goToBootloaderStartTimer(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) throws FirmwareException {
        startTimer(from, to, on, ctx);
        throw new NullPointerException();
    }

    // Entry callback of IN_BOOTLOADER_WAITING_FOR_DOWNLOAD_REQUEST. That state is reached from
    // START, from WAITING_FOR_LINK_UP, and from a transfer failure that FirmwareUpdateTryAgain
    // allows to retry.
    public void waitForDownloadRequestStartTimer(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        startTimer(from, to, on, ctx);
        throw new NullPointerException();
    }

    // Entry callback of the transfer state, which is left on TRANSFER_SUCCESS, on TRANSFER_FAILURE
    // or on LINK_DOWN.
    public void transferFirmware(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Exit callback, so it sees the event that ends the transfer and runs before that transit's
    // own action. On TRANSFER_SUCCESS it does nothing; on any other event, for example LINK_DOWN,
    // it takes the branch before killFirmwareTransferUnexpectedLinkDown runs.
    public void afterTransferFirmware(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        if (on != FsmEvent.TRANSFER_SUCCESS) {
            throw new NullPointerException();
        }
    }

    // Action for LINK_DOWN during a transfer. It leaves linkDownNotified untouched, unlike
    // unexpectedLinkDown.
    public void killFirmwareTransferUnexpectedLinkDown(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // The only action on the WAITING_FOR_LINK_UP to bootloader transit. Example: the expected
    // LINK_DOWN out of the go-to-bootloader state sets no flag, so the bootloader coming up
    // afterwards skips the branch. After an unexpected loss from START, the flag is true, so the
    // branch runs and resets it.
    public void linkBackUp(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        if (linkDownNotified) {
            linkDownNotified = false;
            throw new NullPointerException();
        }
    }

    // Action for LINK_DOWN from START or from the download-request wait. The flag guard makes only
    // the first loss in a row take the branch.
    public void unexpectedLinkDown(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        if (!linkDownNotified) {
            linkDownNotified = true;
            throw new NullPointerException();
        }
    }

    // Runs when the link returns in firmware with UpdateRequiredButNotStarted, before the entry
    // callback of the go-to-bootloader state starts its first attempt.
    public void resetGoToBootloaderAttemptCount(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Runs on TRANSFER_SUCCESS, after afterTransferFirmware exits and before WAITING_FOR_LINK_DOWN
    // starts its timer.
    public void resetFirmwareUpdateAttemptCount(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Action of the catch-all transit declared from any state on any event. Its body is empty, so
    // the move to ERROR relies on ERROR's entry callback.
    public void error(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
    }

    // Timeout action for the go-to-bootloader state once its retries run out, for the
    // download-request wait and for WAITING_FOR_LINK_DOWN. A timeout in WAITING_FOR_LINK_UP uses
    // linkDownError instead.
    public void timeoutError(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    public void linkDownError(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Only reached from START, when the link comes up in firmware and NoUpdateRequired holds.
    public void noUpdateRequiredError(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Taken from WAITING_FOR_LINK_UP when the firmware link returns under
    // UpdateRequiredAndStartedInconsistency.
    public void unexpectedError(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    // Taken when a transfer fails and FirmwareUpdateNoMoreTries holds. FirmwareUpdateTryAgain
    // instead sends the machine back to wait for another download request.
    public void transferError(FsmState from, FsmState to, FsmEvent on, FsmContext ctx) {
        throw new NullPointerException();
    }

    /* * * * * * * * * * Conditions
     *
     * * * * * * * * * * * * * * * */

    public static class NoUpdateRequired implements Condition<FsmContext> {
        /**
         * Guard for START on LINK_UP_IN_FIRMWARE that leads to ERROR. It is paired with
         * UpdateRequired, and it ignores the context.
         */
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        /**
         * Squirrel uses this to identify the guard. Each condition class returns its own simple
         * class name in the same way.
         */
        @Override
        @Keep
        public String name() {
            return NoUpdateRequired.class.getSimpleName();
        }
    }

    // Guard for START on LINK_UP_IN_FIRMWARE that sends the device to the bootloader.
    public static class UpdateRequired implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return UpdateRequired.class.getSimpleName();
        }
    }

    // One of three guards on WAITING_FOR_LINK_UP for LINK_UP_IN_FIRMWARE. This one restarts the
    // go-to-bootloader attempts.
    public static class UpdateRequiredButNotStarted implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return UpdateRequiredButNotStarted.class.getSimpleName();
        }
    }

    // Second guard on that event. It leads to ERROR through unexpectedError.
    public static class UpdateRequiredAndStartedInconsistency implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return UpdateRequiredAndStartedInconsistency.class.getSimpleName();
        }
    }

    // Third guard on that event, and the only route into DONE.
    public static class UpdateDone implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return UpdateDone.class.getSimpleName();
        }
    }

    // Guards the internal TIMEOUT retry of the go-to-bootloader state.
    public static class GoToBootloaderTryAgain implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return GoToBootloaderTryAgain.class.getSimpleName();
        }

    }

    // Guards the go-to-bootloader TIMEOUT that gives up and moves to ERROR.
    public static class GoToBootloaderNoMoreTries implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return GoToBootloaderNoMoreTries.class.getSimpleName();
        }

    }

    // Guards the external transit from a failed transfer back to the download-request wait. On
    // that transit afterTransferFirmware runs on exit, then waitForDownloadRequestStartTimer runs
    // on entry.
    public static class FirmwareUpdateTryAgain implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return FirmwareUpdateTryAgain.class.getSimpleName();
        }

    }

    // Guards a failed transfer that ends in ERROR through transferError.
    public static class FirmwareUpdateNoMoreTries implements Condition<FsmContext> {
        @Override
        @Keep
        public boolean isSatisfied(FsmContext context) {
            return false;
        }

        @Override
        @Keep
        public String name() {
            return FirmwareUpdateNoMoreTries.class.getSimpleName();
        }

    }

}
