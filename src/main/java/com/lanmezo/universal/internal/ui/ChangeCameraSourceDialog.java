/*
 * Asks the user to confirm switching to the front or rear camera source stored in the fragment's
 * arguments, and reports the answer to the host context when that context implements the listener
 * interface. show adds the fragment only when none with the same tag is present, so repeated calls
 * never stack dialogs. newInstance puts the source in a Bundle so it survives fragment
 * re-creation. The listener is captured on attach and cleared on detach, so clicks made while it
 * is unset report nothing.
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

import net.midanex.sdk.VideoModule;

public class ChangeCameraSourceDialog extends BaseDialogFragment {

  private static final String TAG = "ChangeCameraSourceDialog";

  public static final String ARG_SOURCE = TAG + ".source";

  private OnRequestCameraSourceListener listener;

  public static ChangeCameraSourceDialog newInstance(VideoModule.CameraSource source) {
    final ChangeCameraSourceDialog instance = new ChangeCameraSourceDialog();

    final Bundle arguments = new Bundle();
    arguments.putParcelable(ARG_SOURCE, source);

    instance.setArguments(arguments);

    return instance;
  }

  /**
   * commitAllowingStateLoss lets the dialog be added even after the host has saved its state, at
   * the cost that the addition may be lost on restore.
   */
  public static void show(FragmentManager manager, VideoModule.CameraSource source) {
    if (manager.findFragmentByTag(TAG) == null) {
      final FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(newInstance(source), TAG);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void onAttachToContext(Context context) {
    // The listener is set only when the host context implements the interface; otherwise both
    // buttons just record the click.
    if (context instanceof OnRequestCameraSourceListener) {
      listener = (OnRequestCameraSourceListener) context;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final VideoModule.CameraSource source = getArguments().getParcelable(ARG_SOURCE);
    if (source == null) {
      return null;
    }

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // The title depends only on isFront: a front source gets the front title, and any other source
    // gets the rear title.
    builder.setTitle(source.isFront() ? R.string.universal_dialog_camera_front : R.string.universal_dialog_camera_rear);
    // The positive button reports true and the negative button reports false, each with the same
    // source read from the arguments.
    return builder.setPositiveButton(R.string.universal_dialog_accept, new DialogInterface.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
          listener.onRequestCameraSourceConfirmation(source, true);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
      }
    }).setNegativeButton(R.string.universal_dialog_deny, new DialogInterface.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
          listener.onRequestCameraSourceConfirmation(source, false);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
      }
    }).create();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * The result is true for accept and false for deny, and it is paired with the source the dialog
   * was created for.
   */
  public interface OnRequestCameraSourceListener {
    void onRequestCameraSourceConfirmation(VideoModule.CameraSource source, boolean result);
  }
}
