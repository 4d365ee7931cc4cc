/*
 * Builds a Retrofit converter factory that reads and writes JSON bodies with the injected kotlinx
 * Json instance.
 */
package com.lanteren.android.data.net.serialization.retrofit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

@Singleton
class KotlinxSerializationConverterFactory @Inject constructor(
    private val json: Json,
) {
    fun createFactory(): Converter.Factory {
        // This media type is set as the content type of request bodies the converter writes.
        val mediaType = "application/json".toMediaType()
        return json.asConverterFactory(mediaType)
    }
}
