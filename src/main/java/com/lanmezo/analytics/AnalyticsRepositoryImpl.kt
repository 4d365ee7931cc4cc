/*
 * Turns an analytics chunk into an upload request by deriving its file name from the chunk's kind
 * and UUID, then hands it to the upload datasource.
 */
package com.lanmezo.analytics

import com.lanmezo.analytics.datasource.AnalyticsUploadDatasource
import com.lanmezo.pratik.extensions.remove
import javax.inject.Inject

class AnalyticsRepositoryImpl @Inject constructor(
    private val analyticsUploadDatasource: AnalyticsUploadDatasource
) : AnalyticsRepository {

    override suspend fun uploadChunk(
        uploadUrl: String,
        token: String,
        analyticChunk: AnalyticsChunk
    ) {
        // The UUID has its dashes removed before naming, so a UUID like 123e4567-e89b-... yields
        // the name mediastats-123e4567e89b....
        analyticsUploadDatasource.upload(
            uploadUrl,
            token,
            analyticChunk.chunk,
            generateFileName(analyticChunk.param, analyticChunk.uuid.toString().remove('-'))
        )
    }
}

/**
 * The sealed Param makes this when exhaustive without an else branch.
 */
private fun generateFileName(
    param: AnalyticsChunk.Param,
    uuid: String
): String {
    // Startup chunks always share the fixed name startup, while Call chunks get a per-chunk name.
    return when (param) {
        AnalyticsChunk.Param.Startup -> {
            "startup"
        }
        AnalyticsChunk.Param.Call -> {
            "mediastats-$uuid"
        }
    }
}
