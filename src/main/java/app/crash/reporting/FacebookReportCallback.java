/*
 * Receives the response of a Facebook Graph request and hands it, together with the stored list,
 * to a report handler: variant 0 goes to ANRHandler.b and any other variant to method a of
 * CrashHandler.Companion.
 */
package app.crash.reporting;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class FacebookReportCallback implements GraphRequest.Callback {
    /**
     * Passed on unchanged to whichever handler runs.
     */
    public final List listeners;
    public final int variant;

    public FacebookReportCallback(List list, int i) {
        this.variant = i;
        this.listeners = list;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (variant) {
            case 0:
                ANRHandler.b(listeners, graphResponse);
                return;
            default:
                CrashHandler.Companion companion = (CrashHandler.Companion) null;
                (companion).a(listeners, graphResponse);
                return;
        }
    }
}
