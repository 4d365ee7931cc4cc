/*
 * Describes the JSON body of a startup response as nested immutable data classes that Gson fills
 * by reflection. The top-level object holds one data element, which carries a type, an id and an
 * attributes object with the session settings. Each property is bound to its JSON key by
 * @SerializedName, so the key string, not the Kotlin property name, must match the payload. Most
 * attributes are nullable and stay null when their key is absent; only a few are declared
 * non-null. The classes hold no logic, so callers read the values straight from attributes.
 */
package com.lanmezo.session.datasource.reference.v3.startup

import com.google.gson.annotations.SerializedName
import com.lanmezo.session.datasource.reference.v3.CallDistribution
import com.lanmezo.session.datasource.reference.v3.CustomizationName
import com.lanmezo.session.datasource.reference.v3.Role
import com.lanmezo.session.datasource.reference.v3.StartupCameraSide
import com.lanmezo.session.datasource.reference.v3.StartupVideoProfile
import com.lanmezo.session.datasource.reference.v3.SurveyMode
import com.lanmezo.session.datasource.reference.v3.UserRole

/**
 * Gson builds classes that lack a no-argument constructor without running their constructors, so a
 * payload with no data key can still leave this non-null property null at runtime instead of
 * failing during parsing.
 */
data class ReferenceStartupResponseEntity(
    @SerializedName("data") val data: Data,
) {
    /**
     * type and id are nullable, so the envelope parses even when the server omits them; only
     * attributes is declared as required.
     */
    data class Data(
        @SerializedName("type") val type: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("attributes") val attributes: Attributes,
    ) {
        /**
         * Only authorizationHash, authorizationToken, caseReportId and userRole are declared
         * non-null, and for the reason given on the outer class even these are not checked during
         * parsing. Every other setting reads as null when its key is absent. Several keys differ
         * from their property names: chatQuickbar maps to chatQuickBar, rtccJwtauth to
         * rtccJwtAuth, and usecaseId and usecaseName to useCaseId and useCaseName. Renaming a
         * property is therefore harmless, but editing a key string changes what is read.
         * Enum-typed fields such as surveyMode and startupCameraSide come out null when Gson meets
         * a value it cannot match to a constant.
         */
        data class Attributes(
            @SerializedName("acdLanguageId") val acdLanguageId: Int?,
            @SerializedName("acdLocationId") val acdLocationId: Int?,
            @SerializedName("acdMask") val acdMask: String?,
            @SerializedName("acdProductId") val acdProductId: Int?,
            @SerializedName("acdValue") val acdValue: String?,
            @SerializedName("analyticsUploadToken") val analyticsUploadToken: String?,
            @SerializedName("analyticsUploadUrl") val analyticsUploadUrl: String?,
            @SerializedName("annotationsUrl") val annotationsUrl: String?,
            @SerializedName("authorizationHash") val authorizationHash: String,
            @SerializedName("authorizationToken") val authorizationToken: String,
            @SerializedName("barAlwaysVisible") val barAlwaysVisible: Boolean?,
            @SerializedName("barButtons") val barButtons: List<BarButton>?,
            @SerializedName("callDistribution") val callDistribution: CallDistribution?,
            @SerializedName("cameraWhileShareOut") val cameraWhileShareOut: Boolean?,
            @SerializedName("caseReportId") val caseReportId: String,
            @SerializedName("chatNotificationDisplayTimeout") val chatNotificationDisplayTimeout: Int?,
            @SerializedName("chatQuickbar") val chatQuickBar: Boolean?,
            @SerializedName("chatTranscript") val chatTranscript: Boolean?,
            @SerializedName("consentId") val consentId: Int?,
            @SerializedName("consentAcceptLabel") val consentAcceptLabel: String?,
            @SerializedName("consentDeclineLabel") val consentDeclineLabel: String?,
            @SerializedName("consentDescription") val consentDescription: String?,
            @SerializedName("consentEulaLabel") val consentEulaLabel: String?,
            @SerializedName("consentEulaLink") val consentEulaLink: String?,
            @SerializedName("consentRequired") val consentRequired: Boolean?,
            @SerializedName("consentTitle") val consentTitle: String?,
            @SerializedName("customizations") val customizations: List<Customization>?,
            @SerializedName("displayNameMode") val displayNameMode: String?,
            @SerializedName("liveTranslationCaptionColors") val liveTranslationCaptionColors: List<String>?,
            @SerializedName("liveTranslationCaptionDisplayMode") val liveTranslationCaptionDisplayMode: String?,
            @SerializedName("liveTranslationCaptionFontSize") val liveTranslationCaptionFontSize: String?,
            @SerializedName("liveTranslationCaptionHeight") val liveTranslationCaptionHeight: Int?,
            @SerializedName("liveTranslationCaptionSentenceTimeout") val liveTranslationCaptionSentenceTimeout: Int?,
            @SerializedName("liveTranslationEnabled") val liveTranslationEnabled: Boolean?,
            @SerializedName("liveTranslationLanguageMode") val liveTranslationLanguageMode: String?,
            @SerializedName("liveTranslationLanguageValue") val liveTranslationLanguageValue: String?,
            @SerializedName("liveTranslationTranscript") val liveTranslationTranscript: Boolean?,
            @SerializedName("liveTranslationAutoStart") val liveTranslationAutoStart: Boolean?,
            @SerializedName("noteOnPictureAcceptLabel") val noteOnPictureAcceptLabel: String?,
            @SerializedName("noteOnPictureSignature") val noteOnPictureSignature: Boolean?,
            @SerializedName("noteOnPictureTitle") val noteOnPictureTitle: String?,
            @SerializedName("ocrCollimatorRatio") val ocrCollimatorRatio: Float?,
            @SerializedName("ocrSafeArea") val ocrSafeArea: Float?,
            @SerializedName("reference") val reference: String?,
            @SerializedName("rtccDeadParty") val rtccDeadParty: Int?,
            @SerializedName("rtccAppId") val rtccAppId: String?,
            @SerializedName("rtccDisplayName") val rtccDisplayName: String?,
            @SerializedName("rtccEnv") val rtccEnv: String?,
            @SerializedName("rtccHap") val rtccHap: String?,
            @SerializedName("rtccJwtauth") val rtccJwtAuth: String?,
            @SerializedName("rtccMpi") val rtccMpi: String?,
            @SerializedName("startupCamera") val startupCamera: Boolean?,
            @SerializedName("startupCameraSide") val startupCameraSide: StartupCameraSide?,
            @SerializedName("startupCameraUsb") val startupCameraUsb: Boolean?,
            @SerializedName("startupMicro") val startupMicro: Boolean?,
            @SerializedName("startupPointer") val startupPointer: Boolean?,
            @SerializedName("startupVideoProfile") val startupVideoProfile: StartupVideoProfile?,
            @SerializedName("surveyLinkLabel") val surveyLinkLabel: String?,
            @SerializedName("surveyMode") val surveyMode: SurveyMode?,
            @SerializedName("surveyTitle") val surveyTitle: String?,
            @SerializedName("surveyUrl") val surveyUrl: String?,
            @SerializedName("usecaseId") val useCaseId: Int?,
            @SerializedName("usecaseName") val useCaseName: String?,
            @SerializedName("userRole") val userRole: UserRole,
            @SerializedName("takeUhdPicture") val takeUhdPicture: Boolean?,
            @SerializedName("acdRequestTimeout") val acdRequestTimeout: Int?
        ) {
            // One name and value pair from the customizations list. The value is always held as a
            // string, whatever kind of setting the name stands for. Entries that share a name are
            // kept as separate list items, since nothing here merges them.
            data class Customization(
                @SerializedName("name") val name: CustomizationName,
                @SerializedName("value") val value: String
            )

            // Each entry carries only a role. The order of barButtons follows the order of the
            // JSON array, because Gson fills the list in the order it reads the elements.
            data class BarButton(
                @SerializedName("role") val role: Role
            )
        }
    }
}
