/*
 * Shows a popup anchored to a view with the latest remote GPS fix held by a GpsRequest:
 * coordinates as a tappable degrees-minutes-seconds link, accuracy in meters, and a timestamp,
 * plus a button that asks the remote side for a new location. show builds the window and inflates
 * the layout, then calls prepareUi to bind the views and strings before the first updateUi, and
 * finally registers the window on the Rtcc event bus. Each GpsRequest.Event then refreshes the
 * views and the popup, and dismissal unregisters it. Tapping the coordinates tries a maps app,
 * then a browser, and finally copies them to the clipboard.
 */
package com.lanmezo.universal.internal.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.gpslocation.rtcc.model.GeoLocationRequest;
import com.lanmezo.pratik.extensions.AnyExtensionsKt;
import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.model.GpsRequest;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.ui.IndeterminateImageView;
import com.lanmezo.universal.util.Truss;
import com.lanmezo.universal.util.Utils;

import java.util.Locale;
import java.util.UUID;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

public class GpsPopupWindow extends RelativePopupWindow implements PopupWindow.OnDismissListener {

	/**
	 * The shared request state, set once in the constructor and read again on every refresh, so
	 * the popup always shows its current location and request status.
	 */
	@NonNull
	private final GpsRequest gps;

	private Button requestButton;
	private TextView coordinatesTextView;
	private TextView accuracyTextView;
	private TimeAgoTextView timestampTextView;

	private IndeterminateImageView progressImageView;

	/**
	 * These strings are loaded in prepareUi and must be set before updateUi or either formatter
	 * runs.
	 */
	private String defaultCoordinatesString;
	private String defaultAccuracyString;
	private String formatAccuracyString;
	private String unknownValueString;
	private String userLocationString;

	private GpsPopupWindow(@NonNull GpsRequest gps) {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.gps = gps;
		// Making itself the dismiss listener ties bus unregistration to every way the popup can
		// close.
		setOnDismissListener(this);
	}

	private String formatAccuracy(@Nullable Location location) {
		if (location == null) {
			return this.defaultAccuracyString;
		}
		// Accuracy is rounded to whole meters: 12.6 becomes 13 and is put into the format string,
		// while 0.4 rounds to 0 and shows the unknown-value text.
		final int meters = Math.round(location.getAccuracy());
		return meters > 0 ? String.format(Locale.getDefault(), this.formatAccuracyString, meters) : this.unknownValueString;
	}

	private CharSequence formatCoordinates(@Nullable final Location location) {
		if (location == null) {
			return this.defaultCoordinatesString;
		}

		// The span captures the location passed in at format time, so a tap opens the coordinates
		// that are currently displayed until the next refresh replaces the text.
		final ClickableSpan value = new ClickableSpan() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				GpsPopupWindow.this.showLocation(view.getContext(), location);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		};

