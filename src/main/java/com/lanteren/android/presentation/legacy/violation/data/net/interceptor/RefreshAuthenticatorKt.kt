/*
 * Request updater that overwrites the x-retoken and x-gaid headers with refreshed values, but only
 * on requests that already carry both headers; any other request is returned unchanged.
 */
@file:JvmName("RefreshAuthenticatorKt")

package com.lanteren.android.presentation.legacy.violation.data.net.interceptor

import okhttp3.Request

val tryUpdateSalesforceAuthHeaders: (Request, retoken: String, gaid: String) -> Request =
    { request: Request, retokenHeader: String, gaidHeader: String ->
        val currentHeaders = (
            request.headers["x-retoken"] != null &&
                request.headers["x-gaid"] != null
            )
        if (currentHeaders) {
            request.newBuilder()
                .header("x-retoken", retokenHeader)
                .header("x-gaid", gaidHeader)
                .build()
        } else {
            request
        }
    }
