package com.lanmezo.livetranslation.data

import com.lanmezo.livetranslation.LiveTranslationAPI
import com.lanmezo.livetranslation.domain.Language
import com.lanmezo.livetranslation.domain.LiveTranslationRepository
import io.reactivex.rxjava3.core.Single

/**
 * Implementation of [LiveTranslationRepository].
 *
 * @property api API object to interact with the remote service.
 * @property liveTranslationUrl Wrapper of the URL used to reach the remote server.
 */
internal class LiveTranslationRepositoryImpl(
    private val api: API,
    private val liveTranslationUrl: LiveTranslationAPI.LiveTranslationLanguagesUrl
) : LiveTranslationRepository {

    /**
     * Calls to the API to fetch the available languages in the remote service.
     */
    override fun fetchLanguages(): Single<List<Language>> =
        api.fetchLanguage(liveTranslationUrl.url)
            .map { it.mapToDomain() }
}
