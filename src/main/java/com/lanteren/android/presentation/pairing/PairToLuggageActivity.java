package com.lanteren.android.presentation.pairing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanteren.android.R;

import java.util.ArrayList;

import unnamed.ActivityExtensionsKt;
import unnamed.ActivityScope;
import unnamed.BaseActivity;
import unnamed.CompositeDisposable;
import unnamed.InfoDialogFragment;
import unnamed.LuggageWrapper;
import unnamed.Logger;
import unnamed.ViewUtils;

/**
 * Activity which allows the user to start pairing to a luggage
 */
public class PairToLuggageActivity extends BaseActivity {
    public static final String TAG = PairToLuggageActivity.class.getSimpleName();
    /**
     * This stays null until the first onLuggagesLoaded call. Until then, tapping current luggage
     * passes a null list.
     */
    public ArrayList<LuggageWrapper> unpairedLuggages;
    public View progressOverlay;
    public final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Creates an intent to start this activity
     *
     * @param geolocCode geoloc code to pair with a luggage
     */
    public static Intent createIntent(Context context, String geolocCode) {
        Intent intent = new Intent(context, PairToLuggageActivity.class);
        intent.putExtra("EXTRA_GEOLOC_CODE", geolocCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pair_to_luggage);

        //Setup header and click listeners
        ActivityExtensionsKt.setupToolbar(this);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.hv2_luggage_module_title2));
        ViewUtils.applyTitleStyle(title);
        progressOverlay = findViewById(R.id.progress_overlay);
        // The overlay stays visible until the luggages are loaded. On an error it is logged and
        // the overlay is removed.
        progressOverlay.setVisibility(View.VISIBLE);

        findViewById(R.id.pair_to_new_luggage_btn).setOnClickListener(
            view -> onNewLuggageClicked(view));
        findViewById(R.id.pair_to_current_luggage_btn).setOnClickListener(
            view -> onCurrentLuggageClicked(view));

        //Get luggages from server
        disposables.add(ActivityScope.from(this).getApi().getLuggagesUpdates().startWith(true)
            .subscribe(luggages -> this.onLuggagesLoaded(luggages),
                error -> {
                    Logger.error(TAG, error.getMessage(), error);
                    progressOverlay.setVisibility(View.GONE);
                }));
    }

    @Override
    public void onDestroy() {
        disposables.d();
        super.onDestroy();
    }

    private void onNewLuggageClicked(View view) {
        goToChooseLuggage();
    }

    private void onCurrentLuggageClicked(View view) {
        goToChooseWithLuggages();
    }

    @Override
    public boolean handleBackPressed() {
        finish();

        return true;
    }

    /**
     * Collects the unpaired luggages. It will not allow the user to pair a Geoloc Module
     * that is already paired to a luggage.
     *
     * @param luggages luggages from server
     */
    public final void onLuggagesLoaded(ArrayList<LuggageWrapper> luggages) {
        // A null list is treated as no luggages, which leads to goToChooseLuggage.
        unpairedLuggages = new ArrayList<>();
        boolean alreadyPaired = false;
        if (luggages != null) {
            for (LuggageWrapper luggage : luggages) {
                //Fake luggages are skipped
                if (!luggage.getType().equals("fake") && luggage.getPairedLuggage() == null) {
                    unpairedLuggages.add(luggage);
                }
                // Every luggage is checked, fake ones included. A match on any paired module code
                // blocks pairing this geoloc code.
                if (luggage.getPairedLuggage() != null &&
                    luggage.getPairedLuggage().getCode().equals(
                        getIntent().getStringExtra("EXTRA_GEOLOC_CODE"))) {
                    alreadyPaired = true;
                }
            }
        }

        //If the Geoloc module is already paired, we display a message.
        if (alreadyPaired) {
            // The choice to navigate is deferred until the dialog is dismissed, so the user sees
            // the message first.
            showAlreadyPairedError();
        } else {
            //If the user does not have any unpaired luggage, we go to choosing a new luggage.
            if (unpairedLuggages.isEmpty()) {
                goToChooseLuggage();
            } else {
                progressOverlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a message after the user tried to pair an already paired Geoloc module
     */
    public final void showAlreadyPairedError() {
        InfoDialogFragment dialog = InfoDialogFragment
            .newInstance(getString(R.string.hv2_errormessage_ModuleAlreadyPairedToUsersOtherLuggage),
                false, null, null, null);
        // On dismiss, the same rule as the non-error branch applies.
        dialog.setOnDismissCallback(() -> updateOverlayVisibility());
        dialog.show(getSupportFragmentManager(), InfoDialogFragment.TAG);
    }

    private void updateOverlayVisibility() {
        // With no unpaired luggage, the user goes straight to choosing a new luggage. Otherwise
        // the overlay is removed and the two options are shown.
        if (unpairedLuggages.isEmpty()) {
            goToChooseLuggage();
        } else {
            progressOverlay.setVisibility(View.GONE);
        }
    }

    public final void goToChooseWithLuggages() {
        startActivity(ChooseLuggageActivity.
            createIntentWithLuggages(this, getIntent().getStringExtra("EXTRA_GEOLOC_CODE"),
                unpairedLuggages));
        // finish() removes this screen, so back from ChooseLuggageActivity does not return here.
        finish();
    }

    public final void goToChooseLuggage() {
        startActivity(ChooseLuggageActivity.
            createIntent(this, getIntent().getStringExtra("EXTRA_GEOLOC_CODE")));
        finish();
    }
}
