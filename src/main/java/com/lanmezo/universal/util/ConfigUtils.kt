package com.lanmezo.universal.util

import com.lanmezo.session.Reference
import com.lanmezo.universal.model.Config
import com.lanmezo.universal.model.Session

/**
 * Mutates and returns this same Config, so calls can be chained, and it copies the token, hash,
 * annotation URL, role, mpi, app id, case report id and ACD mask and value from the reference.
 */
fun Config.updateFromReference(reference: Reference): Config {
    authorizationToken = reference.authorizationToken
    hash(reference.authorizationHash)
    urlAnnotation(reference.provider.annotationUrl)
    // The when must cover every UserRole, so adding a role breaks the build until it is mapped
    // here.
    role(when (reference.useCase.userRole) {
        Reference.UserRole.Attendee -> Session.Role.ATTENDEE
        Reference.UserRole.Guest -> Session.Role.GUEST
    })
    mpi(reference.useCase.rtccMpi)
    appId(reference.provider.appId)
    caseReportId(reference.useCase.caseReportId)
    acdMask(reference.acdMask)
    acdValue(reference.acdValue)
    return this;
}
