/*
 * Shows the watch customer service screen: it asks for location permission, reads the bundled
 * service-centre list from a raw JSON resource, picks the centre for the detected country, and
 * shows its phone number or a call button according to today's opening hours and the phone_first
 * flag. countryCode and countryDetected are set only by checkLocationPermission, so it must run
 * before loadCscData reads them, and both setupScreen and the permission result keep that order.
 * selectedCsc is the main state: it comes from a country match or from SelectCountryActivity, and
 * while it is null the call button opens that picker instead of the dial dialog.
 */
package com.lanteren.android.watch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.horizon.model.entity.CountryCsc;
import com.lanteren.android.horizon.model.entity.Csc;
import com.lanteren.android.horizon.model.entity.CscList;
import com.lanteren.android.horizon.model.entity.HourCsc;
import com.lanteren.android.presentation.screen.luggage.SelectCountryActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import unnamed.CompatActivity;
import unnamed.CompatAlertDialog;
import unnamed.ContextHelper;
import unnamed.ContextUtils;
import unnamed.CountryLocator;
import unnamed.JsonConverter;
import unnamed.OpeningHours;
import unnamed.PermissionHelper;
import unnamed.ScreenHelper;

public class WatchClientServiceActivity extends CompatActivity {

    /**
     * Request codes that route results back to onActivityResult and onRequestPermissionsResult;
     * any other permission code goes to the superclass.
     */
    private static final int REQUEST_SELECT_COUNTRY = 3;
    private static final int REQUEST_PERMISSION_CODE = 2215;

    private TextView titleView;

    private TextView subtitleView;

    private TextView displayText;

    private TextView phoneText;

    private LinearLayout container;

    private Button actionButton;

    /**
     * Null until a country match or the country picker supplies a centre; the display, click and
     * restart paths branch on it.
     */
    private Csc selectedCsc;

    private String countryCode;

    /**
     * Set true once a country code is found and never reset; it hides the phone text beside an
     * open centre's call button.
     */
    private boolean countryDetected;

