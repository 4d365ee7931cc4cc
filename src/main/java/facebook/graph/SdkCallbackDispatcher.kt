/*
 * Implements callbacks from several SDK interfaces in one class, and the constructor's kind number
 * chooses what each overridden method does, so one instance answers only the callbacks its kind is
 * meant for. In methods that switch on kind, any number not listed falls to the else branch, so an
 * unexpected kind still gives a result instead of failing. Each branch casts its untyped argument
 * to the type it expects and throws ClassCastException when given anything else. In apply, kind 12
 * turns a (domain, response) pair into an InitResponse, which is the type the default branch takes
 * in order to store the domains. getMillis and onAutoFocus ignore kind.
 */
package facebook.graph

import android.os.SystemClock
import android.util.Pair
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.room.support.AutoCloser
import com.batch.android.debug.BatchDebugActivity
import com.dynatrace.agent.events.enrichment.sanitation.AttributeRetentionRule
import com.dynatrace.agent.events.enrichment.sanitation.AttributeSanitizer
import com.dynatrace.agent.events.enrichment.sanitation.JsonAttribute
import com.dynatrace.agent.events.enrichment.sanitation.modificationApiKeys
import com.dynatrace.agent.events.enrichment.sanitation.retainedKeys
import com.dynatrace.agent.events.enrichment.sanitation.validKeyPattern
import com.dynatrace.android.agent.util.Utility
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.google.crypto.tink.Key
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.paypal.pyplcheckout.data.api.interfaces.Progression
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptFinishListener
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptor
import com.paypal.pyplcheckout.data.api.interfaces.Status
import com.renvivel.common.network.RequestTask
import com.renvivel.common.utility.Log
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuResult
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuSetResponse
import com.renvivel.perfectlib.ph.utility.networkcache.ResponseCollectionFetcher
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse
import io.reactivex.Single
import io.reactivex.functions.Function
import com.lanteren.core.infrastructure.renvivel.PfCamera
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

/**
 * Callbacks of several SDKs merged into one class; [kind] selects the behaviour of each callback.
 */
