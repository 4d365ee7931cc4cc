/*
 * Prepares two things at startup: a disk HTTP response cache and the PerfectLib engine. A cache
 * install failure is logged and does not stop PerfectLib from being configured. PerfectLib reports
 * back asynchronously. On success, the dispatch locale is turned into PerfectLib's locale code and
 * the dispatch region is set as its country code; on failure, the error is only logged.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.content.Context
import android.net.http.HttpResponseCache
import com.renvivel.perfectlib.Configuration
import com.renvivel.perfectlib.PerfectLib
import com.lanteren.android.domain.repository.RenviVelRepository
import com.lanteren.android.presentation.LVApplication
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagBcp47
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagWithUnderscore
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.joinTag
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject

internal class RenviVelRepositoryImpl @Inject constructor(
    private val logger: Logger,
    @param:ApplicationContext private val context: Context,
) : RenviVelRepository {

    override fun init(inAppDispatch: InAppDispatch) {
        val context = context
        try {
            val cache = File(context.cacheDir, "http")
            // 50 × 1024 × 1024 = 52,428,800 bytes, stored under cacheDir/http.
            val cacheSizeBytes = 50L * 1024 * 1024 // 50 MB
            HttpResponseCache.install(cache, cacheSizeBytes)
            logger.logSafeD(LVApplication.Companion.tag, "[installHttpCache] successful")
        } catch (ioException: IOException) {
            // Only IOException is caught here; startup goes on without the cache.
            logger.logSafeE(LVApplication.Companion.tag, "[installHttpCache] failed", ioException)
        }

        // The model files are read from the app's assets/model folder. Preview and mapping modes
        // are both switched on.
        val configuration = Configuration.builder()
            .setModelPath(
                PerfectLib.ModelPath.assets("model"),
            ) // Model folder is in assets/model
            .setPreviewMode(true)
            .setMappingMode(true)
            .build()

        PerfectLib.init(
            context,
            configuration,
            object : PerfectLib.InitialCallback {
                override fun onInitialized(
                    faceModes: Set<*>?,
                    messageMap: Map<*, *>?
                ) {
                    logger.logSafeD(LVApplication.Companion.tag, "[PerfectLib] initialization successful")
                    // The locale and country codes are set only inside the success callback, after
                    // PerfectLib reports it is initialized.
                    inAppDispatch.dispatchLocale
                        .let { locale ->
                            val languageBcp47 = LanguageTagBcp47.parseOrThrow(
                                joinTag("-", locale.languageCode.iso6391Code, locale.scriptCode?.iso15924Code, locale.regionCode.iso31661Alpha2)
                            )
                            PerfectLib.setLocaleCode(LanguageTagWithUnderscore.parseOrThrow(languageBcp47.value).value)
                            // The country code comes from dispatchRegionCode, not from the
                            // locale's region, so the two may differ.
                            PerfectLib.setCountryCode(inAppDispatch.dispatchRegionCode.value)
                        }
                }

                override fun onFailure(
                    throwable: Throwable,
                    errorMap: Map<*, *>
                ) {
                    // No retry is made, and setLocaleCode and setCountryCode are not called on
                    // this path.
                    logger.logSafeE(LVApplication.Companion.tag, "[PerfectLib] initialization failed", throwable)
                }
            })
    }
}
