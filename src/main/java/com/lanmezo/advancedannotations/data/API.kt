package com.lanmezo.advancedannotations.data

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/** The server of the resource annotation settings. */
interface API {
    @GET
    fun fetchSettings(@Url url: String): Single<AnnotationSettingsEntity>
}
