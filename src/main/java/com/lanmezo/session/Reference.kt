/*
 * Holds the configuration of a session as a tree of value objects. A Reference bundles a Provider,
 * a UseCase, a Customization and authorization data, and the UseCase in turn nests consent,
 * survey, translation, template and analytics settings. Closed option sets are modelled as sealed
 * classes whose members are singleton objects, so code that branches on them with when can be
 * exhaustive. Every constructor property is annotated with JvmField, so Java callers read the
 * values as plain public fields instead of through getters. The only property declared var is the
 * status of a Consent, which starts as pending.
 */
package com.lanmezo.session

import com.lanmezo.httpclient.AuthorizationToken
import java.net.URL

/**
 * As a data class, equals and hashCode compare every constructor property, and copy builds a new
 * instance that shares the nested Provider, UseCase and Customization objects rather than
 * duplicating them; a null in any nullable property means the value was not given.
 */
data class Reference(
    @JvmField val id: String?,
    @JvmField val useCase: UseCase,
    @JvmField val provider: Provider,
    @JvmField val productId: Int?,
    @JvmField val locationId: Int?,
    @JvmField val languageId: Int?,
    @JvmField val customization: Customization,
    @JvmField val acdMask: Long?,
    @JvmField val acdValue: Long?,
    @JvmField val authorizationToken: AuthorizationToken,
    @JvmField val authorizationHash: String,
    @JvmField val takeUhdPicture: Boolean?
) {
    /**
     * Each option is a stateless singleton object, so comparing with == or checking with is both
     * work; adding a subclass makes every exhaustive when over this type fail to compile until it
     * handles the new case.
     */
    sealed class CallDistribution {
        object Code : CallDistribution()
        object Direct : CallDistribution()
        object Acd : CallDistribution()
    }

    sealed class CameraSide {
        object Back : CameraSide()
        object Front : CameraSide()
    }

    sealed class VideoProfile {
        object Sd : VideoProfile()
        object Md : VideoProfile()
    }

    /**
     * The buttonsLocal property of UseCase holds these values in a nullable list, so a null list
     * and an empty list are two distinct states that callers must tell apart.
     */
    sealed class Button {
        object SwitchCamera : Button()
        object ShareMedia : Button()
        object StartTorch : Button()
        object StartCamera : Button()
        object StartMicro : Button()
        object StartScreencast : Button()
        object SwitchSpeaker : Button()
        object HangupCall : Button()
        object PauseCamera : Button()
        object OpenChat : Button()
        object EraseDrawing : Button()
    }

    sealed class UserRole {
        object Attendee : UserRole()
        object Guest : UserRole()
    }

    data class Provider(
        @JvmField val appId: String?,
        @JvmField val host: String,
        @JvmField val path: String?,
        @JvmField val reportChatContent: Boolean?,
        @JvmField val deadPartyTimeout: Int,
        @JvmField val annotationUrl: String?,
        @JvmField val rtccJwtAuth: String?
    )

    data class Customization(
        @JvmField val acdExternal: String?,
        @JvmField val pluginShareOverlayDisabled: Boolean,
        @JvmField val rtccLocalUdpDisabled: Boolean,
        @JvmField val rtccUsapTurnDisabled: Boolean,
        @JvmField val sslPlugin: Boolean
    )

    data class UseCase(
        @JvmField val id: Int?,
        @JvmField val userRole: UserRole,
        @JvmField val mode: CallDistribution?,
        @JvmField val name: String?,
        @JvmField val videoOut: CameraSide?,
        @JvmField val videoOutStartup: Boolean,
        @JvmField val videoProfile: VideoProfile?,
        @JvmField val videoPointerOut: Boolean,
        @JvmField val mute: Boolean,
        @JvmField val videoOutWhilePicture: Boolean,
        @JvmField val survey: Survey?,
        @JvmField val buttonsLocal: List<Button>?,
        @JvmField val alwaysVisible: Boolean,
        @JvmField val chatMessageOverlayTimeout: Int,
        @JvmField val chatQuickActions: Boolean,
        @JvmField val allowUsbCamera: Boolean,
        @JvmField val propositionTemplate: PropositionTemplate,
        @JvmField val ocrRatio: Double?,
        @JvmField val ocrSafeArea: Double?,
        @JvmField val guestConsent: Consent?,
        @JvmField val advancedAnnotations: Boolean,
        @JvmField val liveTranslation: LiveTranslation,
        @JvmField val caseReportId: String,
        @JvmField val reference: String?,
        @JvmField val displayNameMode: String?,
        @JvmField val displayName: String?,
        @JvmField val ignoreConsent: Boolean,
        @JvmField val analytics: Analytics?,
        @JvmField val rtccMpi: String?,
        @JvmField val acdRequestTimeout: Int
    ) {

        /**
         * Represents the infrastructure in charge of collecting [UseCase] application usage data
         *  @param uploadUrl [URL] of the endpoint to upload data to in the Infrastructure
         *  @param token Authorization token to be provided when sending data
         */
        data class Analytics(@JvmField val uploadUrl: URL, @JvmField val token: String)

        // Because status is a constructor property, it takes part in equals and hashCode, so
        // changing it after a Consent has been put into a hash-based collection leaves that entry
        // stored under its old hash.
        data class Consent(
            @JvmField val consentId: Int?,
            @JvmField val title: String?,
            @JvmField val message: String?,
            @JvmField val positiveButton: String?,
            @JvmField val negativeButton: String?,
            @JvmField val termsLabel: String?,
            @JvmField val termsUrl: String?,
            @JvmField var status: Status = Status.Pending
        ) {

            sealed class Status {
                object Pending : Status()
                object Accepted : Status()
                object Refused : Status()
            }

            /**
             * A Refused consent is neither accepted nor pending, so both of these properties
             * return false for it; each compares against a singleton object, so the check works by
             * identity.
             */
            val isAccepted: Boolean
                get() = status == Status.Accepted

            val isPending: Boolean
                get() = status == Status.Pending
        }

        // Every property defaults to null, so calling LiveTranslation() with no arguments yields
        // an instance in which no translation or caption setting is given.
        data class LiveTranslation(
            @JvmField val liveTranslation: Boolean? = null,
            @JvmField val captionDisplayMode: String? = null,
            @JvmField val captionFontSize: String? = null,
            @JvmField val captionHeight: Int? = null,
            @JvmField val captionSentenceTimeout: Long? = null,
            @JvmField val captionColors: List<String>? = null,
            @JvmField val attendeeLanguage: String? = null,
            @JvmField val guestLanguage: String? = null,
            @JvmField val attendeeLanguageMode: String? = null,
            @JvmField val guestLanguageMode: String? = null,
            @JvmField val transcriptHistory: Boolean? = null,
            @JvmField val liveTranslationAutoStart: Boolean? = null
        )

        data class PropositionTemplate(
            @JvmField val title: String?,
            @JvmField val button: String?,
            @JvmField val signature: Boolean?
        )

        // Only title and button have defaults; immediate and raw must still be passed, so a call
        // that omits either of them does not compile.
        data class Survey(
            @JvmField val immediate: Boolean,
            @JvmField val title: String? = null,
            @JvmField val button: String? = null,
            @JvmField val raw: String?
        )
    }
}
