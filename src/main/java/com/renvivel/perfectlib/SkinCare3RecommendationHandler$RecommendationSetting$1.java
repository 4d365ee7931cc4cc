/*
 * Captures List of Long so Gson keeps the Long element type when deserializing.
 */
package com.renvivel.perfectlib;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SkinCare3RecommendationHandler$RecommendationSetting$1 extends TypeToken<List<Long>> {
    public SkinCare3RecommendationHandler$RecommendationSetting$1() {
    }
}
