/*
 * Runs a parsed deeplink as one scenario step. A StepLink finishes this step by handing off to the
 * step it carries. Any other deeplink is executed against the application context, and the step
 * then succeeds with no follow-up step. Any exception during parsing or execution becomes a
 * failure.
 */
package com.lanmezo.universal.scenario.steps;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.util.Deeplink;
import com.lanmezo.universal.util.DeeplinkParser;
import com.lanmezo.universal.util.StepLink;

public class DeeplinkStep extends Step {

    @Nullable
    private final Uri uri;

    public DeeplinkStep(@Nullable Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onBind(@Nullable Scenario scenario) {
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public void run() {
        try {
            Deeplink deeplink = DeeplinkParser.parse(uri);
            if (deeplink instanceof StepLink) {
                success(((StepLink) deeplink).getStep());

            } else {
                deeplink.execute(Universal.context());
                success();
            }

        } catch (Exception e) {
            // A null exception message becomes an empty string, so failure always receives a
            // non-null string.
            String message = e.getMessage();
            failure(message == null ? "" : message);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "DeeplinkStep{" +
                "state='" + state() + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
