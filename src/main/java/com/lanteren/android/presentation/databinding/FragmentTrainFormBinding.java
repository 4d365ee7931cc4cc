/*
 * Binds the fragment_train_form layout to nineteen final fields: nine TextInputEditText inputs,
 * seven TextInputLayout wrappers and three TextView titles. Both inflate overloads inflate the
 * layout and hand its root to bind, which also works on a root inflated elsewhere. bind looks up
 * every view by ID beneath the root, in alphabetical order of the field names, and throws
 * NullPointerException on the first one missing. It then passes all nineteen views to the private
 * constructor, whose parameters follow the same order.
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

/** Binding for layout fragment_train_form. */
public final class FragmentTrainFormBinding implements ViewBinding {
  /**
   * Imports use short names here, so LinearLayout refers to android.widget.LinearLayout, which is
   * also the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Input fields and their TextInputLayout wrappers are separate fields found by separate IDs.
   * bind does not check that arrivalDate actually sits inside arrivalDateLayout, so only the XML
   * nesting ties each pair together.
   */
  @NonNull
  public final TextInputEditText arrivalDate;

  /**
   * On a TextInputLayout, setError and setHint act on the wrapper, so feedback for arrival_date is
   * set here rather than on arrivalDate.
   */
  @NonNull
  public final TextInputLayout arrivalDateLayout;

  @NonNull
  public final TextInputEditText arrivalHour;

  @NonNull
  public final TextInputLayout arrivalHourLayout;

  @NonNull
  public final TextInputEditText arrivalStation;

  @NonNull
  public final TextInputLayout arrivalStationLayout;

  /**
   * coach has no TextInputLayout field, unlike most inputs, so any wrapper it has in the layout is
   * not reachable through this binding.
   */
  @NonNull
  public final TextInputEditText coach;

  @NonNull
  public final TextInputEditText departureDate;

  @NonNull
  public final TextInputLayout departureDateLayout;

  @NonNull
  public final TextInputEditText departureHour;

  @NonNull
  public final TextInputLayout departureHourLayout;

  @NonNull
  public final TextInputEditText departureStation;

  @NonNull
  public final TextInputLayout departureStationLayout;

  /**
   * Like coach, seatReference has no matching layout field.
   */
  @NonNull
  public final TextInputEditText seatReference;

  /**
   * The three titles are plain TextViews; bind checks only their presence and type, not their
   * text.
   */
  @NonNull
  public final TextView trainArrivalTitle;

  @NonNull
  public final TextView trainDepartureTitle;

  @NonNull
  public final TextView trainInfoTitle;

  @NonNull
  public final TextInputEditText trainReference;

  /**
   * trainReferenceLayout is the seventh wrapper field; adding another wrapped input needs both
   * fields, two lookups in bind and two constructor arguments in matching positions.
   */
  @NonNull
  public final TextInputLayout trainReferenceLayout;

