/*
 * Lets the user pick one luggage item from a two-column grid, then hands over to
 * NameLuggageActivity. If the launching intent carries a serializable "luggages" list, the grid
 * shows that list through LuggageAdapter; otherwise it shows LuggageDisplayAdapter's entries. The
 * hasLuggageList flag records which adapter exists, and goToNameLuggage reads the selection only
 * from that adapter and forwards different extras per mode.
 */
package com.lanteren.android.horizon.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanteren.android.R;
import com.lanteren.android.horizon.model.entity.Luggage;
import com.lanteren.android.horizon.model.entity.LuggageDisplayData;

import java.util.ArrayList;

import unnamed.BaseLuggageActivity;
import unnamed.LocaleHelper;
import unnamed.LuggageAdapter;
import unnamed.LuggageDisplayAdapter;
import unnamed.ToolbarHelper;

public class ChooseLuggageActivity extends BaseLuggageActivity  {

    /**
     * Decides which adapter goToNameLuggage reads; only the adapter for the chosen mode is
     * created, and the other stays null.
     */
    private boolean hasLuggageList = false;
    private LuggageAdapter luggageAdapter;
    private LuggageDisplayAdapter displayAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492893);

        // Stored in the inherited geoLocCode field; null when the extra is absent.
        geoLocCode = getIntent().getStringExtra("extra_geoloc_code");

        ToolbarHelper.setup(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(2131689738));

        if (getIntent().hasExtra("luggages")) {
            hasLuggageList = true;
            setupLuggageGrid();
        } else {
            setupDisplayGrid();
        }

        findViewById(R.id.validation).setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View v) {
        goToNameLuggage();
    }

    private void setupDisplayGrid() {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        displayAdapter = new LuggageDisplayAdapter(this);
        recyclerView.setAdapter(displayAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Both grids use identical settings: fixed size, up to 20 off-screen item views kept, and
        // a high-quality drawing cache.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void setupLuggageGrid() {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // The extra is assumed to be an ArrayList of Luggage; any other type throws
        // ClassCastException here.
        ArrayList<Luggage> luggageArrayList = (ArrayList<Luggage>)getIntent().getSerializableExtra("luggages");
        luggageAdapter = new LuggageAdapter(this, luggageArrayList);
        recyclerView.setAdapter(luggageAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private void goToNameLuggage() {
        Intent intent;
        if (hasLuggageList) {
            Luggage selectedLuggage = luggageAdapter.getSelectedLuggage();
            // With nothing selected the tap is ignored and the activity stays open.
            if (selectedLuggage == null) {
                return;
            }
            // List mode forwards the chosen luggage's serial number and name, with the geolocation
            // code read again from the intent.
            intent = new Intent(this, NameLuggageActivity.class)
                .putExtra("extra_geoloc_code", getIntent().getStringExtra("extra_geoloc_code"))
                .putExtra("extra_luggage_code", selectedLuggage.getSeralNumber())
                .putExtra("name", selectedLuggage.getName());
        } else {
            LuggageDisplayData display = displayAdapter.getSelectedData();
            if (display == null) {
                return;
            }
            // Display mode forwards the chosen SKU and marks the pairing flow with
            // fromPairToLuggage set to true.
            intent = new Intent(this, NameLuggageActivity.class)
                .putExtra("extra_geoloc_code", geoLocCode)
                .putExtra("sku", display.sku)
                .putExtra("fromPairToLuggage", true);
        }

        startActivity(intent);
        // Finishing removes this screen from the back stack, so going back from the next screen
        // skips it.
        finish();
    }

}
