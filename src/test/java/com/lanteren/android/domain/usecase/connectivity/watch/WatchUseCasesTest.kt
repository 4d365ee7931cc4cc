/*
 * Tests the two watch pairing use cases and GetWatchUseCase over a WatchRepository fake that
 * records its calls. A pairing use case gets a dispatch and the cached app config through its
 * require-use-cases, calls its pairing method, renames the returned watch after its description
 * and sends an email with the serial and a mode number: 1 for the first version, 2 for V2.
 * GetWatchUseCase loads the watch list and picks the watch with the requested id, mapping a
 * missing watch and a failed lookup to different GetWatchException cases.
 */
package com.lanteren.android.domain.usecase.connectivity.watch

import com.lanteren.android.domain.FakeAppConfigs
import com.lanteren.android.domain.FakeDispatches
import com.lanteren.android.domain.appConfigWith
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchV2UseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.error.connectivity.GetWatchException
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.sync.WatchTutorialCategory
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watch.UnpairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watchface.WatchfacePresentation
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WatchUseCasesTest {

    /**
     * Both pairing methods return paired and getWatches returns owned. Rename, pair, list and
     * email calls each append a line to calls so a test can assert their order, and the remaining
     * methods return empty, null or true.
     */
    private class Watches(val paired: Watch, val owned: List<Watch>) : WatchRepository {
        val calls = mutableListOf<String>()
        override suspend fun renameWatch(config: AppConfig, watchId: String, watchName: String) {
            calls += "rename $watchId $watchName"
        }
        override suspend fun getWatchTutorialCategoryList(config: ConnectedObjectsConfig) = emptyList<WatchTutorialCategory>()
        override suspend fun pairWatch(config: AppConfig, serialNumber: String, iotKey: String): Watch {
            calls += "pair $serialNumber $iotKey"
            return paired
        }
        override suspend fun getWatches(config: AppConfig, forceRefresh: Boolean): List<Watch> {
            calls += "watches $forceRefresh"
            return owned
        }
        override suspend fun getWatchfacePresentationList(config: ConnectedObjectsConfig, requiredVersions: List<String>) =
            emptyList<WatchfacePresentation>()
        override fun getSyncVideo(config: ConnectedObjectsConfig): Video? = null
        override suspend fun sendWatchEmail(dispatch: InAppDispatch, sku: String, mode: Int) {
            calls += "email $sku $mode"
        }
        override suspend fun unpairWatchV2(dispatch: InAppDispatch, request: UnpairWatchV2) = true
        override fun getConnectedObjects(config: ConnectedObjectsConfig) = emptyList<FaqItem>()
        override suspend fun pairWatchV2(dispatch: InAppDispatch, config: AppConfig, request: PairWatchV2): Watch {
            calls += "pairV2 ${request.serialNumber}"
            return paired
        }
    }

    /**
     * Builds a watch with the given id and description; every other field is fixed, with serial
     * "SN1".
     */
    private fun watch(id: String?, desc: String?) =
        Watch(id, "key", "SN1", desc, null, null, null, 1, null)

    @Test
    fun pairingNamesTheWatchAndMailsItsSerialOnlyWhenIdAndDescriptionCameBack() = runBlocking {
        val watches = Watches(watch("w1", "Tambour"), emptyList())
        PairWatchUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), watches)
            .run(PairWatchV2("SN1", "iot"))
        // The first pairing version runs in this order: pairWatch with serial and IoT key, a
        // rename using the returned id and description, then an email with the serial and mode 1.
        assertEquals(listOf("pair SN1 iot", "rename w1 Tambour", "email SN1 1"), watches.calls)

        val v2 = Watches(watch("w1", "Tambour"), emptyList())
        PairWatchV2UseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), v2)
            .run(PairWatchV2("SN1", "iot"))
        // V2 goes through pairWatchV2 and mails with mode 2; the rename step is the same.
        assertEquals(listOf("pairV2 SN1", "rename w1 Tambour", "email SN1 2"), v2.calls)

        val noDesc = Watches(watch("w1", null), emptyList())
        PairWatchUseCase(RequireUserInAppDispatchUseCase(FakeDispatches()), RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), noDesc)
            .run(PairWatchV2("SN1", "iot"))
        // When the returned watch has no description, neither the rename nor the email happens and
        // only the pairing call is logged.
        assertEquals(listOf("pair SN1 iot"), noDesc.calls)
    }

    @Test
    fun getWatchFindsByIdAndTellsMissingFromFailed() = runBlocking {
        // The paired watch is not used by these lookups; the owned list holds w1 and w2.
        val watches = Watches(watch("w1", null), listOf(watch("w1", "a"), watch("w2", "b")))
        val getWatch = GetWatchUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(appConfigWith())), watches)

        // fromServer = true reaches getWatches as forceRefresh true, and the id lookup returns w2
        // with description "b" after a single list call.
        assertEquals("b", getWatch.run(GetWatchUseCase.Params("w2", fromServer = true)).getOrThrow().desc)
        assertEquals("watches true", watches.calls.single())
        // An id absent from the list gives NotFound carrying the requested id. The equality check
        // relies on NotFound comparing by value.
        assertEquals(GetWatchException.NotFound("w3"), getWatch.run(GetWatchUseCase.Params("w3")).exceptionOrNull())

        // Without a cached app config the lookup fails before the repository and is reported as unknown.
        val noConfig = GetWatchUseCase(RequireCachedAppConfigUseCase(FakeAppConfigs(null)), watches)
        assertTrue(noConfig.run(GetWatchUseCase.Params("w1")).exceptionOrNull() is GetWatchException.UnknownError)
    }
}
