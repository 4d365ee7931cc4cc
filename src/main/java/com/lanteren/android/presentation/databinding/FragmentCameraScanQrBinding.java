/*
 * Binds an already inflated fragment_camera_scan_qr root to its tutorial views and toolbar. No
 * inflate method is provided, so callers must inflate the layout themselves and pass the root to
 * bind.
 */
package com.lanteren.android.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_camera_scan_qr: the toolbar and the scan tutorial overlay. */
public final class FragmentCameraScanQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutCameraTutorial;

  @NonNull
  public final LinearLayout layoutCameraTutorialStep;

  @NonNull
  public final ToolbarTravelListBinding layoutToolbar;

  private FragmentCameraScanQrBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutCameraTutorial,
      @NonNull LinearLayout layoutCameraTutorialStep, @NonNull ToolbarTravelListBinding layoutToolbar) {
    this.rootView = rootView;
    this.layoutCameraTutorial = layoutCameraTutorial;
    this.layoutCameraTutorialStep = layoutCameraTutorialStep;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraScanQrBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so a failed lookup falls through the nested ifs to
    // the single throw below, which names exactly that id; for example, if
    // layout_camera_tutorial_step is missing, id holds that value at the throw.
    int id = R.id.layout_camera_tutorial;
    FrameLayout layoutCameraTutorial = ViewBindings.findChildViewById(rootView, id);
    if (layoutCameraTutorial != null) {
      id = R.id.layout_camera_tutorial_step;
      LinearLayout layoutCameraTutorialStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraTutorialStep != null) {
        id = R.id.layout_toolbar;
        View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar != null) {
          // The toolbar is found as a plain View and wrapped by ToolbarTravelListBinding.bind only
          // after all three lookups succeed; the root is cast to FrameLayout at the same point.
          return new FragmentCameraScanQrBinding((FrameLayout) rootView, layoutCameraTutorial,
              layoutCameraTutorialStep, ToolbarTravelListBinding.bind(layoutToolbar));
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
