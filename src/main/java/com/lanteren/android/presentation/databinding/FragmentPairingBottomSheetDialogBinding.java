/*
 * Binds the fragment_pairing_bottom_sheet_dialog layout: four LinearLayout rows and three plain
 * View dividers. The inflate overloads inflate the layout and forward its root to bind, which can
 * also be called on an existing root. bind finds each view by ID beneath the root, throws
 * NullPointerException on the first one absent, and then calls the private constructor, so an
 * instance always holds all seven views.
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
/** Binding for layout fragment_pairing_bottom_sheet_dialog. */
public final class FragmentPairingBottomSheetDialogBinding implements ViewBinding {
  /**
   * The root shares the LinearLayout type with the four rows, so the constructor has five
   * parameters of that type; only the first is the root.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout layoutPairMeltaLin;

  /**
   * Dividers are typed plain View, so any view class under these IDs passes the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final android.view.View viewPairMeltaLinDivider;

  /**
   * layoutPairWatch is the one row with no divider field; there are three dividers for four rows.
   */
  @NonNull
  public final android.widget.LinearLayout layoutPairWatch;

  @NonNull
  public final android.widget.LinearLayout layoutPairLightUpSneakers;

  @NonNull
  public final android.view.View viewPairLightUpSneakersDivider;

  @NonNull
  public final android.widget.LinearLayout layoutPairLightUpKeepAll;

  @NonNull
  public final android.view.View viewPairLightUpKeepAllDivider;

  /**
   * Argument order matters here. With five LinearLayout and three View parameters, a swap in the
   * call from bind compiles and wires, for example, one row's divider to another row.
   */
  private FragmentPairingBottomSheetDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout layoutPairMeltaLin, @NonNull android.view.View viewPairMeltaLinDivider, @NonNull android.widget.LinearLayout layoutPairWatch, @NonNull android.widget.LinearLayout layoutPairLightUpSneakers, @NonNull android.view.View viewPairLightUpSneakersDivider, @NonNull android.widget.LinearLayout layoutPairLightUpKeepAll, @NonNull android.view.View viewPairLightUpKeepAllDivider) {
    this.rootView = rootView;
    this.layoutPairMeltaLin = layoutPairMeltaLin;
    this.viewPairMeltaLinDivider = viewPairMeltaLinDivider;
    this.layoutPairWatch = layoutPairWatch;
    this.layoutPairLightUpSneakers = layoutPairLightUpSneakers;
    this.viewPairLightUpSneakersDivider = viewPairLightUpSneakersDivider;
    this.layoutPairLightUpKeepAll = layoutPairLightUpKeepAll;
    this.viewPairLightUpKeepAllDivider = viewPairLightUpKeepAllDivider;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so layout_* attributes on the root are
   * ignored and the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentPairingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root. The explicit addView
   * then attaches it, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentPairingBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pairing_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups in field order; the first missing ID ends the method, with a message such as
   * <package>:id/view_pair_melta_lin_divider.
   */
  @NonNull
  public static FragmentPairingBottomSheetDialogBinding bind(@NonNull View rootView) {
    android.widget.LinearLayout layoutPairMeltaLin = ViewBindings.findChildViewById(rootView, R.id.layout_pair_melta_lin);
    if (layoutPairMeltaLin == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_melta_lin));
    }
    android.view.View viewPairMeltaLinDivider = ViewBindings.findChildViewById(rootView, R.id.view_pair_melta_lin_divider);
    if (viewPairMeltaLinDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pair_melta_lin_divider));
    }
    android.widget.LinearLayout layoutPairWatch = ViewBindings.findChildViewById(rootView, R.id.layout_pair_watch);
    if (layoutPairWatch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_watch));
    }
    android.widget.LinearLayout layoutPairLightUpSneakers = ViewBindings.findChildViewById(rootView, R.id.layout_pair_light_up_sneakers);
    if (layoutPairLightUpSneakers == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_light_up_sneakers));
    }
    android.view.View viewPairLightUpSneakersDivider = ViewBindings.findChildViewById(rootView, R.id.view_pair_light_up_sneakers_divider);
    if (viewPairLightUpSneakersDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pair_light_up_sneakers_divider));
    }
    android.widget.LinearLayout layoutPairLightUpKeepAll = ViewBindings.findChildViewById(rootView, R.id.layout_pair_light_up_keep_all);
    if (layoutPairLightUpKeepAll == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_pair_light_up_keep_all));
    }
    android.view.View viewPairLightUpKeepAllDivider = ViewBindings.findChildViewById(rootView, R.id.view_pair_light_up_keep_all_divider);
    if (viewPairLightUpKeepAllDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pair_light_up_keep_all_divider));
    }
    // Throws ClassCastException when the root is not a LinearLayout.
    return new FragmentPairingBottomSheetDialogBinding((android.widget.LinearLayout) rootView, layoutPairMeltaLin, viewPairMeltaLinDivider, layoutPairWatch, layoutPairLightUpSneakers, viewPairLightUpSneakersDivider, layoutPairLightUpKeepAll, viewPairLightUpKeepAllDivider);
  }
}
