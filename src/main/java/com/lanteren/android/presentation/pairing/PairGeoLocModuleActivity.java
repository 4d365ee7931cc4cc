/*
 * Asks, once a luggage code is known, whether to pair a geolocation module with it. Yes opens
 * MainActivity carrying the luggage code. No opens NameLuggageActivity with only that code. Either
 * choice finishes this screen, so back from the next screen does not return here.
 */
package com.lanteren.android.presentation.pairing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.presentation.screen.main.MainActivity;

import unnamed.ActivityExtensionsKt;
import unnamed.BaseActivity;
import unnamed.ViewUtils;

/**
 * Asks the user whether to pair a geolocation module to the luggage.
 */
public class PairGeoLocModuleActivity extends BaseActivity {

    /**
     * Read from EXTRA_LUGGAGE_CODE in onCreate. It is null if the extra is missing and is then
     * passed on as null.
     */
    public String luggageCode;


    /**
     * Creates an intent to start this activity
     */
    public static Intent createIntent(Context context, String luggageCode) {
        Intent intent = new Intent(context, PairGeoLocModuleActivity.class);
        intent.putExtra("EXTRA_LUGGAGE_CODE", luggageCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pair_with_geolocmodule);

        ActivityExtensionsKt.setupToolbar(this);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.hv2_luggage_geolocation_title));
        ViewUtils.applyTitleStyle(title);

        luggageCode = getIntent().getStringExtra("EXTRA_LUGGAGE_CODE");

        findViewById(R.id.yes_pair_module_btn).setOnClickListener(view -> onYesPairClicked(view));
        findViewById(R.id.no_pair_module_btn).setOnClickListener(view -> onNoPairClicked(view));
    }


    private void onYesPairClicked(View view) {
        goToMain();
    }

    private void onNoPairClicked(View view) {
        goToNameLuggage();
    }


    @Override
    public boolean handleBackPressed() {
        finish();

        return true;
    }

    /**
     * This intent carries no geoloc code, so NameLuggageActivity skips its already-paired check
     * and its onSkuSet saves the luggage rather than pairing it.
     */
    public final void goToNameLuggage() {
        startActivity(NameLuggageActivity.createIntentForLuggage(this, luggageCode));
        finish();
    }

    /**
     * The luggage code goes to MainActivity through createIntentWithLuggage, and finish() removes
     * this screen from the task.
     */
    public final void goToMain() {
        startActivity(MainActivity.createIntentWithLuggage(this, luggageCode));
        finish();
    }
}
