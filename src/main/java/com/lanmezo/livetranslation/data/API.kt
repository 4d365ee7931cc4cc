package com.lanmezo.livetranslation.data

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/** The server of the languages live translation offers. */
interface API {
    @GET
    fun fetchLanguage(@Url url: String): Single<LanguageListEntity>
}
