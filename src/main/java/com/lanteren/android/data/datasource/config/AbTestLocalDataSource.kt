/*
 * Gives each dispatch region and A/B campaign a stored random bucket from 0 to 99 in the secured
 * SharedPreferences, and decides from that bucket whether a campaign or one of its feature flags
 * is active. For a campaign, persistAbTestAssignmentIfAbsent must run before getAbTestAssignment
 * or isFeatureFlagActiveInAbTest, which otherwise return a failure. clearObsoleteAbTestAssignments
 * removes a region's stored buckets for campaigns no longer in the config. The preference work
 * runs on the io dispatcher and is wrapped in Result, except that cancellation is rethrown.
 */
package com.lanteren.android.data.datasource.config

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

@SuppressLint("ApplySharedPref")
class AbTestLocalDataSource @Inject constructor(
    private val schedulersProvider: CoroutineDispatchers,
    @param:SharedPreferencesVariant.Secured
    private val encryptedSharedPreferences: SharedPreferences
) {
    /**
     * Draws a bucket only once per key, so a user keeps the same assignment across launches.
     */
    suspend fun persistAbTestAssignmentIfAbsent(dispatchRegionCode: String, abTest: AbTest): Result<Unit> =
        runCatching {
            withContext(schedulersProvider.io) {
                val key = buildPreferenceKey(dispatchRegionCode, abTest)
                // An existing bucket is kept as it is; it is not drawn again.
                if (encryptedSharedPreferences.contains(key)) return@withContext

                // Generate random value between 0 (inclusive) and 100 (exclusive).
                val randomValue = (0 until 100).random()

                // commit writes synchronously, so the bucket is stored before the call returns;
                // this is already off the main thread, on the io dispatcher.
                encryptedSharedPreferences.edit().apply {
                    putInt(key, randomValue)
                    commit()
                }
            }
            Unit
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * A null test list means no campaign is allowed, so every key for this region is removed.
     */
    suspend fun clearObsoleteAbTestAssignments(config: AppConfig, dispatchRegionCode: String): Result<Unit> =
        runCatching {
            withContext(schedulersProvider.io) {
                val prefix = "ab_test_${dispatchRegionCode}_"
                val allowedKeys = config.abTestList.orEmpty()
                    .map { abTest -> buildPreferenceKey(dispatchRegionCode, abTest) }
                encryptedSharedPreferences.edit().apply {
                    // The keys are read from the stored map and removed through one editor, so
                    // they are all applied by the single commit.
                    encryptedSharedPreferences.all.keys
                        .filter { it.startsWith(prefix) && it !in allowedKeys }
                        .forEach { remove(it) }
                    commit()
                }
            }
            Unit
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fails if no bucket is stored yet, or if the stored value lies outside 0 to 99, as the -1
     * default would.
     */
    suspend fun getAbTestAssignment(dispatchRegionCode: String, abTest: AbTest): Result<Boolean> =
        runCatching {
            withContext(schedulersProvider.io) {
                val key = buildPreferenceKey(dispatchRegionCode, abTest)
                if (!encryptedSharedPreferences.contains(key)) {
                    throw IllegalAccessException("A/B test value for campaign '${abTest.campaignKey}' has not been persisted yet.")
                }

                encryptedSharedPreferences.getInt(key, -1).let { randomValue ->
                    if (randomValue !in 0..<100)
                        throw IllegalAccessException("A/B test random value for campaign '${abTest.campaignKey}' is invalid.")

                    // The percentage is the share of buckets that are active; a bucket of 37 with
                    // a percentage of 40 gives true, but with 30 it gives false.
                    return@withContext randomValue < abTest.percentage
                }
            }
        }.onFailure { if (it is CancellationException) throw it }

    suspend fun isFeatureFlagActiveInAbTest(
        config: AppConfig,
        dispatchRegionCode: String,
        featureFlag: String,
    ): Result<Boolean> {
        // The first campaign whose list contains the flag is used; any later campaigns that also
        // list it are ignored.
        val abTest = config.abTestList.orEmpty().firstOrNull { ab ->
            featureFlag in ab.featureFlagList
        } ?: return Result.failure(IllegalAccessException("Feature flag '$featureFlag' is not part of any A/B test."))

        return getAbTestAssignment(dispatchRegionCode, abTest).mapCatching { enabled ->
            when (abTest.featureFlagList.size) {
                1 -> enabled
                // With two flags, an active assignment turns on only the first flag and an
                // inactive one only the last; for flags [A, B] and an active assignment, A gives
                // true and B false.
                2 -> enabled &&
                    featureFlag.equals(abTest.featureFlagList.first(), ignoreCase = true) ||
                    !enabled && featureFlag.equals(abTest.featureFlagList.last(), ignoreCase = true)
                else -> throw IllegalArgumentException(
                    "A/B test '${abTest.campaignKey}' has too many feature flags (${abTest.featureFlagList.size}, max=2)."
                )
            }
        }
    }

    companion object {
        /**
         * Used by all three preference methods, so changing this format orphans buckets already
         * stored.
         */
        fun buildPreferenceKey(dispatchRegionCode: String, abTest: AbTest) =
            "ab_test_${dispatchRegionCode}_campaign_key_${abTest.campaignKey}"
    }
}
