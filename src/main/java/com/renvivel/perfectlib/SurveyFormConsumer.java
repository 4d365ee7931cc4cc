/*
 * Consumer that handles both outcomes of a survey-form request. Kind 0 treats the object as a
 * SurveyForm, logs success and passes it to onSuccess. Any other kind treats it as a Throwable,
 * logs it and passes it unchanged to onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class SurveyFormConsumer implements Consumer {
    /**
     * Must match the subscription slot, since the wrong kind makes the cast in accept throw
     * ClassCastException.
     */
    public final int kind;
    public final RecommendationHandler.GetSurveyFormCallback callback;

    public SurveyFormConsumer(RecommendationHandler.GetSurveyFormCallback getSurveyFormCallback, int kind) {
        this.kind = kind;
        this.callback = getSurveyFormCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                SurveyForm form = (SurveyForm) object;
                Log.println(3, "SkinCare3RecommendationHandler", "[getSurveyForm] succeed");
                this.callback.onSuccess(form);
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                Log.e("SkinCare3RecommendationHandler", "[getSurveyForm] failed.", throwable);
                this.callback.onFailure(throwable);
                return;
            }
        }
    }
}
