/*
 * Runs one camera action, chosen by mode, against the MakeupCam's live makeup controller. Mode 0
 * recomputes the preview rotation from the camera orientation and display rotation, then pushes it
 * to the renderer and filters. Mode 2 refreshes effects, mode 3 enables the controller, and the
 * other modes disable it.
 */
package com.renvivel.perfectlib;

import android.content.res.Configuration;
import android.view.Surface;

import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter;
import com.renvivel.common.PfCommons;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;

public final class LiveMakeupRotationTask implements Runnable {

  public final int mode;
  public final MakeupCam cam;

  public LiveMakeupRotationTask(MakeupCam cam, int mode) {
    this.mode = mode;
    this.cam = cam;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        // Syncs the preview rotation and flipping with the current display orientation.
        LiveMakeupCtrl liveMakeupCtrl = this.cam.liveCam.getLiveMakeupCtrl();
        int rotation = liveMakeupCtrl.windowManager.getDefaultDisplay().getRotation();
        int rotationDegrees;
        // Display rotations 90, 180 and 270 map to their degrees; anything else
        // counts as 0.
        int displayDegrees = rotation != Surface.ROTATION_90 ? rotation != Surface.ROTATION_180 ? rotation != Surface.ROTATION_270 ? 0 : 270 : 180 : 90;
        if (liveMakeupCtrl.isFrontFacing) {
          // Example: a front camera with orientation 270 on display 0 gives 360 - 270 = 90. When
          // the sum is 0 this yields 360, which the % 360 below turns back into 0.
          rotationDegrees = 360 - (((liveMakeupCtrl.cameraOrientation + displayDegrees) % 360) % 360);
        } else {
          // Adding 360 keeps the value non-negative before the % 360 below: orientation 0 with
          // display 270 gives -270 + 360 = 90.
          rotationDegrees = (liveMakeupCtrl.cameraOrientation - displayDegrees) + 360;
        }
        int previewRotation = rotationDegrees % 360;
        liveMakeupCtrl.previewRotation = previewRotation;
        Rotation rotation2 = previewRotation != 90 ? previewRotation != 180 ? previewRotation != 270 ? Rotation.NORMAL : Rotation.ROTATION_270 : Rotation.ROTATION_180 : Rotation.ROTATION_90;
        boolean isLandscape = PfCommons.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Zero when camera orientation plus display degrees is a multiple of 180, for example 90 +
        // 270.
        int axisOffset = (liveMakeupCtrl.cameraOrientation + displayDegrees) % 180;
        if (!liveMakeupCtrl.isFrontFacing) {
          // Checked case by case, this condition is true exactly when axisOffset is 0, in
          // landscape and portrait alike.
          if ((isLandscape && axisOffset == 0) || (!isLandscape && axisOffset != 0) ? isLandscape : !isLandscape) {
            liveMakeupCtrl.renderer.setRotation(rotation2, false, false);
          } else {
            liveMakeupCtrl.renderer.setRotation(rotation2, true, true);
          }
        } else if ((isLandscape && axisOffset == 0) || (!isLandscape && axisOffset != 0) ? isLandscape : !isLandscape) {
          liveMakeupCtrl.renderer.setRotation(rotation2, true, false);
        } else {
          liveMakeupCtrl.renderer.setRotation(rotation2, false, true);
        }
        // The makeup filter and the background filters get the same degree value stored in
        // previewRotation.
        liveMakeupCtrl.makeupFilter.setFrameRotation(liveMakeupCtrl.previewRotation);
        GPUImageBackgroundFilter backgroundFilter = liveMakeupCtrl.backgroundFilter;
        // Either background filter may be absent, and only non-null ones are updated.
        if (backgroundFilter != null) {
          backgroundFilter.rotation = liveMakeupCtrl.previewRotation;
        }
        GPUImageBackgroundFilter backgroundFilter2 = liveMakeupCtrl.extraBackgroundFilter;
        if (backgroundFilter2 != null) {
          backgroundFilter2.rotation = liveMakeupCtrl.previewRotation;
          return;
        }
        return;
      case 1:
        this.cam.liveCam.getLiveMakeupCtrl().setEnabled(false);
        return;
      case 2:
        this.cam.updateEffects();
        return;
      case 3:
        this.cam.liveCam.getLiveMakeupCtrl().setEnabled(true);
        return;
      default:
        this.cam.liveCam.getLiveMakeupCtrl().setEnabled(false);
        return;
    }
  }
}
