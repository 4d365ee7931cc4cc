/*
 * Maps a call's Session to the recording request and the answer to an entity. Case report and use
 * case links are set only for non-null ids, while realtime and the ACD links stay null.
 */
package com.lanmezo.universal.agent.recording

import com.lanmezo.universal.model.Session

/** The recording session of a call: its reference, case report and usecase. */
fun createRecording(session: Session): RecordingV3Request = RecordingV3Request(
    RecordingV3Request.Data(
        attributes = RecordingV3Request.Data.Attributes(reference = session.reference(), realtime = null),
        relationships = RecordingV3Request.Data.Relationships(
            caseReport = session.caseReportId()?.let { RecordingV3Request.Data.Relationships.CaseReport(it) },
            usecase = session.usecase.id()?.let { RecordingV3Request.Data.Relationships.UseCase(it) },
            acdProduct = null,
            acdLanguage = null,
            acdLocation = null
        )
    )
)

/**
 * Keeps only the data's id, url and mode.
 */
fun RecordingV3Response.toRecordingEntity(): RecordingV3Entity =
    RecordingV3Entity(id = data.id, url = data.attributes.url, mode = data.attributes.mode)
