/*
 * Asks the user to grant overlay permission for screen sharing and reports true for grant, and
 * false for deny or for a cancel such as the back key. The listener can be passed to show or taken
 * from the host context on attach, which replaces it when that context implements the interface;
 * it is cleared on detach. A tag check prevents a second instance while one is present.
 */
package com.lanmezo.universal.internal.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.universal.R;

public class OverlayPermissionDialog extends BaseDialogFragment {
  private static final String TAG = OverlayPermissionDialog.class.getSimpleName();

  private OnRequestOverlayPermissionListener listener;

  public static void show(FragmentManager manager, OnRequestOverlayPermissionListener listener) {
    if (manager.findFragmentByTag(TAG) == null) {
      final OverlayPermissionDialog instance = new OverlayPermissionDialog();
      // The passed listener is a plain field, so a fragment recreated by the system keeps only a
      // listener that comes from its context.
      instance.listener = listener;
      final FragmentTransaction transaction = manager.beginTransaction();
      // Container id 0 attaches no view container, since the dialog draws in its own window.
      transaction.add(0, instance, TAG);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void onAttachToContext(Context context) {
    // A context that implements the interface takes priority over a listener passed to show.
    if (context instanceof OnRequestOverlayPermissionListener) {
      listener = (OnRequestOverlayPermissionListener) context;
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // A cancel reports a denial, so the caller always gets an answer.
    super.onCancel(dialog);
    if (listener != null) {
      listener.onRequestOverlayPermissionConfirmation(false);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.universal_dialog_screen_sharing);
    builder.setMessage(R.string.universal_dialog_overlay_permission);
    final AlertDialog dialog = builder.setPositiveButton(R.string.universal_dialog_grant, new DialogInterface.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
          listener.onRequestOverlayPermissionConfirmation(true);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
      }
    }).setNegativeButton(R.string.universal_dialog_deny, new DialogInterface.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
          listener.onRequestOverlayPermissionConfirmation(false);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
      }
    }).create();
    // Outside taps are ignored, so the user must choose a button or cancel with the back key.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public interface OnRequestOverlayPermissionListener {
    /**
     * The result is true only when the grant button was pressed.
     */
    void onRequestOverlayPermissionConfirmation(boolean result);
  }
}