internal class SdkCallbackDispatcher(val kind: Int) :
    FeatureManager.Callback,
    ComponentFactory<Any?>,
    Function<Any, Any>,
    PfCamera.AutoFocusCallback,
    OnApplyWindowInsetsListener,
    SDKInterceptor,
    AutoCloser.Watch,
    AttributeRetentionRule,
    AttributeSanitizer,
    PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any> {

    /**
     * Kinds 18 and 19 match on a key prefix, so 'session_properties.x' passes kind 18 but
     * 'session_propertiesx' does not. Kind 20 and the default branch look up the whole key in a
     * set, and the default covers every kind not listed.
     */
    override fun a(p0: JsonAttribute): Boolean = when (kind) {
        18 -> {
            val it = p0
            it.key.startsWith("session_properties.")
        }
        19 -> {
            val it = p0
            it.key.startsWith("event_properties.")
        }
        20 -> {
            val it = p0
            modificationApiKeys.contains(it.key)
        }
        else -> {
            val it = p0
            retainedKeys.contains(it.key)
        }
    }

    /**
     * Each branch reads p0 as its own type. Kinds 4 and 5 wrap a failure or a collection in an
     * SkuResult, and kind 7 ignores p0 and emits true every time.
     */
    override fun apply(p0: Any): Any = when (kind) {
        4 -> SkuResult<Any>(p0 as Throwable)
        5 -> SkuResult<Any>(p0 as Collection<*>)
        6 -> {
            val result = p0 as SkuResult<*>
            // A null value gives an empty list and getOrThrow is not called, so only results that
            // hold a value are unwrapped.
            if (result.value != null) result.getOrThrow() as Iterable<*> else Collections.emptyList<Any>()
        }
        7 -> Single.just(true)
        8 -> {
            val response = p0 as SkuSetResponse
            // Copies the skuSetId of each item in order and keeps duplicates, so a response with
            // three items gives a three-element list.
            val list = ArrayList<Any?>()
            @Suppress("UNCHECKED_CAST")
            for (item in response.result as List<SkuSetResponse.SkuSetItem>) {
                list.add(item.skuSetId)
            }
            list
        }
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val list = p0 as List<String>
            ResponseCollectionFetcher(list).fetch()
        }
        12 -> {
            val pair = p0 as Pair<*, *>
            val responseCode = (pair.second as RequestTask.Response<*>).responseCode
            // Codes from 400 to 599 raise IOException and codes of 600 or more raise
            // AuthorizationFailedException. For example, 404 gives IOException and 600 gives
            // AuthorizationFailedException, while any code below 400 goes on.
            if (responseCode >= 400 && responseCode >= 400) {
                if (responseCode < 600) {
                    throw IOException("Init SDK with server failed. responseCode=$responseCode")
                }
                throw AuthorizationFailedException(responseCode)
            }
            val first = pair.first as String
            // A missing result throws NullPointerException with this message instead of passing
            // null down the chain.
            val result: InitResponse = Objects.requireNonNull<InitResponse>(
                (pair.second as RequestTask.Response<*>).result as InitResponse?,
                "InitResponse is null",
            )
            // The pair is rebuilt with the typed response only for the log line. The method
            // returns the InitResponse alone and drops the domain.
            val pair1 = Pair.create(first, result)
            Log.h(
                3,
                "SDKInitHandler",
                "[startInit] Init response. domain=" + pair1.first + ", response=" + pair1.second.content,
            )
            pair1.second
        }
        else -> {
            val response = p0 as InitResponse
            Log.h(3, "SDKInitHandler", "[startInit] update setting by response start")
            Log.h(3, "SDKInitHandler", "[updateDomainByResponse] start")
            // Holding SdkInitHandler.lock across all three preference writes and the
            // NetworkManager update keeps other code that takes the same lock from seeing one
            // domain changed and the others not.
            synchronized(SdkInitHandler.lock) {
                Log.h(3, "SDKInitHandler", "[updateDomainByResponse] enter critical section")
                // Each domain is stored under its own key with a separate edit, in the order
                // testbed, production, HE server.
                MakeupPreferences.getInstance().edit()
                    .putString("TESTBED_DOMAIN", response.testbedDomain).apply()
                MakeupPreferences.getInstance().edit()
                    .putString("PRODUCTION_DOMAIN", response.productionDomain).apply()
                MakeupPreferences.getInstance().edit()
                    .putString("HE_SERVER_DOMAIN", response.heServerDomain).apply()
                NetworkManager.updateDomains(response)
                Log.h(
                    3,
                    "SDKInitHandler",
                    "[updateDomainByResponse] Update domain finished. current domain=" + NetworkManager.getUriDomain(),
                )
                Log.h(3, "SDKInitHandler", "[updateDomainByResponse] exit critical section")
            }
            Log.h(3, "SDKInitHandler", "[updateDomainByResponse] end")
            Log.h(3, "SDKInitHandler", "[startInit] update setting by response end")
            // Returns the same response, so later steps receive it unchanged.
            response
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(p0: Key): Any = when (kind) {
        28 -> {
            // Tink-shipped `ChunkedAesCmacImpl`.
            ChunkedAesCmacImpl(p0 as AesCmacKey)
        }
        else -> {
            // Tink-shipped `ChunkedHmacImpl`.
            ChunkedHmacImpl(p0 as HmacKey)
        }
    }

    /**
     * A new registrar is built on every call and only its components list is read. For kind 2, the
     * index needs that list to have at least two entries.
     */
    override fun create(p0: ComponentContainer): Any? = when (kind) {
        // The registrar's own component factories: kind 2 the second component, the rest the first.
        2 -> FirebaseSessionsRegistrar().components[1].factory.create(p0)
        else -> FirebaseSessionsRegistrar().components[0].factory.create(p0)
    }

    override fun sanitize(p0: JsonAttribute): JsonAttribute? = when (kind) {
        22 -> {
            val it = p0
            // Kind 22 keeps scalar values and returns null for any value that is a JSONObject or
            // JSONArray, so the attribute is removed.
            if (!(it.value is JSONObject || it.value is JSONArray)) {
                it
            } else {
                com.dynatrace.android.agent.util.Utility.b("sanitation: key '" + it.key + "' is a nested object or array and thus dropped")
                null
            }
        }
        23 -> {
            val it = p0
            // The limit is inclusive: a 100-character key is kept and a 101-character key is
            // dropped.
            if (it.key.length <= 100) {
                it
            } else {
                com.dynatrace.android.agent.util.Utility.b("sanitation: dropped a key because it was too long; limit: 100; actual length: " + it.key.length + "; key: '" + it.key + "'")
                null
            }
        }
        else -> {
            val it = p0
            // matchEntire needs the whole key to fit validKeyPattern, so a valid prefix followed
            // by extra characters is still dropped. This branch covers every kind other than 22
            // and 23.
            if (validKeyPattern.matchEntire(it.key) != null) {
                it
            } else {
                com.dynatrace.android.agent.util.Utility.b("sanitation: dropped a key because it does not conform to expected pattern; key: " + it.key)
                null
            }
        }
    }

    override fun onAutoFocus(success: Boolean) {
        // Timber's tag applies only to the next log call on the same thread, so it must come
        // directly before d.
        Timber.Forest.tag("CameraController")
        Timber.Forest.d("[AutoFocus] success=$success")
    }

    /**
     * Uptime pauses during deep sleep and never goes backwards, so it measures elapsed awake time.
     * Kind is not checked here.
     */
    override fun getMillis(): Long = SystemClock.uptimeMillis()

    override fun intercept(p0: Progression, p1: SDKInterceptFinishListener) {
        when (kind) {
            // The checkout SDK's default intercepts (pre-review, post-approve, post-review) all
            // complete at once with SUCCESS.
            14 -> p1.onSDKInterceptComplete(Status.SUCCESS)
            15 -> p1.onSDKInterceptComplete(Status.SUCCESS)
            else -> p1.onSDKInterceptComplete(Status.SUCCESS)
        }
    }

    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat =
        BatchDebugActivity.w(p0, p1)

    override fun onCompleted(enabled: Boolean) {
        // The instrument manager's ANR-report callback: reporting starts once the feature is on.
        if (enabled) {
            // When enabled is false nothing happens, and an earlier enable is not undone.
            ANRHandler.enable()
        }
    }
}
