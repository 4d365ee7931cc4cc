/*
 * Supplies annotation settings either from a remote endpoint or from a bundled JSON asset, sending
 * both through the same entity-to-domain mapping.
 */
package com.lanmezo.advancedannotations.data

import android.content.Context
import com.google.gson.Gson
import com.lanmezo.advancedannotations.AdvancedAnnotationsAPI
import com.lanmezo.advancedannotations.domain.AdvancedAnnotationsRepository
import com.lanmezo.advancedannotations.domain.settings.Setting
import io.reactivex.rxjava3.core.Single

class AdvancedAnnotationsRepositoryImpl(
    private val api: API?,
    private val settingsUrl: AdvancedAnnotationsAPI.AdvancedAnnotationsSettingsUrl?,
    private val context: Context
) : AdvancedAnnotationsRepository {

    /**
     * The fallback also applies when the url inside the holder is null, not only when the holder
     * or api is null. A failing remote call is not caught here, so its error reaches the
     * subscriber.
     */
    override fun fetchSettings(): Single<List<Setting>> {
        // Falls back to the bundled default settings when no remote URL or API is available
        return settingsUrl?.url?.let { url ->
            api?.fetchSettings(url)
                ?.map { it.mapToDomain() }
        } ?: Single.fromCallable { parseLocalFile() }
    }

    /**
     * Reads the asset synchronously; through fromCallable it runs at subscription, so IO or
     * malformed-JSON errors become Single errors, while a direct call throws them.
     */
    fun parseLocalFile(): List<Setting> {
        val gson = Gson()
        return gson.fromJson(
            context.assets.open("default/annotations.json").use { it.readBytes() }.toString(Charsets.UTF_8),
            AnnotationSettingsEntity::class.java
        ).mapToDomain()
    }
}
