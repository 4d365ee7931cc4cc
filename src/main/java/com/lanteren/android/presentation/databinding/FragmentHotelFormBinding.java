/*
 * Holds typed references to the views of the fragment_hotel_form layout. The layout has a
 * LinearLayout root, a title TextView, five TextInputEditText inputs and four TextInputLayout
 * wrappers. The inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind looks up every child by ID and throws at the first one it cannot find, so a
 * binding object only exists when all its fields are non-null. Callers use getRoot as the
 * fragment's content view and read or fill the form through the public fields.
 */
package com.lanteren.android.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanteren.android.R;

/** Binding for layout fragment_hotel_form. */
public final class FragmentHotelFormBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is private and reachable only through getRoot, which returns
   * it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Check-in text input; checkInLayout below is the wrapper found under a separate ID, so hints or
   * errors for this field are set there.
   */
  @NonNull
  public final TextInputEditText checkInDate;

  @NonNull
  public final TextInputLayout checkInLayout;

  @NonNull
  public final TextInputEditText checkOutDate;

  @NonNull
  public final TextInputLayout checkOutLayout;

  @NonNull
  public final TextInputEditText hotelAddress;

  @NonNull
  public final TextInputLayout hotelAddressLayout;

  @NonNull
  public final TextView hotelInfoTitle;

  @NonNull
  public final TextInputEditText hotelName;

  @NonNull
  public final TextInputLayout hotelNameLayout;

  /**
   * Phone input; it is the only edit text in this class without a matching TextInputLayout field.
   */
  @NonNull
  public final TextInputEditText phone;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentHotelFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText checkInDate, @NonNull TextInputLayout checkInLayout, @NonNull TextInputEditText checkOutDate, @NonNull TextInputLayout checkOutLayout, @NonNull TextInputEditText hotelAddress, @NonNull TextInputLayout hotelAddressLayout, @NonNull TextView hotelInfoTitle, @NonNull TextInputEditText hotelName, @NonNull TextInputLayout hotelNameLayout, @NonNull TextInputEditText phone) {
    this.rootView = rootView;
    this.checkInDate = checkInDate;
    this.checkInLayout = checkInLayout;
    this.checkOutDate = checkOutDate;
    this.checkOutLayout = checkOutLayout;
    this.hotelAddress = hotelAddress;
    this.hotelAddressLayout = hotelAddressLayout;
    this.hotelInfoTitle = hotelInfoTitle;
    this.hotelName = hotelName;
    this.hotelNameLayout = hotelNameLayout;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams; the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentHotelFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root instead of the parent.
    // Passing parent still lets the root's layout_ attributes produce matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_hotel_form, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout; the final cast throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentHotelFormBinding bind(@NonNull View rootView) {
    // Each lookup searches the descendants of rootView. The first absent ID ends binding with a
    // NullPointerException whose message carries the full resource name, such as the one for
    // check_in_date.
    TextInputEditText checkInDate = ViewBindings.findChildViewById(rootView, R.id.check_in_date);
    if (checkInDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_in_date));
    }
    TextInputLayout checkInLayout = ViewBindings.findChildViewById(rootView, R.id.check_in_layout);
    if (checkInLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_in_layout));
    }
    TextInputEditText checkOutDate = ViewBindings.findChildViewById(rootView, R.id.check_out_date);
    if (checkOutDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_out_date));
    }
    TextInputLayout checkOutLayout = ViewBindings.findChildViewById(rootView, R.id.check_out_layout);
    if (checkOutLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_out_layout));
    }
    TextInputEditText hotelAddress = ViewBindings.findChildViewById(rootView, R.id.hotel_address);
    if (hotelAddress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hotel_address));
    }
    TextInputLayout hotelAddressLayout = ViewBindings.findChildViewById(rootView, R.id.hotel_address_layout);
    if (hotelAddressLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hotel_address_layout));
    }
    TextView hotelInfoTitle = ViewBindings.findChildViewById(rootView, R.id.hotel_info_title);
    if (hotelInfoTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hotel_info_title));
    }
    TextInputEditText hotelName = ViewBindings.findChildViewById(rootView, R.id.hotel_name);
    if (hotelName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hotel_name));
    }
    TextInputLayout hotelNameLayout = ViewBindings.findChildViewById(rootView, R.id.hotel_name_layout);
    if (hotelNameLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hotel_name_layout));
    }
    TextInputEditText phone = ViewBindings.findChildViewById(rootView, R.id.phone);
    if (phone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.phone));
    }
    // The cast comes after every lookup, so a missing child is reported before a wrong root type
    // would be.
    return new FragmentHotelFormBinding((LinearLayout) rootView, checkInDate, checkInLayout, checkOutDate, checkOutLayout, hotelAddress, hotelAddressLayout, hotelInfoTitle, hotelName, hotelNameLayout, phone);
  }
}
