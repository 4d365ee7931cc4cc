package com.lanmezo.universal.scenario.steps;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.model.Session;

/**
 * Call step for a guest of a direct use case: the guest calls the callee of the configuration.
 */
public class DirectCallStep extends CallStep {

    @NonNull
    private final String calleeId;

    @Nullable
    public static DirectCallStep with(@NonNull Session session) {
        final String calleeId = session.config.calleeId();
        // No callee means this step does not apply, and the caller receives null.
        if (TextUtils.isEmpty(calleeId)) {
            return null;
        }
        return new DirectCallStep(session, calleeId);
    }

    private DirectCallStep(@NonNull Session session, @NonNull String calleeId) {
        super(session);
        this.calleeId = calleeId;
    }

    @Override
    public void execute() {
        Logger.INSTANCE.d("execute() called", null);
        call(calleeId);
    }
}
