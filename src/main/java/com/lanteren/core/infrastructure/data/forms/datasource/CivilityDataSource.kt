/*
 * Loads the civility list for a civility type from a bundled JSON resource and keeps each
 * successfully decoded list in memory, keyed by its resource path. Later calls for the same path
 * return the cached list without reading again, while failures are not cached, so the next call
 * retries the read.
 */
package com.lanteren.core.infrastructure.data.forms.datasource

import com.lanteren.core.infrastructure.data.forms.models.CivilityType
import com.lanteren.core.infrastructure.data.forms.models.DispatchCivilityDto
import com.lanteren.core.infrastructure.data.forms.reader.FileReader
import com.lanteren.core.infrastructure.data.forms.reader.FormFilePathProvider
import java.io.InputStreamReader
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

class CivilityDataSource @Inject constructor(
    private val formFilePathProvider: FormFilePathProvider,
    private val fileReader: FileReader,
) {

    /**
     * Values are stored as Any and cast back on read, so an entry that fails the cast counts as a
     * miss.
     */
    private val civilityCache: MutableMap<String, Any> = mutableMapOf()

    internal suspend fun getCivilityDtoList(type: CivilityType): Result<List<DispatchCivilityDto>> {
        val filePath = when (type) {
            CivilityType.ADDRESS_ATG -> formFilePathProvider.civilityAddressAtgFilePath
            CivilityType.ADDRESS_TWIST -> formFilePathProvider.civilityAddressTwistFilePath
            CivilityType.PROFILE_ATG -> formFilePathProvider.civilityProfileAtgFilePath
            CivilityType.PROFILE_TWIST -> formFilePathProvider.civilityProfileTwistFilePath
            CivilityType.GUEST_APPOINTMENT -> formFilePathProvider.civilityGuestFilePath
        }
        (civilityCache[filePath] as? List<DispatchCivilityDto>)
            ?.let { return Result.success(it) }

        // The read and decode run on the reader's dispatcher, off the caller's context.
        return withContext(fileReader.dispatcher) {
            try {
                // The civility list is bundled as a classpath resource
                val content = InputStreamReader(javaClass.classLoader.getResourceAsStream(filePath)).use { it.readText() }
                Result.success(
                    fileReader.json.decodeFromString(ListSerializer(DispatchCivilityDto.serializer()), content)
                )
            } catch (e: Exception) {
                // A missing resource or undecodable JSON ends up here, returned instead of thrown.
                Result.failure(e)
            }
        }.onSuccess { civilityCache[filePath] = it }
    }
}
