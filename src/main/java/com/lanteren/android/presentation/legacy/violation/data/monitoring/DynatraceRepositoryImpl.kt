/*
 * Configures the Dynatrace agent for the application from a requirements object, all within
 * configure. It checks the context and requirements types and chooses an app ID by the isCN flag.
 * It then validates and rebuilds the beacon URL and app ID and assembles a Configuration, which
 * stays null if any check fails. That configuration goes to Dynatrace.c whether or not it is null.
 * Afterwards, user privacy options are built and, under a runtime condition, written to shared
 * preferences and passed to Core.h.
 */
package com.lanteren.android.presentation.legacy.violation.data.monitoring

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.Modifier
import com.dynatrace.agent.common.InstrumentationFlavor
import com.dynatrace.android.agent.AdkSettings
import com.dynatrace.android.agent.Core
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.Global
import com.dynatrace.android.agent.TimeLineProvider
import com.dynatrace.android.agent.conf.AgentMode
import com.dynatrace.android.agent.conf.Configuration
import com.dynatrace.android.agent.conf.ConfigurationBuilder
import com.dynatrace.android.agent.conf.DataCollectionLevel
import com.dynatrace.android.agent.conf.DynatraceConfigurationBuilder
import com.dynatrace.android.agent.conf.PrivacyRules
import com.dynatrace.android.agent.conf.UserPrivacyOptions
import com.dynatrace.android.agent.util.Utility
import com.lanteren.android.R
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements.DynatraceRequirements
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.regex.Pattern
import javax.inject.Inject

class DynatraceRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : PrivacyRelatedToolRepository {

