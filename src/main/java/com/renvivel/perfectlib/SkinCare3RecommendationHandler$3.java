/*
 * Captures the generic List of EffectType so Gson keeps the element type when deserializing.
 */
package com.renvivel.perfectlib;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SkinCare3RecommendationHandler$3 extends TypeToken<List<SkinCare3RecommendationHandler.EffectType>> {
    public SkinCare3RecommendationHandler$3() {
    }
}
