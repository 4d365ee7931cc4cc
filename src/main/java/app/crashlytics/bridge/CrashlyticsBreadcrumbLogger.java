/*
 * Connects an AnalyticsDeferredProxy to the Crashlytics breadcrumb and analytics-logger
 * interfaces. Breadcrumb handler registration goes to whichever BreadcrumbSource the proxy
 * currently holds in c. Analytics event bundles go straight to the proxy's b logger.
 */
package app.crashlytics.bridge;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class CrashlyticsBreadcrumbLogger implements BreadcrumbSource, AnalyticsEventLogger {
    public final AnalyticsDeferredProxy proxy;

    public CrashlyticsBreadcrumbLogger(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public void a(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy analyticsDeferredProxy = this.proxy;
        // Locking the proxy keeps the check of c, the add to d and the registration together
        // against other code that holds the same lock.
        synchronized (analyticsDeferredProxy) {
            BreadcrumbSource breadcrumbSource = analyticsDeferredProxy.c;
            // While the current source is a DisabledBreadcrumbSource, the handler is also kept in
            // the proxy's d list. It is still passed to c.a below in both cases.
            if (breadcrumbSource instanceof DisabledBreadcrumbSource) {
                analyticsDeferredProxy.d.add(breadcrumbHandler);
            }
            analyticsDeferredProxy.c.a(breadcrumbHandler);
        }
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public void c(Bundle bundle) {
        // Takes no lock, so the bundle goes to whatever b refers to at the moment of the call.
        this.proxy.b.c(bundle);
    }
}
