/*
 * Binds the fragment_trunk_speaker_wifi_device_list layout: a nested toolbar binding, a
 * swipe-to-refresh container, a RecyclerView for the device list, a button and a progress bar.
 * Every path to an instance goes through bind. bind resolves the views by ID under the root, fails
 * with NullPointerException on the first one missing, and passes them to the private constructor.
 */
package com.lanteren.android.presentation.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;
/** Binding for layout fragment_trunk_speaker_wifi_device_list. */
public final class FragmentMeltaLinWifiDeviceListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Nested binding for the toolbar include found under light_up_toolbar;
   * LayoutTrunkWifiListToolbarBinding.bind resolves its own children.
   */
  @NonNull
  public final LayoutTrunkWifiListToolbarBinding lightUpToolbar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh;

  /**
   * Found by a recursive ID search from the root, so it may sit inside swipeToRefresh in the
   * layout; the binding only holds the reference and sets no adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewDeviceList;

  /**
   * btn_open_spotify and progress_bar are also IDs used by the detail page binding; each lookup is
   * confined to this layout's root, so the two bindings do not interfere.
   */
  @NonNull
  public final android.widget.Button btnOpenSpotify;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  private FragmentMeltaLinWifiDeviceListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull LayoutTrunkWifiListToolbarBinding lightUpToolbar, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewDeviceList, @NonNull android.widget.Button btnOpenSpotify, @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.lightUpToolbar = lightUpToolbar;
    this.swipeToRefresh = swipeToRefresh;
    this.recyclerViewDeviceList = recyclerViewDeviceList;
    this.btnOpenSpotify = btnOpenSpotify;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinWifiDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView; the inflater
   * itself never attaches, so its return value stays the layout root.
   */
  @NonNull
  public static FragmentMeltaLinWifiDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_wifi_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The include is resolved first, so a missing toolbar is reported before any other missing view.
   */
  @NonNull
  public static FragmentMeltaLinWifiDeviceListBinding bind(@NonNull View rootView) {
    View lightUpToolbarView = ViewBindings.findChildViewById(rootView, R.id.light_up_toolbar);
    if (lightUpToolbarView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.light_up_toolbar));
    }
    LayoutTrunkWifiListToolbarBinding lightUpToolbar = LayoutTrunkWifiListToolbarBinding.bind(lightUpToolbarView);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_to_refresh);
    if (swipeToRefresh == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.swipe_to_refresh));
    }
    androidx.recyclerview.widget.RecyclerView recyclerViewDeviceList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_device_list);
    if (recyclerViewDeviceList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view_device_list));
    }
    android.widget.Button btnOpenSpotify = ViewBindings.findChildViewById(rootView, R.id.btn_open_spotify);
    if (btnOpenSpotify == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_open_spotify));
    }
    android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentMeltaLinWifiDeviceListBinding((android.widget.LinearLayout) rootView, lightUpToolbar, swipeToRefresh, recyclerViewDeviceList, btnOpenSpotify, progressBar);
  }
}
