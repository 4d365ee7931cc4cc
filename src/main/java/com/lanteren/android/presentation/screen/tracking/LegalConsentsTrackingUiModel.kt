/*
 * Tracking models for the consents screen: one screen view and two button clicks, each tagged with
 * the content type it concerns and turned into a hit by toHit.
 */
package com.lanteren.android.presentation.screen.tracking

sealed interface LegalConsentsTrackingUiModel {
    data class LegalConsentsScreen(val contentType: LegalConsentsTrackingContentType) : LegalConsentsTrackingUiModel

    data class AcceptConsentsClickedEvent(val contentType: LegalConsentsTrackingContentType) : LegalConsentsTrackingUiModel

    data class DeclineConsentsClickedEvent(val contentType: LegalConsentsTrackingContentType) : LegalConsentsTrackingUiModel
}
