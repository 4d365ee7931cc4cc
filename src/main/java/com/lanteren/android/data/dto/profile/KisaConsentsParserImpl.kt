/*
 * Parses raw JSON text into KisaConsents on the IO dispatcher: the text is read as a generic JSON
 * tree, the object under its "consents" key is decoded as KisaConsentsDto with appJson, and the
 * result is converted by toKisaConsents.
 */
package com.lanteren.android.data.dto.profile

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.dto.profile.twist.KisaConsentsDto
import com.lanteren.android.domain.provider.consent.KisaConsentsParser
import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class KisaConsentsParserImpl @Inject constructor() : KisaConsentsParser {
    override suspend fun parseConsents(rawText: String): Result<KisaConsents> =
        withContext(Dispatchers.IO) {
            runCatching {
                val element = appJson.decodeFromString(JsonElement.serializer(), rawText)
                // A missing "consents" key, malformed JSON, or a root or consents value that is
                // not an object throws here, and runCatching returns it as a failed Result.
                val consentsEl =
                    element.jsonObject["consents"]
                        ?: throw IllegalArgumentException("No consents in payload")
                val dto: KisaConsentsDto = appJson.decodeFromJsonElement(KisaConsentsDto.serializer(), consentsEl.jsonObject)
                dto.toKisaConsents()
            }
        }
}
