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
import com.dynatrace.android.agent.util.Utility
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.crypto.tink.Key
import com.google.crypto.tink.Parameters
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.paypal.pyplcheckout.data.api.interfaces.Progression
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptFinishListener
import com.paypal.pyplcheckout.data.api.interfaces.SDKInterceptor
import com.paypal.pyplcheckout.data.model.DebugConfigManager
import com.renvivel.common.network.RequestTask
import com.renvivel.common.utility.Log
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException
import com.renvivel.perfectlib.ph.kernelctrl.sku.e_2
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse
import com.renvivel.thirdparty.io.reactivex.Single
import com.renvivel.thirdparty.io.reactivex.functions.Function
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
    FirebaseAppLifecycleListener,
    ComponentFactory<Any?>,
    Function<Any, Any>,
    PfCamera.AutoFocusCallback,
    OnApplyWindowInsetsListener,
    SDKInterceptor,
    AutoCloser.Watch,
    AttributeRetentionRule,
    AttributeSanitizer,
    ParametersSerializer.ParametersSerializationFunction<Parameters, Serialization>,
    ParametersParser.ParametersParsingFunction<Serialization>,
    KeySerializer.KeySerializationFunction<Key, Serialization>,
    PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any> {

    /**
     * Kinds 18 and 19 keep attributes by key prefix, kind 20 and the rest by membership in a key
     * set.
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
            com.dynatrace.agent.events.enrichment.sanitation.b.contains(it.key)
        }
        else -> {
            val it = p0
            com.dynatrace.agent.events.enrichment.sanitation.c.contains(it.key)
        }
    }

    override fun apply(p0: Any): Any = when (kind) {
        4 -> e_2<Any>(p0 as Throwable)
        5 -> e_2<Any>(p0 as Collection<*>)
        6 -> {
            val result = p0 as e_2<*>
            // An absent result becomes an empty list, so downstream iteration never sees null.
            if (result.a != null) result.a() as Iterable<*> else Collections.emptyList<Any>()
        }
        7 -> Single.j(true)
        8 -> {
            val response = p0 as com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.a_2
            val list = ArrayList<Any?>()
            @Suppress("UNCHECKED_CAST")
            for (item in response.a() as List<com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.a_2.a_3>) {
                list.add(item.skuSetId)
            }
            list
        }
        9 -> {
            @Suppress("UNCHECKED_CAST")
            val list = p0 as List<String>
            com.renvivel.perfectlib.ph.utility.networkcache.c.o(list).c().n()
        }
        12 -> {
            val pair = p0 as Pair<*, *>
            val responseCode = (pair.second as RequestTask.Response<*>).responseCode
            // Codes from 400 to 599 raise IOException; 600 and above raise
            // AuthorizationFailedException; anything below 400 counts as success.
            if (responseCode >= 400 && responseCode >= 400) {
                if (responseCode < 600) {
                    throw IOException("Init SDK with server failed. responseCode=$responseCode")
                }
                throw AuthorizationFailedException(responseCode)
            }
            val first = pair.first as String
            // A successful response without an InitResponse result throws NullPointerException
            // carrying this message.
            val result: InitResponse = Objects.requireNonNull(
                (pair.second as RequestTask.Response<*>).result as InitResponse?,
                "InitResponse is null",
            )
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
            // The three domain preferences and the NetworkManager update are made under one lock,
            // so other holders of the same lock never see a partial domain set.
            synchronized(com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.a_2.c) {
                Log.h(3, "SDKInitHandler", "[updateDomainByResponse] enter critical section")
                com.renvivel.perfectlib.ymk.kernelctrl.preference.a_2.l()
                    .h("TESTBED_DOMAIN", response.testbedDomain)
                com.renvivel.perfectlib.ymk.kernelctrl.preference.a_2.l()
                    .h("PRODUCTION_DOMAIN", response.productionDomain)
                com.renvivel.perfectlib.ymk.kernelctrl.preference.a_2.l()
                    .h("HE_SERVER_DOMAIN", response.heServerDomain)
                // Runs after the preferences are written, so the domain logged next reflects this
                // response.
                NetworkManager.f(response)
                Log.h(
                    3,
                    "SDKInitHandler",
                    "[updateDomainByResponse] Update domain finished. current domain=" + NetworkManager.getUriDomain(),
                )
                Log.h(3, "SDKInitHandler", "[updateDomainByResponse] exit critical section")
            }
            Log.h(3, "SDKInitHandler", "[updateDomainByResponse] end")
            Log.h(3, "SDKInitHandler", "[startInit] update setting by response end")
            response
        }
    }

    /**
     * Key construction can throw GeneralSecurityException, and it reaches the caller unchanged.
     */
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(p0: Key): Any = when (kind) {
        // Kind 28 expects an AesCmacKey and every other kind an HmacKey; a mismatched key throws
        // ClassCastException.
        28 -> {
            // Tink-shipped `ChunkedAesCmacImpl`.
            ChunkedAesCmacImpl(p0 as AesCmacKey)
        }
        else -> {
            // Tink-shipped `ChunkedHmacImpl`.
            ChunkedHmacImpl(p0 as HmacKey)
        }
    }

    override fun create(p0: ComponentContainer): Any? = when (kind) {
        2 -> FirebaseSessionsRegistrar.b(p0)
        else -> FirebaseSessionsRegistrar.a(p0)
    }

    override fun sanitize(p0: JsonAttribute): JsonAttribute? = when (kind) {
        22 -> {
            val it = p0
            // Only scalar values survive; a value that is a JSON object or array drops the whole
            // attribute, and the drop is logged.
            if (!(it.value is JSONObject || it.value is JSONArray)) {
                it
            } else {
                com.dynatrace.android.agent.util.Utility.b("sanitation: key '" + it.key + "' is a nested object or array and thus dropped")
                null
            }
        }
        23 -> {
            val it = p0
            // Keys of up to 100 characters pass; a key of 101 characters is dropped and logged.
            if (it.key.length <= 100) {
                it
            } else {
                com.dynatrace.android.agent.util.Utility.b("sanitation: dropped a key because it was too long; limit: 100; actual length: " + it.key.length + "; key: '" + it.key + "'")
                null
            }
        }
        else -> {
            val it = p0
            // The entire key must match the pattern; a match on only part of the key still drops
            // it.
            if (com.dynatrace.agent.events.enrichment.sanitation.a.matchEntire(it.key) != null) {
                it
            } else {
                com.dynatrace.android.agent.util.Utility.b("sanitation: dropped a key because it does not conform to expected pattern; key: " + it.key)
                null
            }
        }
    }

    override fun onAutoFocus(success: Boolean) {
        Timber.Forest.tag("CameraController")
        Timber.Forest.d("[AutoFocus] success=$success")
    }

    /**
     * Uptime excludes deep sleep, so the elapsed times measured with it do not grow while the
     * device sleeps.
     */
    override fun getMillis(): Long = SystemClock.uptimeMillis()

    override fun intercept(p0: Progression, p1: SDKInterceptFinishListener) {
        when (kind) {
            14 -> DebugConfigManager.b(p0, p1)
            15 -> DebugConfigManager.d(p0, p1)
            else -> DebugConfigManager.c(p0, p1)
        }
    }

    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat =
        BatchDebugActivity.w(p0, p1)

    override fun onCompleted(enabled: Boolean) {
        InstrumentManager.c(enabled)
    }
}
