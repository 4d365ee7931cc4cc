/*
 * Source of the languages live translation can offer, as one asynchronous result.
 */
package com.lanmezo.livetranslation.domain

import io.reactivex.rxjava3.core.Single

interface LiveTranslationRepository {
    fun fetchLanguages(): Single<List<Language>>
}