  /**
   * Twenty parameters, with nine of type TextInputEditText and seven of type TextInputLayout. A
   * swap in the call from bind, such as arrivalDate with departureDate, compiles and silently
   * binds each field to the other view, so this list and that call must stay in step.
   */
  private FragmentTrainFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText arrivalDate, @NonNull TextInputLayout arrivalDateLayout, @NonNull TextInputEditText arrivalHour, @NonNull TextInputLayout arrivalHourLayout, @NonNull TextInputEditText arrivalStation, @NonNull TextInputLayout arrivalStationLayout, @NonNull TextInputEditText coach, @NonNull TextInputEditText departureDate, @NonNull TextInputLayout departureDateLayout, @NonNull TextInputEditText departureHour, @NonNull TextInputLayout departureHourLayout, @NonNull TextInputEditText departureStation, @NonNull TextInputLayout departureStationLayout, @NonNull TextInputEditText seatReference, @NonNull TextView trainArrivalTitle, @NonNull TextView trainDepartureTitle, @NonNull TextView trainInfoTitle, @NonNull TextInputEditText trainReference, @NonNull TextInputLayout trainReferenceLayout) {
    this.rootView = rootView;
    this.arrivalDate = arrivalDate;
    this.arrivalDateLayout = arrivalDateLayout;
    this.arrivalHour = arrivalHour;
    this.arrivalHourLayout = arrivalHourLayout;
    this.arrivalStation = arrivalStation;
    this.arrivalStationLayout = arrivalStationLayout;
    this.coach = coach;
    this.departureDate = departureDate;
    this.departureDateLayout = departureDateLayout;
    this.departureHour = departureHour;
    this.departureHourLayout = departureHourLayout;
    this.departureStation = departureStation;
    this.departureStationLayout = departureStationLayout;
    this.seatReference = seatReference;
    this.trainArrivalTitle = trainArrivalTitle;
    this.trainDepartureTitle = trainDepartureTitle;
    this.trainInfoTitle = trainInfoTitle;
    this.trainReference = trainReference;
    this.trainReferenceLayout = trainReferenceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). Without a parent, layout_* attributes on the
   * root cannot be resolved, and the root is left detached for the caller to add.
   */
  @NonNull
  public static FragmentTrainFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the form's root, not parent; passing parent still lets
    // the inflater create fitting layout params.
    View root = inflater.inflate(R.layout.fragment_train_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise NullPointerException
      // is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen lookups, each followed by a null check that names the missing resource, such as
   * <package>:id/arrival_date, and stops at the first failure. The generic lookup casts on
   * assignment, so a view of the wrong class under an ID, for instance a plain EditText under
   * arrival_date, raises ClassCastException instead.
   */
  @NonNull
  public static FragmentTrainFormBinding bind(@NonNull View rootView) {
    TextInputEditText arrivalDate = ViewBindings.findChildViewById(rootView, R.id.arrival_date);
    if (arrivalDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_date));
    }
    TextInputLayout arrivalDateLayout = ViewBindings.findChildViewById(rootView, R.id.arrival_date_layout);
    if (arrivalDateLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_date_layout));
    }
    TextInputEditText arrivalHour = ViewBindings.findChildViewById(rootView, R.id.arrival_hour);
    if (arrivalHour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_hour));
    }
    TextInputLayout arrivalHourLayout = ViewBindings.findChildViewById(rootView, R.id.arrival_hour_layout);
    if (arrivalHourLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_hour_layout));
    }
    TextInputEditText arrivalStation = ViewBindings.findChildViewById(rootView, R.id.arrival_station);
    if (arrivalStation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_station));
    }
    TextInputLayout arrivalStationLayout = ViewBindings.findChildViewById(rootView, R.id.arrival_station_layout);
    if (arrivalStationLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_station_layout));
    }
    // coach is found directly by its own ID, with no paired wrapper lookup before or after it.
    TextInputEditText coach = ViewBindings.findChildViewById(rootView, R.id.coach);
    if (coach == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coach));
    }
    TextInputEditText departureDate = ViewBindings.findChildViewById(rootView, R.id.departure_date);
    if (departureDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_date));
    }
    TextInputLayout departureDateLayout = ViewBindings.findChildViewById(rootView, R.id.departure_date_layout);
    if (departureDateLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_date_layout));
    }
    TextInputEditText departureHour = ViewBindings.findChildViewById(rootView, R.id.departure_hour);
    if (departureHour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_hour));
    }
    TextInputLayout departureHourLayout = ViewBindings.findChildViewById(rootView, R.id.departure_hour_layout);
    if (departureHourLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_hour_layout));
    }
    TextInputEditText departureStation = ViewBindings.findChildViewById(rootView, R.id.departure_station);
    if (departureStation == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_station));
    }
    TextInputLayout departureStationLayout = ViewBindings.findChildViewById(rootView, R.id.departure_station_layout);
    if (departureStationLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_station_layout));
    }
    TextInputEditText seatReference = ViewBindings.findChildViewById(rootView, R.id.seat_reference);
    if (seatReference == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seat_reference));
    }
    TextView trainArrivalTitle = ViewBindings.findChildViewById(rootView, R.id.train_arrival_title);
    if (trainArrivalTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.train_arrival_title));
    }
    TextView trainDepartureTitle = ViewBindings.findChildViewById(rootView, R.id.train_departure_title);
    if (trainDepartureTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.train_departure_title));
    }
    TextView trainInfoTitle = ViewBindings.findChildViewById(rootView, R.id.train_info_title);
    if (trainInfoTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.train_info_title));
    }
    TextInputEditText trainReference = ViewBindings.findChildViewById(rootView, R.id.train_reference);
    if (trainReference == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.train_reference));
    }
    // This is the last required view; if everything up to here exists, only the root cast below
    // can still fail.
    TextInputLayout trainReferenceLayout = ViewBindings.findChildViewById(rootView, R.id.train_reference_layout);
    if (trainReferenceLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.train_reference_layout));
    }
    // Throws ClassCastException if the root is not a LinearLayout; the argument order here must
    // match the constructor exactly.
    return new FragmentTrainFormBinding((LinearLayout) rootView, arrivalDate, arrivalDateLayout, arrivalHour, arrivalHourLayout, arrivalStation, arrivalStationLayout, coach, departureDate, departureDateLayout, departureHour, departureHourLayout, departureStation, departureStationLayout, seatReference, trainArrivalTitle, trainDepartureTitle, trainInfoTitle, trainReference, trainReferenceLayout);
  }
}
