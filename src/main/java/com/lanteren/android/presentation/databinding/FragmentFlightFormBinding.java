/*
 * Binds the fragment_flight_form layout, a LinearLayout holding departure and arrival inputs plus
 * flight and seat references. Text entry uses Material TextInputEditText fields. For airport,
 * date, hour and the flight reference, the binding also keeps a matching TextInputLayout field, so
 * callers can reach both. Both inflate overloads inflate the layout and call bind. bind checks
 * twenty-two required ids in alphabetical field order, throws a NullPointerException naming the
 * first missing one, and only then casts the root and constructs the instance.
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

/** Binding for layout fragment_flight_form. */
public final class FragmentFlightFormBinding implements ViewBinding {
  /**
   * Kept private and exposed by getRoot with the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Arrival fields come in pairs for airport, date and hour: the TextInputEditText and a separate
   * TextInputLayout field bound from its own id, so each pair needs both ids present in the
   * layout.
   */
  @NonNull
  public final TextInputEditText arrivalAirport;

  @NonNull
  public final TextInputLayout arrivalAirportLayout;

  @NonNull
  public final TextInputEditText arrivalDate;

  @NonNull
  public final TextInputLayout arrivalDateLayout;

  /**
   * Gate, like terminal on both sides and the seat reference, has only an edit text field and no
   * TextInputLayout counterpart in this binding.
   */
  @NonNull
  public final TextInputEditText arrivalGate;

  @NonNull
  public final TextInputEditText arrivalHour;

  @NonNull
  public final TextInputLayout arrivalHourLayout;

  @NonNull
  public final TextInputEditText arrivalTerminal;

  /**
   * Departure fields mirror the arrival set one for one, with the same three paired layouts and
   * the same two unpaired fields.
   */
  @NonNull
  public final TextInputEditText departureAirport;

  @NonNull
  public final TextInputLayout departureAirportLayout;

  @NonNull
  public final TextInputEditText departureDate;

  @NonNull
  public final TextInputLayout departureDateLayout;

  @NonNull
  public final TextInputEditText departureGate;

  @NonNull
  public final TextInputEditText departureHour;

  @NonNull
  public final TextInputLayout departureHourLayout;

  @NonNull
  public final TextInputEditText departureTerminal;

  /**
   * The three section titles are plain TextViews, looked up after all sixteen departure and
   * arrival ids.
   */
  @NonNull
  public final TextView flightArrivalTitle;

  @NonNull
  public final TextView flightDepartureTitle;

  @NonNull
  public final TextView flightInfoTitle;

  /**
   * Of the twelve edit texts, seven have a TextInputLayout field: airport, date and hour on each
   * side, plus this flight reference.
   */
  @NonNull
  public final TextInputEditText flightReference;

  @NonNull
  public final TextInputLayout flightReferenceLayout;

  @NonNull
  public final TextInputEditText seatReference;

