/*
 * Adapts one target object to three callback interfaces, casting self to whatever type each
 * callback needs, so a mismatched self throws ClassCastException only when that callback runs.
 * Only then reads kind; handle and onDeepLinking ignore it. Deferred handling fills the proxy's
 * field b, task continuation either chains or runs work, and deep-link results are logged and,
 * when found, published to the repository's channel.
 */
package app.bootstrap

import android.util.Log
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.lanteren.android.presentation.legacy.violation.data.appsflyer.AppsFlyerRepositoryImpl
import java.util.concurrent.Callable

/** Startup callbacks sharing one class; [self] is the target and [kind] picks the continuation. */
class StartupCallbacks(
    val self: Any,
    val kind: Int,
) : Deferred.DeferredHandler<Any>, Continuation<Any?, Any?>, DeepLinkListener {

    override fun handle(provider: Provider<Any>) {
        val proxy = self as CrashlyticsNativeComponentDeferredProxy
        Logger.getLogger().canLog(Log.DEBUG)
        proxy.b.set(provider.get() as CrashlyticsNativeComponent)
    }

    /**
     * Ignores the finished task. Kind 1 returns the Callable's own task, so the chain waits on it;
     * any other kind, such as 0, runs the Runnable synchronously and returns an already completed
     * task with a null result.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        1 -> @Suppress("UNCHECKED_CAST") (self as Callable<Task<*>>).call()
        else -> { (self as Runnable).run(); Tasks.forResult(null) }
    }

    override fun onDeepLinking(deeplinkResult: DeepLinkResult) {
        val repo = self as AppsFlyerRepositoryImpl
        when (deeplinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLink = deeplinkResult.deepLink
                repo.logger.logSafeD("AppsFlyer", "Found deeplink : ${deepLink.deepLinkValue}")
                // A null deepLinkValue is still logged above but is not published.
                deepLink.deepLinkValue?.let { repo.deepLinkChannel.publish(it) }
            }
            DeepLinkResult.Status.NOT_FOUND -> repo.logger.logSafeD("AppsFlyer", "Deeplink not found")
            DeepLinkResult.Status.ERROR -> repo.logger.logSafeE("AppsFlyer", "Deeplink error : ${deeplinkResult.error}")
        }
    }
}