		// The whole coordinate string sits inside one span, so all of it is tappable; taps reach
		// the span only because prepareUi gives the text view a LinkMovementMethod.
		return new Truss()
				.pushSpan(value)
				.append(locationToDegreesMinutesSeconds(location))
				.popSpan()
				.build();
	}

	@NonNull
	private static String geoScheme(@NonNull Location location, @Nullable String label) {
		// Builds a geo URI with a 0,0 center and a query of latitude,longitude, appending the
		// URI-encoded label in parentheses only when the label is non-empty.
		return "geo:0,0?q=" + location.getLatitude() + "," + location.getLongitude() + (TextUtils.isEmpty(label) ? "" : ("(" + Uri.encode(label) + ")"));
	}

	@NonNull
	private static String httpsScheme(@NonNull Location location, @Nullable String label) {
		// Builds the same query as a web maps URL, which is used when no maps app handles the geo
		// intent.
		return "https://maps.google.com/?q=" + location.getLatitude() + "," + location.getLongitude() + (TextUtils.isEmpty(label) ? "" : ("(" + Uri.encode(label) + ")"));
	}

	@NonNull
	private static String locationToDegreesMinutesSeconds(@NonNull Location location) {
		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();
		try {
			// Example: latitude -33.8568 gives round(-121884.48) = -121884 total seconds and -33
			// degrees, since integer division truncates toward zero.
			final int latTotalSeconds = (int) Math.round(latitude * 3600);
			final int latDegrees = latTotalSeconds / 3600;
			// Minutes and seconds come from the absolute remainder so negative coordinates keep
			// positive parts, with the hemisphere taken from the sign of the total seconds.
			final int latRemainder = Math.abs(latTotalSeconds % 3600);
			// Continuing the example, the remainder is 3084, which gives 51 minutes and 24
			// seconds.
			final int latMinutes = latRemainder / 60;
			final int latSeconds = (latRemainder % 60);
			final int lonTotalSeconds = (int) Math.round(longitude * 3600);
			final int lonDegrees = lonTotalSeconds / 3600;
			final int lonRemainder = Math.abs(lonTotalSeconds % 3600);
			final int lonMinutes = lonRemainder / 60;
			final int lonSeconds = (lonRemainder % 60);
			// Degrees are printed as absolute values with a hemisphere letter, so the example
			// prints 33°51'24"S; any value that rounds to zero seconds reads N or E.
			return Math.abs(latDegrees) + "°" + latMinutes + "'" + latSeconds + "\"" + (latTotalSeconds >= 0 ? "N" : "S") + "  " + Math.abs(lonDegrees) + "°" + lonMinutes + "'" + lonSeconds + "\"" + (lonTotalSeconds >= 0 ? "E" : "W");
		} catch (Exception e) {
			// The fallback prints raw decimal degrees with the US locale so the decimal separator
			// is always a dot.
			return String.format(Locale.US, "%8.5f %8.5f", latitude, longitude);
		}
	}

	/**
	 * Must run after setContentView; with no content view it returns early and leaves every view
	 * field null.
	 */
	private void prepareUi() {
		final View contentView = getContentView();
		if (contentView == null) {
			return;
		}

		this.requestButton = (Button) contentView.findViewById(R.id.universal_gps_request);
		this.coordinatesTextView = (TextView) contentView.findViewById(R.id.universal_gps_coordinates);
		this.accuracyTextView = (TextView) contentView.findViewById(R.id.universal_gps_accuracy);
		this.timestampTextView = (TimeAgoTextView) contentView.findViewById(R.id.universal_gps_timestamp);

		this.progressImageView = (IndeterminateImageView) contentView.findViewById(R.id.universal_gps_progress);

		final Resources res = contentView.getContext().getResources();
		this.defaultCoordinatesString = res.getString(R.string.universal_location_popup_coordinates);
		this.defaultAccuracyString = res.getString(R.string.universal_location_popup_accuracy);
		this.formatAccuracyString = res.getString(R.string.universal_location_popup_accuracy_format);
		this.unknownValueString = res.getString(R.string.universal_location_popup_unknown_value);
		this.userLocationString = res.getString(R.string.universal_location_maps_marker);

		this.requestButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Callback.n(v);
				try {
					// If a request is already running, a stop is sent first so the new request
					// replaces it rather than running alongside it.
					if (gps.isRequesting()) {
						DataChannelAction.STOP_LOCATION.send();
					}
					// Each request gets a fresh random UUID, so every press is sent as a distinct
					// request.
					final GeoLocationRequest request = new GeoLocationRequest(UUID.randomUUID().toString(), 60000L);
					DataChannelAction.REQUEST_GEOLOCATION.send(AnyExtensionsKt.toJson(request, false, false));
					// Local state is marked as started only after the request has been sent; an
					// exception thrown by either send skips this call.
					GpsPopupWindow.this.gps.onStart();
				} finally {
					Callback.o();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			}
		});

		// Without this movement method, the ClickableSpan built in formatCoordinates would never
		// receive taps.
		this.coordinatesTextView.setMovementMethod(LinkMovementMethod.getInstance());

		this.timestampTextView.setDefaultText(res.getString(R.string.universal_location_popup_timestamp));

		// Fills the views once from the current state, before the first bus event arrives.
		updateUi();
	}

	@SuppressLint("InflateParams")
	public static void show(@NonNull Activity activity, @NonNull Session session, @NonNull View anchor) {
		final GpsRequest gps = session.remoteState.gpsRequest();
		final GpsPopupWindow window = new GpsPopupWindow(gps);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		// A background drawable, here fully transparent, together with setOutsideTouchable lets a
		// tap outside the popup dismiss it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(LayoutInflater.from(activity).inflate(R.layout.universal_popup_window_gps, null));
		window.prepareUi();
		window.showOnAnchor(anchor, 2, 0, true);
		// Registering happens after the popup is shown; onDismiss undoes it.
		Rtcc.instance().bus().register(window);
	}

	private void showLocation(Context context, @NonNull Location location) {
		final PackageManager packageManager = context.getPackageManager();

		final Uri geo = Uri.parse(geoScheme(location, this.userLocationString));
		final Intent intent = new Intent(Intent.ACTION_VIEW, geo);
		// Pinning the package restricts the geo intent to the maps app, and resolveActivity checks
		// that the app exists before the activity is started.
		intent.setPackage("com.google.android.apps.maps");
		if (intent.resolveActivity(packageManager) != null) {
			context.startActivity(intent);
			return;
		}

		final Uri https = Uri.parse(httpsScheme(location, this.userLocationString));
		final Intent withBrowser = new Intent(Intent.ACTION_VIEW, https);
		if (withBrowser.resolveActivity(packageManager) != null) {
			context.startActivity(withBrowser);
			return;
		}

		// The last resort copies plain "latitude,longitude" text and confirms the copy with a
		// toast.
		Utils.copyToClipboard(context.getApplicationContext(), location.getLatitude() + "," + location.getLongitude());
		Toast.makeText(context, R.string.universal_messages_copied_to_clipboard, Toast.LENGTH_SHORT).show();
	}

	private void updateUi() {
		final boolean isRequesting = this.gps.isRequesting();

		final Location location = this.gps.location();
		this.requestButton.setEnabled(true);
		// The button is re-enabled on every refresh, and its label switches between the
		// first-request and follow-up-request text.
		this.requestButton.setText(this.gps.isInitialRequest() ? R.string.universal_location_popup_request_initial : R.string.universal_location_popup_request_following);

		if (isRequesting) {
			this.progressImageView.show();
		} else {
			this.progressImageView.hide(false);
		}

		this.coordinatesTextView.setText(formatCoordinates(location));
		this.accuracyTextView.setText(formatAccuracy(location));
		// When there is no location, 0 is passed as the timestamp.
		this.timestampTextView.setTimestamp(location != null ? location.getTime() : 0L);

		// These overrides run after the formatting above, so a non-positive accuracy or time
		// always ends up showing the unknown-value text.
		if (location != null) {
			if (location.getAccuracy()<=0f) {
				this.accuracyTextView.setText(this.unknownValueString);
			}
			if (location.getTime() <= 0L) {
				this.timestampTextView.setText(this.unknownValueString);
			}
		}
	}

	@Override
	public void onDismiss() {
		Rtcc.instance().bus().unregister(this);
	}

	@Event
	public void onRemoteStateGpsEvent(@NonNull GpsRequest.Event event) {
		updateUi();
		// update() reapplies the popup's layout after the content has changed, since the new text
		// may change its size.
		update();
	}
}
