/*
 * Collects a name for a luggage and then, from which intent extras were supplied, picks one of
 * three base-class operations: pairing a module to a luggage, saving a luggage, or creating a
 * luggage with a module. The factory methods set different mixes of luggage code, geoloc code,
 * sku, name and a pair-to-luggage flag. onCreate copies these into inherited fields, shows the
 * naming fragment and may fetch the user's luggages to warn about a module that is already paired.
 * onSkuSet later stores the name and branches on which fields are non-null.
 */
package com.lanteren.android.presentation.pairing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanteren.android.R;

import java.util.ArrayList;

import unnamed.ActivityScope;
import unnamed.Analytics;
import unnamed.CompositeDisposable;
import unnamed.FragmentTransaction;
import unnamed.FragmentTransitions;
import unnamed.InfoDialogFragment;
import unnamed.LuggageItem;
import unnamed.ModuleFragment;
import unnamed.NameLuggageFragment;
import unnamed.PairingBaseActivity;
import unnamed.Unit;

/**
 * Allows the user to define a name and sku for a luggage.
 */
public class NameLuggageActivity extends PairingBaseActivity {

    /**
     * Holds the luggage-list subscription started in onCreate; onDestroy calls d() on it before
     * the activity is torn down.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates an intent that starts this activity with a pre-set luggage
     *
     * @param luggageId the luggage code
     */
    public static Intent createIntentForLuggage(Context context, String luggageId) {
        // Only the luggage code is set. Because geolocCode then reads as null, onCreate skips the
        // server check and onSkuSet takes the saveLuggage branch.
        Intent intent = new Intent(context, NameLuggageActivity.class);
        intent.putExtra("EXTRA_LUGGAGE_CODE", luggageId);
        return intent;
    }

    /**
     * Creates an intent with a luggage code and a geoloc module code
     */
    public static Intent createIntentWithGeoloc(Context context, String luggageId, String geolocId) {
        // With both codes set and no pair-to-luggage flag, onCreate runs the already-paired check
        // and onSkuSet calls pairModuleToLuggage.
        Intent intent = createIntentForLuggage(context, luggageId);
        intent.putExtra("EXTRA_GEOLOC_CODE", geolocId);
        return intent;
    }

    /**
     * Creates an intent with a geoloc module code, a luggage code and a name
     */
    public static Intent createIntentWithName(Context context, String geolocId, String luggageId,
                                              String name) {
        // The name extra becomes the second argument to NameLuggageFragment.newInstance. Both
        // codes are present, so onSkuSet pairs the module to the luggage.
        Intent intent =  new Intent(context, NameLuggageActivity.class);
        intent.putExtra("EXTRA_GEOLOC_CODE", geolocId);
        intent.putExtra("EXTRA_LUGGAGE_CODE", luggageId);
        intent.putExtra("EXTRA_NAME", name);
        return intent;
    }

    /**
     * Creates an intent with a module and a desired sku.
     */
    public static Intent createIntentFromPair(Context context, String geolocCode, String sku,
                                              boolean pairToLuggage) {
        // No luggage code is set. With non-null geoloc code and sku, onSkuSet creates a luggage
        // with the module. Passing true skips the server check in onCreate.
        Intent intent = new Intent(context, NameLuggageActivity.class);
        intent.putExtra("EXTRA_GEOLOC_CODE", geolocCode);
        intent.putExtra("EXTRA_SKU", sku);
        intent.putExtra("EXTRA_FROM_PAIR_TO_LUGGAGE", pairToLuggage);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_name_luggage);

        Analytics.init(getApplicationContext());

        // Absent extras come back as null. onSkuSet relies on those nulls to choose its branch.
        luggageCode = getIntent().getStringExtra("EXTRA_LUGGAGE_CODE");
        geolocCode = getIntent().getStringExtra("EXTRA_GEOLOC_CODE");
        sku = getIntent().getStringExtra("EXTRA_SKU");

        getSupportFragmentManager()
                .n()
                .c(R.id.fragment_container,
                        NameLuggageFragment.newInstance(sku, getIntent().getStringExtra("EXTRA_NAME")),
                        NameLuggageFragment.TAG)
                .h();

        View progressOverlay = findViewById(R.id.progress_overlay);
        // The check runs only when a geoloc code exists and the flag is false or absent.
        // createIntentWithGeoloc runs it, while createIntentFromPair(..., true) skips it. The
        // overlay is hidden again on success or error, and an error shows no message.
        if (!getIntent().getBooleanExtra("EXTRA_FROM_PAIR_TO_LUGGAGE", false)
                && geolocCode != null) {
            progressOverlay.setVisibility(View.VISIBLE);
            disposables.add(ActivityScope.from(this).getApi().getLuggages()
                    .subscribe(
                            luggages -> this.checkModuleNotPaired(progressOverlay, luggages),
                            error -> progressOverlay.setVisibility(View.GONE)
                    ));
        }
    }

    /**
     * Hides the overlay, then compares each luggage's code with geolocCode. The first match shows
     * the already-paired dialog and the loop breaks, so at most one dialog appears. This method
     * does not stop the naming flow.
     */
    private void checkModuleNotPaired(View progressOverlay, ArrayList<LuggageItem> luggages) {
        progressOverlay.setVisibility(View.GONE);
        for (LuggageItem luggage : luggages) {
            if (luggage.getCode().equals(geolocCode)) {
                InfoDialogFragment infoDialog =
                        InfoDialogFragment.newInstance(
                                getString(R.string.hv2_errormessage_ModuleAlreadyPairedToUsersOtherLuggage),
                                false,
                                null, null, null);
                infoDialog.show(getSupportFragmentManager(), InfoDialogFragment.TAG);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        disposables.d();
        super.onDestroy();
    }

    @Override
    public boolean handleBackPressed() {
        // A back-stack entry exists after showModuleFragment has run. In that case Y0() is called
        // on the fragment manager instead of finishing the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().Y0();
        } else {
            finish();
        }
        return true;
    }

    public void showModuleFragment() {
        // The four animations are enter, exit, pop-enter and pop-exit, so the slide also plays
        // when the fragment is popped.
        FragmentTransaction transaction =
                getSupportFragmentManager()
                        .n()
                        .setCustomAnimations(
                                R.anim.push_left_in,
                                R.anim.push_right_out,
                                R.anim.push_left_in,
                                R.anim.push_right_out);

        // The ModuleFragment transaction is recorded under ModuleFragment.TAG so that
        // handleBackPressed sees a non-zero back-stack count. Only the transaction returned by
        // FragmentTransitions.apply gets h().
        transaction = FragmentTransitions.apply(
                transaction.c(
                        R.id.fragment_container,
                        ModuleFragment.newInstance(this),
                        ModuleFragment.TAG).addToBackStack(ModuleFragment.TAG), this);

        transaction.h();
    }

    /**
     * Branch order matters. If both codes are set, the module is paired. If only the luggage code
     * is set, the luggage is saved. If there is no luggage code but geoloc code and sku are both
     * set, a luggage is created. In any other case only the name is stored.
     */
    public void onSkuSet(String name) {
        this.name = name;

        if (luggageCode != null && geolocCode != null) {
            pairModuleToLuggage();
        } else if (luggageCode != null) {
            saveLuggage();
        } else if (geolocCode != null && sku != null){
            createLuggageWithModule();
        }
    }
}
