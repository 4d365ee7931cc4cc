package com.lanmezo.analytics.datasource

/** Uploads one analytics file; failures are not reported to the caller. */
interface AnalyticsUploadDatasource {
    suspend fun upload(uploadUrl: String, token: String, chunk: ByteArray, fileName: String)
}