  /**
   * The constructor is private, so the only way to get an instance is bind, which has rejected
   * every null before calling it; the twenty-two view parameters follow field order after the
   * root.
   */
  private FragmentFlightFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText arrivalAirport, @NonNull TextInputLayout arrivalAirportLayout, @NonNull TextInputEditText arrivalDate, @NonNull TextInputLayout arrivalDateLayout, @NonNull TextInputEditText arrivalGate, @NonNull TextInputEditText arrivalHour, @NonNull TextInputLayout arrivalHourLayout, @NonNull TextInputEditText arrivalTerminal, @NonNull TextInputEditText departureAirport, @NonNull TextInputLayout departureAirportLayout, @NonNull TextInputEditText departureDate, @NonNull TextInputLayout departureDateLayout, @NonNull TextInputEditText departureGate, @NonNull TextInputEditText departureHour, @NonNull TextInputLayout departureHourLayout, @NonNull TextInputEditText departureTerminal, @NonNull TextView flightArrivalTitle, @NonNull TextView flightDepartureTitle, @NonNull TextView flightInfoTitle, @NonNull TextInputEditText flightReference, @NonNull TextInputLayout flightReferenceLayout, @NonNull TextInputEditText seatReference) {
    this.rootView = rootView;
    this.arrivalAirport = arrivalAirport;
    this.arrivalAirportLayout = arrivalAirportLayout;
    this.arrivalDate = arrivalDate;
    this.arrivalDateLayout = arrivalDateLayout;
    this.arrivalGate = arrivalGate;
    this.arrivalHour = arrivalHour;
    this.arrivalHourLayout = arrivalHourLayout;
    this.arrivalTerminal = arrivalTerminal;
    this.departureAirport = departureAirport;
    this.departureAirportLayout = departureAirportLayout;
    this.departureDate = departureDate;
    this.departureDateLayout = departureDateLayout;
    this.departureGate = departureGate;
    this.departureHour = departureHour;
    this.departureHourLayout = departureHourLayout;
    this.departureTerminal = departureTerminal;
    this.flightArrivalTitle = flightArrivalTitle;
    this.flightDepartureTitle = flightDepartureTitle;
    this.flightInfoTitle = flightInfoTitle;
    this.flightReference = flightReference;
    this.flightReferenceLayout = flightReferenceLayout;
    this.seatReference = seatReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching is done
    // by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flight_form, parent, false);
    if (attachToParent) {
      // Because this addView comes before bind, a NullPointerException from a missing view leaves
      // root already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightFormBinding bind(@NonNull View rootView) {
    // findChildViewById is generic, so the result is assigned straight to TextInputEditText; a
    // view of another class under this id throws ClassCastException here instead of the
    // missing-view exception.
    TextInputEditText arrivalAirport = ViewBindings.findChildViewById(rootView, R.id.arrival_airport);
    if (arrivalAirport == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_airport));
    }
    // The layout and its edit text are resolved by separate ids, so the binding does not itself
    // check that the edit text sits inside this TextInputLayout.
    TextInputLayout arrivalAirportLayout = ViewBindings.findChildViewById(rootView, R.id.arrival_airport_layout);
    if (arrivalAirportLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_airport_layout));
    }
    TextInputEditText arrivalDate = ViewBindings.findChildViewById(rootView, R.id.arrival_date);
    if (arrivalDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_date));
    }
    TextInputLayout arrivalDateLayout = ViewBindings.findChildViewById(rootView, R.id.arrival_date_layout);
    if (arrivalDateLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_date_layout));
    }
    TextInputEditText arrivalGate = ViewBindings.findChildViewById(rootView, R.id.arrival_gate);
    if (arrivalGate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_gate));
    }
    TextInputEditText arrivalHour = ViewBindings.findChildViewById(rootView, R.id.arrival_hour);
    if (arrivalHour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_hour));
    }
    TextInputLayout arrivalHourLayout = ViewBindings.findChildViewById(rootView, R.id.arrival_hour_layout);
    if (arrivalHourLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_hour_layout));
    }
    TextInputEditText arrivalTerminal = ViewBindings.findChildViewById(rootView, R.id.arrival_terminal);
    if (arrivalTerminal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrival_terminal));
    }
    // From here the departure block repeats the arrival checks in the same order. For example, a
    // layout lacking departure_date stops at that lookup after the eight arrival ids and the two
    // departure airport ids have passed.
    TextInputEditText departureAirport = ViewBindings.findChildViewById(rootView, R.id.departure_airport);
    if (departureAirport == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_airport));
    }
    TextInputLayout departureAirportLayout = ViewBindings.findChildViewById(rootView, R.id.departure_airport_layout);
    if (departureAirportLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_airport_layout));
    }
    TextInputEditText departureDate = ViewBindings.findChildViewById(rootView, R.id.departure_date);
    if (departureDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_date));
    }
    TextInputLayout departureDateLayout = ViewBindings.findChildViewById(rootView, R.id.departure_date_layout);
    if (departureDateLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_date_layout));
    }
    TextInputEditText departureGate = ViewBindings.findChildViewById(rootView, R.id.departure_gate);
    if (departureGate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_gate));
    }
    TextInputEditText departureHour = ViewBindings.findChildViewById(rootView, R.id.departure_hour);
    if (departureHour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_hour));
    }
    TextInputLayout departureHourLayout = ViewBindings.findChildViewById(rootView, R.id.departure_hour_layout);
    if (departureHourLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_hour_layout));
    }
    TextInputEditText departureTerminal = ViewBindings.findChildViewById(rootView, R.id.departure_terminal);
    if (departureTerminal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.departure_terminal));
    }
    // Titles are checked after all sixteen arrival and departure inputs, so a layout missing both
    // arrival_gate and flight_info_title reports arrival_gate.
    TextView flightArrivalTitle = ViewBindings.findChildViewById(rootView, R.id.flight_arrival_title);
    if (flightArrivalTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_arrival_title));
    }
    TextView flightDepartureTitle = ViewBindings.findChildViewById(rootView, R.id.flight_departure_title);
    if (flightDepartureTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_departure_title));
    }
    TextView flightInfoTitle = ViewBindings.findChildViewById(rootView, R.id.flight_info_title);
    if (flightInfoTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_info_title));
    }
    // flight_reference and its layout are checked as a pair right after the titles; if either is
    // missing, the exception names its own id.
    TextInputEditText flightReference = ViewBindings.findChildViewById(rootView, R.id.flight_reference);
    if (flightReference == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_reference));
    }
    TextInputLayout flightReferenceLayout = ViewBindings.findChildViewById(rootView, R.id.flight_reference_layout);
    if (flightReferenceLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_reference_layout));
    }
    // seat_reference is the twenty-second and last lookup; once it passes, every view handed to
    // the constructor is non-null.
    TextInputEditText seatReference = ViewBindings.findChildViewById(rootView, R.id.seat_reference);
    if (seatReference == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seat_reference));
    }
    // The LinearLayout cast happens only here, so a root of another type fails with
    // ClassCastException after all twenty-two children have been found.
    return new FragmentFlightFormBinding((LinearLayout) rootView, arrivalAirport, arrivalAirportLayout, arrivalDate, arrivalDateLayout, arrivalGate, arrivalHour, arrivalHourLayout, arrivalTerminal, departureAirport, departureAirportLayout, departureDate, departureDateLayout, departureGate, departureHour, departureHourLayout, departureTerminal, flightArrivalTitle, flightDepartureTitle, flightInfoTitle, flightReference, flightReferenceLayout, seatReference);
  }
}
