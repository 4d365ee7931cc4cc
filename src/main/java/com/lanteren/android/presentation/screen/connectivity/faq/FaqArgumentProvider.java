/*
 * Supplies one launch argument of a FaqActivity when asked. Each call to invoke reads the
 * activity's current Intent. Id 0 yields the FaqType stored under FAQ_TYPE and falls back to
 * EARPHONES; any other id yields the CATEGORY_ID string extra.
 */
package com.lanteren.android.presentation.screen.connectivity.faq;

import android.content.Intent;
import android.os.Build;

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class FaqArgumentProvider implements Function0 {
    public final int id;

    public final FaqActivity activity;

    public FaqArgumentProvider(FaqActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Serializable serializable;
        switch (this.id) {
            case 0:
                FaqActivity faqActivity = this.activity;
                Intent intent = faqActivity.getIntent();
                if (!(intent == null)) {
                    // Below API 33 the untyped getSerializableExtra is used, and the instanceof
                    // check keeps the value only if it is a FaqType; from API 33 on, the typed
                    // overload does that check.
                    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                        Serializable serializableExtra = intent.getSerializableExtra("FAQ_TYPE");
                        if (serializableExtra instanceof FaqType) {
                            serializable = serializableExtra;
                        } else {
                            serializable = null;
                        }
                    } else {
                        serializable = intent.getSerializableExtra("FAQ_TYPE", FaqType.class);
                    }
                    FaqType faqType = (FaqType) serializable;
                    if (faqType != null) {
                        return faqType;
                    }
                }
                // A null Intent, a missing FAQ_TYPE extra or a value of another type all lead
                // here.
                return FaqType.EARPHONES;
            default:
                FaqActivity faqActivity2 = this.activity;
                // getStringExtra returns null when the Intent has no CATEGORY_ID entry.
                return faqActivity2.getIntent().getStringExtra("CATEGORY_ID");
        }
    }
}
