/*
 * Converts a startup response entity into the Reference domain model. The public toReference reads
 * data.attributes and hands it to private extension mappers for the use case, provider and
 * customization. toUseCase in turn calls the survey, button, consent, proposition template, live
 * translation and analytics mappers. Absent optional values are replaced with fixed defaults such
 * as false, 10, 60 and -1, and no state is shared between calls.
 */
package com.lanmezo.session.datasource.reference.v3.startup

import com.lanmezo.httpclient.AuthorizationToken
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.utils.Utils
import com.lanmezo.session.Reference
import com.lanmezo.session.datasource.reference.v3.CustomizationName
import com.lanmezo.session.datasource.reference.v3.SurveyMode
import com.lanmezo.session.datasource.reference.v3.toButton
import com.lanmezo.session.datasource.reference.v3.toCallDistribution
import com.lanmezo.session.datasource.reference.v3.toCameraSide
import com.lanmezo.session.datasource.reference.v3.toUserRole
import com.lanmezo.session.datasource.reference.v3.toVideoProfile
import java.net.URL

/**
 * Builds analytics settings from the upload URL and token; a malformed URL or a null token raises
 * an exception that the catch turns into null, so the reference simply carries no analytics.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toAnalytics(): Reference.UseCase.Analytics? =
    try {
        Reference.UseCase.Analytics(
            uploadUrl = URL(analyticsUploadUrl),
            token = analyticsUploadToken!!,
        )
    } catch (e: Exception) {
        Logger.tag
        null
    }

/**
 * True only for "true" in any letter case or for "1"; for example "TRUE" lowercases to "true" and
 * yields true, while null, "0" or "yes" yield false.
 */
private fun String?.toBool() = this?.lowercase() == "true" || this == "1"

/**
 * Null when barButtons is absent; otherwise the roles are mapped in order and HangupCall is
 * appended if missing, so [] becomes [HangupCall] and a list already holding it is left unchanged.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toButtons(): List<Reference.Button>? =
    barButtons?.map { it.role.toButton() }?.toMutableList()?.apply {
        if (!contains(Reference.Button.HangupCall)) {
            add(Reference.Button.HangupCall)
        }
    }

private fun ReferenceStartupResponseEntity.Data.Attributes.toConsent(): Reference.UseCase.Consent =
    Reference.UseCase.Consent(
        consentId = consentId,
        title = consentTitle,
        message = consentDescription,
        positiveButton = consentAcceptLabel,
        negativeButton = consentDeclineLabel,
        termsLabel = consentEulaLabel,
        termsUrl = consentEulaLink
    )

/**
 * If a customization name appears twice, associate keeps the last value; names that are absent
 * give a null acdExternal and false for each flag.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toCustomization(): Reference.Customization =
    customizations?.associate { it.name to it.value }.orEmpty().let { values ->
        Reference.Customization(
            acdExternal = values[CustomizationName.AcdExternal],
            pluginShareOverlayDisabled = values[CustomizationName.PluginShareOverlayDisabled].toBool(),
            rtccLocalUdpDisabled = values[CustomizationName.RtccLocalUdpDisabled].toBool(),
            rtccUsapTurnDisabled = values[CustomizationName.RtccUsapTurnDisabled].toBool(),
            sslPlugin = values[CustomizationName.SslPlugin].toBool(),
        )
    }

/**
 * The attendee and guest receive the same language value and mode, and the sentence timeout is
 * widened to Long when present.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toLiveTranslation() =
    Reference.UseCase.LiveTranslation(
        liveTranslation = liveTranslationEnabled,
        captionDisplayMode = liveTranslationCaptionDisplayMode,
        captionFontSize = liveTranslationCaptionFontSize,
        captionHeight = liveTranslationCaptionHeight,
        captionSentenceTimeout = liveTranslationCaptionSentenceTimeout?.toLong(),
        captionColors = liveTranslationCaptionColors,
        attendeeLanguage = liveTranslationLanguageValue,
        guestLanguage = liveTranslationLanguageValue,
        attendeeLanguageMode = liveTranslationLanguageMode,
        guestLanguageMode = liveTranslationLanguageMode,
        transcriptHistory = liveTranslationTranscript,
        liveTranslationAutoStart = liveTranslationAutoStart
    )

private fun ReferenceStartupResponseEntity.Data.Attributes.toPropositionTemplate(): Reference.UseCase.PropositionTemplate =
    Reference.UseCase.PropositionTemplate(
        noteOnPictureTitle,
        noteOnPictureAcceptLabel,
        noteOnPictureSignature
    )

/**
 * The host is always "rtcc", and deadPartyTimeout falls back to 60 when rtccDeadParty is absent.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toProvider(): Reference.Provider =
    Reference.Provider(
        appId = rtccAppId,
        host = "rtcc",
        path = Utils.extractHap(rtccEnv, rtccHap),
        reportChatContent = chatTranscript,
        deadPartyTimeout = rtccDeadParty ?: 60,
        annotationUrl = annotationsUrl,
        rtccJwtAuth = rtccJwtAuth,
    )

/**
 * Builds the reference from the attributes; the ACD mask and value are parsed as hexadecimal, so
 * "ff" becomes 255, and a non-hex string throws NumberFormatException out of this function because
 * nothing here catches it.
 */
