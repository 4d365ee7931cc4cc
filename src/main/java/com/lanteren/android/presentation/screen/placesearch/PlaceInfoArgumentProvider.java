/*
 * Reads one launch argument from the activity's intent at the moment it is invoked. The kind
 * chosen at construction decides which: kind 0 gives the PLACE_INFO_TYPE extra as a
 * PlaceSearchActivity.PlaceInfoType, and any other kind gives the PREVIOUS_PLACE string. Both
 * branches return null when the activity has no intent.
 */
package com.lanteren.android.presentation.screen.placesearch;

import android.content.Intent;
import android.os.Build;

import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class PlaceInfoArgumentProvider implements Function0 {
    // 0: place info type extra, otherwise: previous place extra
    public final int kind;
    public final PlaceSearchActivity activity;

    public PlaceInfoArgumentProvider(PlaceSearchActivity placeSearchActivity, int kind) {
        this.kind = kind;
        this.activity = placeSearchActivity;
    }

    @Override
    public final Object invoke() {
        PlaceSearchActivity placeSearchActivity = this.activity;
        switch (this.kind) {
            case 0:
                PlaceSearchActivity.Companion companion = PlaceSearchActivity.Companion;
                Intent intent = placeSearchActivity.getIntent();
                if (intent != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 33 (TIRAMISU) and above, the lookup goes through ExtrasReader. Below
                    // that level, placeInfoType starts as null and the next block fills it in.
                    Serializable placeInfoType = sdkInt >= Build.VERSION_CODES.TIRAMISU ? ExtrasReader.getPlaceInfoType(intent) : null;
                    if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                        Serializable serializableExtra = intent.getSerializableExtra("PLACE_INFO_TYPE");
                        // On older APIs the untyped extra is kept only if it is a PlaceInfoType. A
                        // missing key or a value of another type gives null, so the cast on return
                        // cannot fail.
                        placeInfoType = serializableExtra instanceof PlaceSearchActivity.PlaceInfoType ? (PlaceSearchActivity.PlaceInfoType) serializableExtra : null;
                    }
                    return (PlaceSearchActivity.PlaceInfoType) placeInfoType;
                }
                return null;
            default:
                PlaceSearchActivity.Companion companion2 = PlaceSearchActivity.Companion;
                Intent intent2 = placeSearchActivity.getIntent();
                if (intent2 != null) {
                    return intent2.getStringExtra("PREVIOUS_PLACE");
                }
                return null;
        }
    }
}
