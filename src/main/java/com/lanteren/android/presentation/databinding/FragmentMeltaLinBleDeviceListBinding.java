/*
 * Binds the fragment_trunk_speaker_ble_device_list layout to a LinearLayout root holding a header,
 * a back Button, a RecyclerView for the device list and a progress view. The header is not kept as
 * a view: bind finds it by ID and passes it to ReusableBottomSheetTitleLayoutBinding.bind, storing
 * the nested binding. The other children are resolved directly, and any absent ID stops binding
 * with a NullPointerException. The inflate overloads load the same layout and then call bind.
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
/** Binding for layout fragment_trunk_speaker_ble_device_list. */
public final class FragmentMeltaLinBleDeviceListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Nested binding for the header subtree, reached through its own fields rather than as a View.
   */
  @NonNull
  public final ReusableBottomSheetTitleLayoutBinding layoutHeader;

  @NonNull
  public final android.widget.Button buttonBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewDeviceList;

  /**
   * Typed as plain View, so callers get only View methods, such as visibility changes.
   */
  @NonNull
  public final android.view.View layoutProgressBar;

  private FragmentMeltaLinBleDeviceListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ReusableBottomSheetTitleLayoutBinding layoutHeader, @NonNull android.widget.Button buttonBack, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewDeviceList, @NonNull android.view.View layoutProgressBar) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.buttonBack = buttonBack;
    this.recyclerViewDeviceList = recyclerViewDeviceList;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeltaLinBleDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeltaLinBleDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource loaded is fragment_trunk_speaker_ble_device_list; attachToRoot false makes
    // inflate return that layout's root.
    View root = inflater.inflate(R.layout.fragment_trunk_speaker_ble_device_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeltaLinBleDeviceListBinding bind(@NonNull View rootView) {
    // The header is first fetched as an untyped View, because its only use is as input to the
    // nested bind.
    View layoutHeaderView = ViewBindings.findChildViewById(rootView, R.id.layout_header);
    if (layoutHeaderView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_header));
    }
    // Anything this nested bind throws propagates out of this method before the remaining children
    // are looked up.
    ReusableBottomSheetTitleLayoutBinding layoutHeader = ReusableBottomSheetTitleLayoutBinding.bind(layoutHeaderView);
    android.widget.Button buttonBack = ViewBindings.findChildViewById(rootView, R.id.button_back);
    if (buttonBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_back));
    }
    androidx.recyclerview.widget.RecyclerView recyclerViewDeviceList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_device_list);
    if (recyclerViewDeviceList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view_device_list));
    }
    // Only presence is checked for the progress view, not its class, since the field accepts any
    // View.
    android.view.View layoutProgressBar = ViewBindings.findChildViewById(rootView, R.id.layout_progress_bar);
    if (layoutProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_progress_bar));
    }
    // The root cast to LinearLayout comes last, after the header and all three other children have
    // resolved.
    return new FragmentMeltaLinBleDeviceListBinding((android.widget.LinearLayout) rootView, layoutHeader, buttonBack, recyclerViewDeviceList, layoutProgressBar);
  }
}