fun ReferenceStartupResponseEntity.toReference(): Reference {
    return Reference(
        id = data.attributes.reference,
        useCase = data.attributes.toUseCase(),
        provider = data.attributes.toProvider(),
        productId = data.attributes.acdProductId,
        locationId = data.attributes.acdLocationId,
        languageId = data.attributes.acdLanguageId,
        customization = data.attributes.toCustomization(),
        acdMask = data.attributes.acdMask?.toLong(16),
        acdValue = data.attributes.acdValue?.toLong(16),
        authorizationToken = AuthorizationToken(data.attributes.authorizationToken),
        authorizationHash = data.attributes.authorizationHash,
        takeUhdPicture = data.attributes.takeUhdPicture
    )
}

/**
 * Manual mode gives a survey that is not immediate and carries a title and a link label, Auto
 * gives an immediate survey with only the URL, and any other mode, including null, gives no
 * survey.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toSurvey(): Reference.UseCase.Survey? =
    when (surveyMode) {
        SurveyMode.Manual -> {
            Reference.UseCase.Survey(
                immediate = false,
                title = surveyTitle,
                button = surveyLinkLabel,
                raw = surveyUrl
            )
        }

        SurveyMode.Auto -> {
            Reference.UseCase.Survey(
                immediate = true,
                raw = surveyUrl
            )
        }

        else -> null
    }

/**
 * Fills the use case, using false for each absent boolean flag, 10 for the chat overlay timeout
 * and -1 for the ACD request timeout.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toUseCase() =
    Reference.UseCase(
        id = useCaseId,
        userRole = userRole.toUserRole(),
        mode = callDistribution.toCallDistribution(),
        name = useCaseName,
        videoOut = startupCameraSide.toCameraSide(),
        videoOutStartup = startupCamera ?: false,
        videoProfile = startupVideoProfile.toVideoProfile(),
        videoPointerOut = startupPointer ?: false,
        mute = !(startupMicro ?: false),
        videoOutWhilePicture = cameraWhileShareOut ?: false,
        survey = toSurvey(),
        buttonsLocal = toButtons(),
        alwaysVisible = barAlwaysVisible ?: false,
        chatMessageOverlayTimeout = chatNotificationDisplayTimeout ?: 10,
        chatQuickActions = chatQuickBar ?: false,
        allowUsbCamera = startupCameraUsb ?: false,
        propositionTemplate = toPropositionTemplate(),
        ocrRatio = ocrCollimatorRatio?.toDouble(),
        ocrSafeArea = ocrSafeArea?.toDouble(),
        guestConsent = toConsent(),
        advancedAnnotations = annotationsUrl != null,
        liveTranslation = toLiveTranslation(),
        caseReportId = caseReportId,
        reference = reference,
        displayNameMode = displayNameMode,
        displayName = rtccDisplayName,
        ignoreConsent = consentRequired?.not() ?: false,
        analytics = toAnalytics(),
        rtccMpi = rtccMpi,
        acdRequestTimeout = acdRequestTimeout ?: -1,
    )