    override fun configure(requirements: PrivacyRelatedToolRequirements) {
        // Throws IllegalArgumentException before anything is configured if the injected context is
        // not the Application.
        require(context is Application)

        // On failure the message names the expected and received classes; on success requirements
        // is smart-cast, so isCN can be read.
        require(requirements is DynatraceRequirements) {
            "Invalid requirements type. " +
                    "Required ${DynatraceRequirements::class.simpleName} " +
                    "but got ${requirements::class.simpleName}"
        }

        // isCN chooses the China app ID resource, otherwise the default one; both cases use the
        // same beacon URL resource.
        val applicationId =
            if (requirements.isCN) context.getString(R.string.dynatrace_app_id_china)
            else context.getString(R.string.dynatrace_app_id)
        val configurationBuilder: ConfigurationBuilder =
            DynatraceConfigurationBuilder(applicationId, context.getString(R.string.dynatrace_beacon_url))
        val debugLogging = configurationBuilder.l
        // m is always forced to true, while n is set only when the agent mode differs from
        // APP_MON; both are later copied into Configuration.
        configurationBuilder.m = true
        val agentMode = configurationBuilder.a
        if (agentMode != AgentMode.APP_MON) {
            configurationBuilder.n = true
        }

        var configuration: Configuration? = null
        val rawBeaconUrl = configurationBuilder.c
        // Without a raw beacon URL or an agent mode, no Configuration is built and configuration
        // stays null.
        if (rawBeaconUrl != null && agentMode != null) {
            // Trimming drops every character at or below a space at both ends; a blank result
            // becomes null, which leaves beaconUrl null.
            val trimmedBeaconUrl = rawBeaconUrl.trim { it <= ' ' }.takeIf { it.isNotEmpty() }
            var beaconUrl: String? = null
            if (trimmedBeaconUrl != null) {
                // Group 1 is an optional http or https scheme. Group 2 is the host with optional
                // user info and port. Group 3 is the path after the first slash, with no
                // whitespace or query.
                val matcher =
                    Pattern.compile("^(https?://)?([^\\s/\$.?#](?::?[^\\s?]*\\@)?[^\\s/:?]*(?::[\\d]+)?)(?:/|\$)([^\\s?]*)")
                        .matcher(trimmedBeaconUrl)
                matcher.find()
                if (matcher.matches()) {
                    val scheme = matcher.group(1)
                    val host = matcher.group(2)
                    val path = matcher.group(3)
                    if (!host.isNullOrEmpty() && !path.isNullOrEmpty()) {
                        val urlBuilder = StringBuilder()
                        urlBuilder.append(scheme ?: "https://")
                        urlBuilder.append(host)
                        if (path.isNotEmpty()) {
                            urlBuilder.append("/")
                            if (path.endsWith("/")) {
                                urlBuilder.append(path, 0, path.length - 1)
                            } else {
                                urlBuilder.append(path)
                            }
                        }
                        beaconUrl = urlBuilder.toString()
                    }
                }
            }
            // A null beaconUrl leaves configuration null; the only other effect is the
            // debugLogging branch.
            if (beaconUrl == null) {
                if (debugLogging) {
                    Utility.l()
                    Utility.l()
                }
            } else {
                // The app ID is trimmed the same way as the URL, and a blank ID leaves
                // configuration null.
                val trimmedAppId = configurationBuilder.b?.trim { it <= ' ' }?.takeIf { it.isNotEmpty() }
                if (trimmedAppId == null) {
                    if (debugLogging) {
                        Utility.l()
                        Utility.l()
                    }
                } else {
                    val appId = Utility.g(250, trimmedAppId)
                    // Underscores in the result are replaced with %5F.
                    val encodedAppId = Utility.i(appId).replace("_", "%5F")
                    var instrumentationFlavor = configurationBuilder.x
                    // PLAIN is switched to JETPACK_COMPOSE only if referencing Modifier succeeds.
                    // If the Compose class cannot be loaded, the throwable is caught and PLAIN is
                    // kept. Other flavors pass through unchanged.
                    if (instrumentationFlavor == InstrumentationFlavor.PLAIN) {
                        try {
                            // Fails when Jetpack Compose is not on the classpath
                            val modifierCompanion: Modifier.Companion = Modifier
                            instrumentationFlavor = InstrumentationFlavor.JETPACK_COMPOSE
                        } catch (e: Throwable) {
                            // Keep the plain flavor
                        }
                    }
                    // Argument order must match the Configuration constructor. appId,
                    // encodedAppId, beaconUrl and instrumentationFlavor are the values computed
                    // above; every other argument is copied from the builder as is.
                    configuration = Configuration(
                        appId,
                        encodedAppId,
                        beaconUrl,
                        configurationBuilder.a,
                        configurationBuilder.d,
                        configurationBuilder.q,
                        configurationBuilder.r,
                        configurationBuilder.s,
                        configurationBuilder.t,
                        configurationBuilder.u,
                        configurationBuilder.p,
                        configurationBuilder.e,
                        configurationBuilder.f,
                        configurationBuilder.g,
                        configurationBuilder.v,
                        configurationBuilder.h,
                        configurationBuilder.i,
                        configurationBuilder.j,
                        configurationBuilder.k,
                        configurationBuilder.l,
                        configurationBuilder.w,
                        configurationBuilder.m,
                        configurationBuilder.n,
                        configurationBuilder.o,
                        instrumentationFlavor,
                        configurationBuilder.y,
                        configurationBuilder.z,
                        configurationBuilder.A,
                    )
                }
            }
        } else if (debugLogging) {
            Utility.l()
        }
        // Reached on every path, including those that leave configuration null.
        Dynatrace.c(context, configuration)

        // The options start from USER_BEHAVIOR with b set to true, and c is set to true only while
        // d is null.
        val builder = UserPrivacyOptions.Builder()
        builder.a(DataCollectionLevel.USER_BEHAVIOR)
        builder.b = true
        if (builder.d == null) {
            builder.c = true
        }
        var privacyOptions = UserPrivacyOptions(builder)

        // This block runs only when both Global.b and configuration flag v are true; otherwise the
        // options built above are not used.
        if (Global.b.get() && AdkSettings.getInstance().configuration.v) {
            val optedInCrashes = privacyOptions.b
            // The options are rebuilt only when b is false and c is true, copying all four fields
            // but forcing c to false when d is null.
            if (!optedInCrashes) {
                val crashReplayOptedIn = privacyOptions.c
                if (crashReplayOptedIn) {
                    val build = UserPrivacyOptions.Builder(0)
                    build.a = privacyOptions.a
                    build.b = optedInCrashes
                    build.c = crashReplayOptedIn
                    build.d = privacyOptions.d
                    if (build.d == null) {
                        build.c = false
                    }
                    val updatedPrivacyOptions = UserPrivacyOptions(build)
                    privacyOptions = updatedPrivacyOptions
                    if (Global.a) {
                        Utility.l()
                    }
                }
            }
            // Preferences and Core.h are touched only when the new options compare unequal to the
            // current ones.
            if (privacyOptions != Dynatrace.getUserPrivacyOptions()) {
                // d is stored as 1 for true, 0 for false and -1 for null.
                val editor: SharedPreferences.Editor = AdkSettings.getInstance().d.a.edit()
                    .putBoolean("DTXOptInCrashes", privacyOptions.b)
                    .putString("DTXDataCollectionLevel", privacyOptions.getDataCollectionLevel().name)
                    .putBoolean("DTXCrashReplayOptedIn", privacyOptions.c)
                    .putInt(
                        "DTXCScreenRecordOptedIn",
                        privacyOptions.d?.let { if (it) 1 else 0 } ?: -1,
                    )
                // apply writes in the background, so the Core.h call below does not wait for the
                // disk write.
                editor.apply()

                Core.h(
                    true,
                    PrivacyRules(privacyOptions),
                    TimeLineProvider.getSystemTime()
                )
            }
        }
    }
}
