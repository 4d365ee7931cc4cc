package com.lanteren.android.presentation.pairing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanteren.android.R;

import java.util.ArrayList;

import unnamed.ColorInfo;
import unnamed.ContextCompat;
import unnamed.ActivityExtensionsKt;
import unnamed.GridDividerDecoration;
import unnamed.LuggageAdapter;
import unnamed.LuggageWrapper;
import unnamed.PairingBaseActivity;
import unnamed.ServerLuggageAdapter;
import unnamed.ViewUtils;

/**
 * Activity which allows the user to choose a luggage to pair to.
 */
public class ChooseLuggageActivity extends PairingBaseActivity {

    /**
     * Only one of the two adapters is created, depending on hasLuggageList. The other stays null,
     * and proceedToNaming reads only the matching one.
     */
    public LuggageAdapter luggageAdapter;
    public ServerLuggageAdapter serverAdapter;
    /**
     * This is set once in onCreate, before setupLuggageList runs. It picks both the adapter and
     * the naming intent used later.
     */
    public boolean hasLuggageList = false;


    /**
     * Creates an intent to start this activity
     *
     * @param geolocId geoloc module code passed on to the naming step
     */
    public static Intent createIntent(Context context, String geolocId) {
        Intent intent = new Intent(context, ChooseLuggageActivity.class);
        intent.putExtra("EXTRA_GEOLOC_CODE", geolocId);
        return intent;
    }

    /**
     * Creates an intent to start this activity with a given list of luggages to display
     *
     * @param geolocId geoloc module code passed on to the naming step
     */
    public static Intent createIntentWithLuggages(Context context, String geolocId,
                                                  ArrayList<LuggageWrapper> luggages) {
        Intent intent = new Intent(context, ChooseLuggageActivity.class);
        intent.putExtra("EXTRA_GEOLOC_CODE", geolocId);
        intent.putExtra("EXTRA_LUGGAGES", luggages);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_luggage);

        geolocCode = getIntent().getStringExtra("EXTRA_GEOLOC_CODE");

        //Setup toolbar
        ActivityExtensionsKt.setupToolbar(this);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.hv2_luggage_module_title2));
        ViewUtils.applyTitleStyle(title);

        //If luggages list was provided, then set them in the grid
        if (getIntent().hasExtra("EXTRA_LUGGAGES")) {
            hasLuggageList = true;
            setupLuggageList();
        } else {
            // If no luggage was provided, use the server luggage adapter
            setupServerLuggageList();
        }

        //Set button click
        findViewById(R.id.next).setOnClickListener(view -> onNextClicked(view));
    }

    /**
     * Listens to pair to selected luggage
     */
    private void onNextClicked(View view) {
        proceedToNaming();
    }

    /**
     * Goes to the naming step with the selected item, if any
     */
    public final void proceedToNaming() {
        //If a luggages list was given, the selected luggage is named
        if (hasLuggageList) {
            LuggageWrapper luggage = luggageAdapter.getSelectedLuggage();
            // With no selection, pressing next does nothing and the activity stays open.
            if (luggage != null) {
                startActivity(NameLuggageActivity.createIntentWithName(this,
                    getIntent().getStringExtra("EXTRA_GEOLOC_CODE"), luggage.getLuggageCode(), luggage
                        .getName()));
                finish();
            }
            //If no luggage was given as input, the selected sku is used
        } else {
            ColorInfo info = serverAdapter.getSelectedItem();
            if (info != null) {
                // Passing true as pairToLuggage makes NameLuggageActivity skip its check for an
                // already-paired module.
                startActivity(NameLuggageActivity.createIntentFromPair(this, geolocCode, info
                    .getSku(), true));
                finish();
            }
        }
    }

    public final void setupLuggageList() {
        final RecyclerView grid = findViewById(R.id.luggageRV);
        luggageAdapter = new LuggageAdapter(this,
            (ArrayList<LuggageWrapper>) getIntent().getSerializableExtra("EXTRA_LUGGAGES"));
        grid.setAdapter(luggageAdapter);
        grid.addItemDecoration(new GridDividerDecoration(ContextCompat.getColor(this, R.color.westargrey70)));

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Item 0 spans both of the two columns, so it fills a full row. Every later item takes one
        // column, giving two per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        grid.setLayoutManager(manager);
        // setHasFixedSize is only valid while adapter changes never alter the RecyclerView's own
        // size.
        grid.setHasFixedSize(true);
        grid.setItemViewCacheSize(20);
        grid.setDrawingCacheEnabled(true);
        grid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    public final void setupServerLuggageList() {
        final RecyclerView grid = findViewById(R.id.luggageRV);
        serverAdapter = new ServerLuggageAdapter(this);
        grid.setAdapter(serverAdapter);
        grid.addItemDecoration(new GridDividerDecoration(ContextCompat.getColor(this, R.color.westargrey70)));
        // This grid uses the same layout as setupLuggageList. Any change made to one should be
        // made to the other.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        grid.setLayoutManager(manager);
        grid.setHasFixedSize(true);
        grid.setItemViewCacheSize(20);
        grid.setDrawingCacheEnabled(true);
        grid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public boolean handleBackPressed() {
        // Back closes this step without going back to an earlier pairing screen.
        finish();

        return true;
    }
}
