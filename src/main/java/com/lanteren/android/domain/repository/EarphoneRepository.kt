package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * A Data Source contract for providing data for Connected Objects Earphone.
 */
interface EarphoneRepository {
    /**
     * Fetch the Connected Objects Earphone [Video].
     *
     * @param config The configuration for the Connected Objects Earphone experience.
     *
     * @return The Connected Objects Earphone [Video] based on the given [config].
     */
    fun getVideo(config: ConnectedObjectsConfig): Video

    /**
     * Fetch the list of objects for Connected Objects Earphone.
     *
     * @param config The configuration for the Connected Objects Earphone experience.
     *
     * @return The list of objects for the Connected Objects Earphone list based on the
     * given [config].
     */
    fun getObjects(config: ConnectedObjectsConfig): List<FaqCategory>

    /**
     * Fetch the list of objects for Connected Objects Earphone.
     *
     * @param config The configuration for the Connected Objects Earphone experience.
     *
     * @return The list of objects for the Connected Objects Earphone based on the given [config].
     */
    fun getObjectList(config: ConnectedObjectsConfig): List<SkuId>

    /**
     * Fetch the list of entries for Connected Objects Earphone.
     *
     * @param config The configuration for the Connected Objects Earphone experience.
     *
     * @return The list of entries for the Connected Objects Earphone based on the
     * given [config].
     */
    fun getEntries(config: ConnectedObjectsConfig): List<Tutorial>
}
