/*
 * Reads LightUp FAQ categories and the home video from a ConnectedObjectsConfig, and stores,
 * deletes and queries LightUp product records through a DAO. The config getters follow
 * sectionHome, then lightUpSection, to one field and attach a fixed error message for when that
 * data is absent. The list getters flatten those categories into their items. Product queries read
 * entities on the IO dispatcher and map them back to domain objects.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.connectivity.lightup.LightUpProductDao
import com.lanteren.android.data.connectivity.lightup.LightUpProductEntity
import com.lanteren.android.data.connectivity.lightup.mapper.toLightUpProductEntity
import com.lanteren.android.data.di.DataModule
import com.lanteren.android.data.dto.connectivity.common.mapper.requireNonEmptyList
import com.lanteren.android.data.dto.connectivity.common.mapper.toVideo
import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LightUpRepositoryImpl @Inject constructor() :
    LightUpRepository {

    /**
     * The DAO is taken from DataModule on the first DAO call, not at construction, so building the
     * repository does not touch DataModule.
     */
    private val lightUpProductDao: LightUpProductDao by lazy {
        DataModule.lightUpProductDao
    }

    /**
     * ifEmpty returns the same list when it has entries and throws a plain Exception with the
     * sneakers message when it is empty.
     */
    override fun getLightUpItems(config: ConnectedObjectsConfig): Collection<FaqCategory> =
        getLightUpEntries(config).ifEmpty { throw Exception(MISSING_FAQ_SNEAKERS) }

    /**
     * A null at any step of the chain reaches requireNonEmptyList as null, along with the sneakers
     * message.
     */
    override fun getLightUpEntries(connectedObjectsConfig: ConnectedObjectsConfig): List<FaqCategory> =
        connectedObjectsConfig.sectionHome?.lightUpSection?.faqTrainer.requireNonEmptyList(MISSING_FAQ_SNEAKERS)

    /**
     * This follows the same path but reads faqKeepAll and uses the keep-all message.
     */
    override fun getLightUpConfigs(connectedObjectsConfig: ConnectedObjectsConfig): List<FaqCategory> =
        connectedObjectsConfig.sectionHome?.lightUpSection?.faqKeepAll.requireNonEmptyList(MISSING_FAQ_KEEPALL)

    /**
     * Items are joined in category order into a new mutable list, so categories holding 2 and 3
     * items give 5 items.
     */
    override fun getLightUpList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<FaqItem> =
        ArrayList(getLightUpConfigs(connectedObjectsConfig).flatMap { it.items })

    override fun getLightUpEntryList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<FaqItem> =
        ArrayList(getLightUpEntries(connectedObjectsConfig).flatMap { it.items })

    override suspend fun deleteLightUpByDeviceId(deviceId: String) {
        lightUpProductDao.deleteByDeviceId(deviceId)
    }

    /**
     * Keep-all counterpart of getLightUpItems, with the same empty-list check.
     */
    override fun getLightUpCollection(config: ConnectedObjectsConfig): Collection<FaqCategory> =
        getLightUpConfigs(config).ifEmpty { throw Exception(MISSING_FAQ_KEEPALL) }

    /**
     * A null anywhere in the chain throws a Throwable, not an Exception, so a catch of Exception
     * alone does not catch it.
     */
    override fun getLightUpVideo(config: ConnectedObjectsConfig): Video {
        val video = config.sectionHome?.lightUpSection?.homePageContent?.video
            ?: throw Throwable(MISSING_VIDEO_SNEAKERS)
        return video.toVideo()
    }

    override suspend fun saveLightUpProduct(product: LightUpProduct) {
        lightUpProductDao.insert(product.toLightUpProductEntity())
    }

    override suspend fun deleteLightUpProduct(product: LightUpProduct) {
        lightUpProductDao.delete(product.toLightUpProductEntity())
    }

    /**
     * Both flags true loads every row; one flag loads only that device type; both false returns an
     * empty list without calling the DAO.
     */
    override suspend fun getLightUpProducts(
        includeKeepAll: Boolean,
        includeX408Pair: Boolean
    ): List<LightUpProduct> {
        val entities = withContext(Dispatchers.IO) {
            when {
                includeKeepAll && includeX408Pair -> lightUpProductDao.findAll()
                includeKeepAll -> lightUpProductDao.findByType(LVLightUpDeviceType.KEEPALL)
                includeX408Pair -> lightUpProductDao.findByType(LVLightUpDeviceType.X408PAIR)
                else -> emptyList()
            }
        }
        // Entities are mapped back on the caller's dispatcher after the IO block returns.
        return entities.map { it.toDomain() }
    }

    /**
     * Each entity field is copied to the field of the same name.
     */
    private fun LightUpProductEntity.toDomain() = LightUpProduct(
        deviceId = deviceId,
        type = type,
        name = name,
        powerMode = powerMode,
        deviceToString = deviceToString,
        presetName = presetName,
        presetImageUrl = presetImageUrl,
        presetId = presetId
    )

    companion object {
        private const val MISSING_FAQ_SNEAKERS = "Connected objects -> Faq missing for sneakers"
        private const val MISSING_FAQ_KEEPALL = "Connected objects -> Faq missing for keep all"
        private const val MISSING_VIDEO_SNEAKERS = "Connected objects -> Video is null for light up section"
    }
}