    /**
     * When true and a centre is known, the number is shown as text and the call button is hidden.
     */
    private boolean phoneFirst;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextUtils.wrap(base));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_COUNTRY:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen centre as a serializable extra under the key
                    // CSC; a cancelled result leaves the current state.
                    selectedCsc = (Csc)data.getSerializableExtra("CSC");
                    showCscInfo();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setup_client_service);

        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);

        displayText = findViewById(R.id.text);
        phoneText = findViewById(R.id.phone);

        container = findViewById(R.id.containerPhone);

        actionButton = findViewById(R.id.cta);
        actionButton.setOnClickListener(this::onCallButtonClicked);

        ScreenHelper.setUp(this);

        // Title
        final TextView brandTextView = findViewById(R.id.brand);
        brandTextView.setText(getString(R.string.gl_h2_watch));

        // Must be read before setupScreen, because the layout methods it reaches branch on this
        // flag.
        phoneFirst = getResources().getBoolean(R.bool.phone_first);
        setupScreen();
    }

    private void onCallButtonClicked(View view) {
        showCallDialog();
    }

    private static void dismissDialog(CompatAlertDialog dialogFragment, View view) {
        dialogFragment.dismiss();
    }

    private void dialPhoneNumber(CompatAlertDialog dialogFragment, View view) {
        dialogFragment.dismiss();

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        intent.setData(Uri.parse("tel:" + selectedCsc.getPhone()));

        startActivity(intent);
    }

    private void setupScreen() {
        // The permission check runs first because, when permission is already granted, it sets
        // countryCode before loadCscData reads it. If a request is shown instead, loadCscData runs
        // now without a country and runs again after the grant.
        requestLocationPermission();
        loadCscData();

        final TextView infoTextView = findViewById(R.id.info);
        infoTextView.setText(R.string.dialog_footer_text_watch);
    }

    private void loadCscData() {
        try (final InputStream inputStream = getResources().openRawResource(R.raw.get_csc);
             final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            final CscList cscList = new JsonConverter().fromJson(br, CscList.class);

            // Find the CSC of the detected country
            if (countryCode != null) {
                // The loop does not stop at a match, so if several entries share the code the last
                // one wins; no match leaves selectedCsc as it was.
                for (final CountryCsc country : cscList.getCountries()) {
                    if (country.getCode().equals(countryCode)) {
                        selectedCsc = cscList.getCsc().get(country.getCsc());
                    }
                }

                // Show CSC info
                showCscInfo();
            } else {
                // With no country known, the enabled button leads through showCallDialog to the
                // country picker while selectedCsc is null.
                actionButton.setText(getString(R.string.dialbutton_title));
                actionButton.setBackgroundColor(ContextHelper.getColor(this, R.color.primaryColor));
                actionButton.setEnabled(true);

                actionButton.setVisibility(View.VISIBLE);

                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);

                container.setVisibility(View.VISIBLE);

                displayText.setVisibility(View.GONE);

                phoneText.setVisibility(View.GONE);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure reading or parsing the resource, or any exception while showing the
            // result, falls back to the disabled default layout.
            showDefaultState();
        }
    }

    private void showCscInfo() {
        if (selectedCsc != null) {
            // Calendar counts SUNDAY as 1 through SATURDAY as 7, so day runs from 0 for Sunday to
            // 6 for Saturday; for example, Wednesday (4) reads entry 3.
            final int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            final HourCsc h = selectedCsc.getHours().get(day);

            boolean active = false;
            // A day with no hours entry counts as closed.
            if (h != null) {
                active = OpeningHours.isOpen(h.getFrom(), h.getTo(), selectedCsc.getTimezone());
            }

            // Show the button call
            if (active) {
                actionButton.setText(getString(R.string.title_support));
                actionButton.setBackgroundColor(ContextHelper.getColor(this, R.color.primaryColor));
                actionButton.setEnabled(true);

                if (phoneFirst) {
                    actionButton.setVisibility(View.GONE);

                    // Phone text
                    phoneText.setText(selectedCsc.getPhone());
                    phoneText.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);

                    // Phone text
                    if (!countryDetected) {
                        phoneText.setText(selectedCsc.getPhone());
                        phoneText.setVisibility(View.VISIBLE);
                    } else {
                        phoneText.setVisibility(View.GONE);
                    }
                }
            } else {
                actionButton.setText(getString(R.string.title_support));
                // A closed centre gets a disabled button in the card text colour instead of the
                // primary colour.
                actionButton.setBackgroundColor(ContextHelper.getColor(this, R.color.cardTextColor));
                actionButton.setEnabled(false);

                if (!phoneFirst) {
                    actionButton.setVisibility(View.VISIBLE);

                    // Phone text
                    phoneText.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.GONE);

                    // Phone text
                    phoneText.setText(selectedCsc.getPhone());
                    phoneText.setVisibility(View.VISIBLE);
                }
            }

            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);

            container.setVisibility(View.GONE);

            displayText.setVisibility(View.VISIBLE);
            displayText.setText(selectedCsc.getDisplay(getApplicationContext()));
        } else {
            showDefaultState();
        }
    }

    /**
     * Used by showCscInfo when selectedCsc is null and by loadCscData when loading throws; it
     * hides the title, subtitle and centre text and shows the phone container.
     */
    private void showDefaultState() {
        actionButton.setText(getString(R.string.title_support));
        actionButton.setBackgroundColor(ContextHelper.getColor(this, R.color.cardTextColor));
        actionButton.setEnabled(false);

        // Reads selectedCsc's phone only when a centre is known; this state is also used when it is null.
        if (phoneFirst && selectedCsc != null) {
            actionButton.setVisibility(View.GONE);

            // Phone text
            phoneText.setText(selectedCsc.getPhone());
            phoneText.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.VISIBLE);

            // Phone text
            phoneText.setVisibility(View.GONE);
        }

        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);

        container.setVisibility(View.VISIBLE);

        displayText.setVisibility(View.GONE);
    }

    private void showCallDialog() {
        if (selectedCsc != null) {
            final View layout = LayoutInflater.from(this).inflate(R.layout.dialog, null);
            final TextView message = (TextView) layout.findViewById(R.id.message);
            message.setText(getString(R.string.call_client_service_dialog_message_watch));

            final CompatAlertDialog dialog = new CompatAlertDialog.Builder(this)
                    .setView(layout)
                    .show();

            // The buttons are wired after show() returns because each lambda needs the dialog
            // instance to dismiss it.
            layout.findViewById(R.id.positive_btn).setOnClickListener(view -> dialPhoneNumber(dialog, view));
            layout.findViewById(R.id.negative_btn).setOnClickListener(view -> dismissDialog(dialog, view));
        } else {
            // Without a centre there is no number to dial, so the user picks a country; the result
            // returns through onActivityResult to showCscInfo.
            startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_SELECT_COUNTRY);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Setup, including the permission request, repeats on each return to the screen until a
        // centre has been chosen or matched.
        if (selectedCsc == null) {
            setupScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // The first granted location permission detects the country again and reloads
                // once, then returns, so granting both permissions does not load twice.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            checkLocationPermission();
                            loadCscData();
                            return;
                        }
                    }
                }
                // If neither was granted, the layout that loadCscData already showed without a
                // country stays.
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void requestLocationPermission() {
        if (!checkLocationPermission()) {
            PermissionHelper.requestPermissions(WatchClientServiceActivity.this,
                    new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION },
                    REQUEST_PERMISSION_CODE);
        }
    }

    private boolean checkLocationPermission() {
        // Either permission is enough; the method returns false only when both coarse and fine
        // location are denied.
        if (ContextHelper.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // countryCode is read only when a location fix exists, and a missing fix leaves it
        // unchanged; true is returned even when no country was found.
        if (CountryLocator.getLocation(getApplicationContext()) != null) {
            countryCode = CountryLocator.getCountryCode(getApplicationContext());
            if (countryCode != null) {
                countryDetected = true;
            }
        }
        return true;
    }
}
