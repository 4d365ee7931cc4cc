/*
 * A non-cancelable dialog fragment that asks the user to allow location and reports ACCEPTED,
 * DECLINED or TIMEOUT to its host, but only when the attach context implements
 * OnLocationDialogListener. show adds at most one instance under a fixed tag. An optional timeout
 * arms a main-thread handler on attach, which reports TIMEOUT and dismisses the dialog; detach
 * clears both the pending timer and the listener. Button clicks reach onAccepted or onDeclined
 * through DialogButtonListener, and those methods also pass the click to the analytics tracker.
 */
package com.lanmezo.universal.internal.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.ui.BaseDialogFragment;

public class LocationDialog extends BaseDialogFragment {
    private final static String TAG = "LocationDialog";

    /**
     * The delay in milliseconds, as handed to postDelayed; null, zero or a negative value means no
     * timeout.
     */
    @Nullable
    private final Long timeout;
    /**
     * The handler is bound to the main looper, so the runnable runs on the UI thread, where
     * calling dismiss() is allowed.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunner = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRequestLocationConfirmation(LocationDialogResult.TIMEOUT);
            }
            // The dialog is dismissed even when no listener is attached.
            dismiss();
        }
    };

    @Nullable
    private OnLocationDialogListener listener;

    public static void show(@NonNull FragmentManager manager) {
        showDialog(manager, null);
    }

    public static void show(@NonNull FragmentManager manager, @Nullable Long timeout) {
        showDialog(manager, timeout);
    }

    public enum LocationDialogResult {
        ACCEPTED, DECLINED, TIMEOUT;
    }

    public interface OnLocationDialogListener {
        void onRequestLocationConfirmation(LocationDialogResult result);
    }

    public LocationDialog(@Nullable Long timeout) {
        this.timeout = timeout;
    }

    public LocationDialog() {
        this(null);
    }

    public static LocationDialog newInstance(@Nullable Long timeout) {
        return new LocationDialog(timeout);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(R.string.universal_location_request);
        builder.setPositiveButton(R.string.universal_location_request_yes, new DialogButtonListener(this, 0));
        builder.setNegativeButton(R.string.universal_location_request_no, new DialogButtonListener(this, 1));
        Dialog dialog = builder.create();
        // Together these three calls block the back key and outside taps, so the dialog closes
        // only through a button or the timeout.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttachToContext(Context context) {
        // The timer starts at attach time, before the dialog is shown, so the delay also covers
        // the time taken to display it.
        startTimeoutHandler();
        // A host that doesn't implement the interface still sees the dialog, but the result is
        // delivered to no one.
        if (context instanceof OnLocationDialogListener) {
            listener = (OnLocationDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stopTimeoutHandler();
        listener = null;
    }

    private void startTimeoutHandler() {
        if (timeout != null && timeout > 0L) {
            timeoutHandler.postDelayed(timeoutRunner, timeout);
        }
    }

    private void stopTimeoutHandler() {
        // Passing null removes every pending post on this handler, so a detached fragment never
        // reports TIMEOUT.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @SensorsDataInstrumented
    private void onAccepted(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        if (listener != null) {
            listener.onRequestLocationConfirmation(LocationDialogResult.ACCEPTED);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onDeclined(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        if (listener != null) {
            listener.onRequestLocationConfirmation(LocationDialogResult.DECLINED);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * These static bridges let DialogButtonListener reach the private handlers.
     */
    public static void notifyAccepted(LocationDialog locationDialog, DialogInterface dialog, int which) {
        locationDialog.onAccepted(dialog, which);
    }

    public static void notifyDeclined(LocationDialog locationDialog, DialogInterface dialog, int which) {
        locationDialog.onDeclined(dialog, which);
    }

    private static void showDialog(@NonNull FragmentManager manager, @Nullable Long timeout) {
        // If a fragment with this tag already exists, the call does nothing, so repeated calls
        // don't stack dialogs and a new timeout value is ignored.
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(LocationDialog.newInstance(timeout), LocationDialog.TAG);
            // Allowing state loss lets the dialog be added even after the host has saved its
            // state, at the cost that the add may not survive a state restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
