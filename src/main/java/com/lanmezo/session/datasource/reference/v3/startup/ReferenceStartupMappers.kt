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
 * Returns null when the URL is malformed or missing, or when the token is null, so analytics is
 * dropped as a whole rather than built half-filled.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toAnalytics(): Reference.UseCase.Analytics? =
    try {
        // URL(null) throws as well, so a missing upload URL also lands in the catch and yields
        // null.
        Reference.UseCase.Analytics(
            postUrl = URL(analyticsUploadUrl),
            token = analyticsUploadToken!!,
        )
    } catch (e: Exception) {
        Logger.tag
        null
    }

/**
 * Matches "true" in any letter case or exactly "1"; null and every other value, including "yes" or
 * " true", give false.
 */
private fun String?.toBool() = this?.lowercase() == "true" || this == "1"

private fun ReferenceStartupResponseEntity.Data.Attributes.toButtons(): List<Reference.Button>? =
    barButtons?.map { it.role.toButton() }?.toMutableList()?.apply {
        if (!contains(Reference.Button.HangupCall)) {
            add(Reference.Button.HangupCall)
        }
    }

private fun ReferenceStartupResponseEntity.Data.Attributes.toConsent(): Reference.UseCase.Consent =
    Reference.UseCase.Consent(
        id = consentId,
        title = consentTitle,
        description = consentDescription,
        acceptLabel = consentAcceptLabel,
        declineLabel = consentDeclineLabel,
        eulaLabel = consentEulaLabel,
        eulaLink = consentEulaLink
    )

/**
 * If two customizations share a name, associate keeps the last one; a null list reads as empty, so
 * every flag defaults to false.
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

private fun ReferenceStartupResponseEntity.Data.Attributes.toLiveTranslation() =
    Reference.UseCase.LiveTranslation(
        liveTranslationEnabled = liveTranslationEnabled,
        liveTranslationDisplayMode = liveTranslationCaptionDisplayMode,
        liveTranslationFontSize = liveTranslationCaptionFontSize,
        liveTranslationCaption = liveTranslationCaptionHeight,
        liveTranslationTimeout = liveTranslationCaptionSentenceTimeout?.toLong(),
        liveTranslationColors = liveTranslationCaptionColors,
        liveTranslationSourceCode = liveTranslationLanguageValue,
        liveTranslationSourceName = liveTranslationLanguageValue,
        liveTranslationTargetCode = liveTranslationLanguageMode,
        liveTranslationTargetName = liveTranslationLanguageMode,
        liveTranslationTranscript = liveTranslationTranscript,
        liveTranslationStartBy = liveTranslationAutoStart
    )

private fun ReferenceStartupResponseEntity.Data.Attributes.toPropositionTemplate(): Reference.UseCase.PropositionTemplate =
    Reference.UseCase.PropositionTemplate(
        noteOnPictureTitle,
        noteOnPictureAcceptLabel,
        noteOnPictureSignature
    )

private fun ReferenceStartupResponseEntity.Data.Attributes.toProvider(): Reference.Provider =
    Reference.Provider(
        appId = rtccAppId,
        name = "rtcc",
        hap = Utils.extractHap(rtccEnv, rtccHap),
        chatTranscript = chatTranscript,
        deadPeerTimeoutSec = rtccDeadParty ?: 60,
        annotationUrl = annotationsUrl,
        rtccJwtAuth = rtccJwtAuth,
    )

fun ReferenceStartupResponseEntity.toReference(): Reference {
    return Reference(
        uuid = data.attributes.reference,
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
 * Any survey mode other than Manual or Auto, including null, means no survey; Auto mode carries
 * only the post URL.
 */
private fun ReferenceStartupResponseEntity.Data.Attributes.toSurvey(): Reference.UseCase.Survey? =
    when (surveyMode) {
        SurveyMode.Manual -> {
            Reference.UseCase.Survey(
                autoMode = false,
                title = surveyTitle,
                linkLabel = surveyLinkLabel,
                postUrl = surveyUrl
            )
        }

        SurveyMode.Auto -> {
            Reference.UseCase.Survey(
                autoMode = true,
                postUrl = surveyUrl
            )
        }

        else -> null
    }

private fun ReferenceStartupResponseEntity.Data.Attributes.toUseCase() =
    Reference.UseCase(
        identifier = useCaseId,
        userRole = userRole.toUserRole(),
        callDistribution = callDistribution.toCallDistribution(),
        label = useCaseName,
        cameraFacing = startupCameraSide.toCameraSide(),
        cameraEnabled = startupCamera ?: false,
        videoProfile = startupVideoProfile.toVideoProfile(),
        pointerEnabled = startupPointer ?: false,
        microphoneEnabled = !(startupMicro ?: false),
        canShareCameraWhileShareOut = cameraWhileShareOut ?: false,
        survey = toSurvey(),
        buttonsAvailable = toButtons(),
        barAlwaysVisible = barAlwaysVisible ?: false,
        callQualityDisplayDuration = chatNotificationDisplayTimeout ?: 10,
        chatQuickBar = chatQuickBar ?: false,
        usbEnabled = startupCameraUsb ?: false,
        propositionTemplate = toPropositionTemplate(),
        collimatorRatio = ocrCollimatorRatio?.toDouble(),
        safeArea = ocrSafeArea?.toDouble(),
        consent = toConsent(),
        annotationEnabled = annotationsUrl != null,
        liveTranslation = toLiveTranslation(),
        chatId = caseReportId,
        referenceDisplayMode = reference,
        displayNameMode = displayNameMode,
        nickname = rtccDisplayName,
        displayConsent = consentRequired?.not() ?: false,
        analytics = toAnalytics(),
        rtccMpi = rtccMpi,
        acdRequestTimeout = acdRequestTimeout ?: -1,
    )
