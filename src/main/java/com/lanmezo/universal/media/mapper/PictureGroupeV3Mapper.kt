/*
 * Builds a version-3 picture group request from call metadata and a picture count, filling only
 * the reference, count, case report and use case and leaving every other slot null.
 */
package com.lanmezo.universal.media.mapper

import com.lanmezo.universal.media.Metadata
import com.lanmezo.universal.media.PictureGroupV3Request
import com.lanmezo.universal.media.PictureGroupV3Request.Data

fun createPictureGroupV3Request(metadata: Metadata, count: Int): PictureGroupV3Request {
    // An empty reference is sent as null, so "" and null produce the same request.
    val reference = if (!metadata.reference().isNullOrEmpty()) metadata.reference() else null

    return PictureGroupV3Request(
        Data(
            attributes = Data.Attributes(reference, count, null, null, null, null, null, null),
            relationships = Data.Relationships(
                Data.Relationships.CaseReport(metadata.caseReportId()),
                Data.Relationships.Usecase(metadata.usecaseId().toString()),
                null,
                null,
                null
            )
        )
    )
}
