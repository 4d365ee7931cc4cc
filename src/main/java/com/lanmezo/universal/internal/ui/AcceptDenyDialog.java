/*
 * Shows a two-button accept/deny dialog for camera, microphone or role-switch prompts and reports
 * the choice to a callback. show adds the fragment under a fixed tag unless one already exists,
 * and newInstance stores the prompt code in the arguments and the callback in a field.
 * onCreateDialog maps the code to a title and wires both buttons to the callback. Button content
 * descriptions are set once the dialog is shown.
 */
package com.lanmezo.universal.internal.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.R;

public class AcceptDenyDialog extends BaseDialogFragment {

    private static final String TAG = AcceptDenyDialog.class.getSimpleName();
    public static final String ARG_MESSAGE = TAG + ".message";

    /**
     * Prompt codes passed as messageId; onCreateDialog maps each to a title string.
     */
    public static final int ACTIVATE_CAMERA = 1;
    public static final int ACTIVATE_MICROPHONE = 2;
    public static final int SWITCH_GUEST = 3;

    /**
     * Held in a field rather than in the arguments, so a fragment rebuilt by the framework after
     * recreation has a null callback until attachCallback is called again.
     */
    private OnAcceptDenyCallback callback;

    public void attachCallback(OnAcceptDenyCallback callback) {
        this.callback = callback;
    }

    public static AcceptDenyDialog newInstance(int messageId, OnAcceptDenyCallback callback) {
        AcceptDenyDialog dialog = new AcceptDenyDialog();
        dialog.attachCallback(callback);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MESSAGE, messageId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Camera text is the default, so an unknown code such as 7, or 0 when the key is missing,
        // still shows the camera title; getArguments is expected to be set by newInstance.
        int messageId = R.string.universal_dialog_activate_camera;
        int messageIdentifier = getArguments().getInt(ARG_MESSAGE);
        switch (messageIdentifier) {
            case ACTIVATE_CAMERA:
                messageId = R.string.universal_dialog_activate_camera;
                break;
            case ACTIVATE_MICROPHONE:
                messageId = R.string.universal_dialog_activate_microphone;
                break;
            case SWITCH_GUEST:
                messageId = R.string.universal_dialog_switch_role;
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(messageId);
        AlertDialog dialog = builder.setPositiveButton(R.string.universal_dialog_accept, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                // With no callback attached the button only dismisses the dialog, and the tap is
                // still tracked.
                if (callback != null) {
                    callback.onAccept();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(R.string.universal_dialog_deny, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onDeny();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).create();
        // getButton returns the buttons only once the dialog is shown, so the descriptions are set
        // in the show listener, with null checks for a missing button.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                View acceptButton = ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                View denyButton = ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                if (acceptButton != null) {
                    acceptButton.setContentDescription("hf_use_description|Accept");
                }
                if (denyButton != null) {
                    denyButton.setContentDescription("hf_use_description|Deny");
                }
            }
        });
        return dialog;
    }

    public static void show(@NonNull FragmentManager fragmentManager, int messageId, OnAcceptDenyCallback callback) {
        // At most one dialog exists under TAG; a second call while one is present is dropped
        // together with its callback.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            AcceptDenyDialog dialog = newInstance(messageId, callback);
            ft.add(dialog, TAG);
            // Committing with state loss lets show run after the host saved its state, at the cost
            // that the add may not survive a restore.
            ft.commitAllowingStateLoss();
        }
    }

    public interface OnAcceptDenyCallback {
        void onAccept();

        void onDeny();
    }
}
