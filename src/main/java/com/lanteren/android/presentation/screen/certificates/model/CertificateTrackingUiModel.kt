/*
 * Turns certificate screen views and user actions into analytics hits: each case of the sealed
 * interface is one screen view or one action, and toTrackingHit maps it to a Hit. Screen cases
 * become a DefaultScreenHit with fixed page names, and action cases become a DefaultEventHit.
 * Cases that carry a certificate also attach a ProductSku, built by passing its sku through
 * SkuIdUiModel.checkId and singleSkuList, and a ContentId taken from getCertificateTypeName. None
 * of the types here keep state, so cases can be built and mapped in any order. Because the mapping
 * is an exhaustive when over a sealed type, adding a case breaks compilation until it gets a
 * branch.
 */
package com.lanteren.android.presentation.screen.certificates.model

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import util.singleSkuList

/**
 * Sealed so that toTrackingHit must name every case. Objects carry nothing and map to fixed
 * strings. Data classes carry the certificate whose sku and subtype end up in the hit's
 * properties.
 */
sealed interface CertificateTrackingUiModel {

    /**
     * Sends add_manual_certificate from certificate_list with no product properties, because the
     * object holds no certificate.
     */
    data object AddCertificateEvent : CertificateTrackingUiModel

    /**
     * Sent from add_certificate_confirmation. Unlike most events here, its hit uses category click
     * and label my_certificates rather than certificate.
     */
    data object OpenCertificateListFromContifrmationEvent : CertificateTrackingUiModel
    /**
     * Accepts any CertificateUiModel subtype and maps to view_my_certificate with the SKU and the
     * type name.
     */
    data class OpenCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    /**
     * Sent on certificate_list with SKU and type name only; the three transfer cases below add a
     * CertificateId as well.
     */
    data class TransferCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    /**
     * Uses the slash-path transfer screen as eventScreen and MyLV as category, and adds
     * CertificateId from certificate.identifier next to SKU and type name.
     */
    data class CancelTransferCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    /**
     * Maps to transfer_my_certificate_intention with the same screen, category and three
     * properties as the cancel case.
     */
    data class AcceptTransferCertificateEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    /**
     * Maps to transfer_my_certificate_activation, again with SKU, CertificateId and type name.
     */
    data class TransferCertificateActivationEvent(val certificate: CertificateUiModel) : CertificateTrackingUiModel
    /**
     * Carries no certificate, so its activation_intention hit on add_certificate_form has no
     * properties. ActivateCertificateIntentionEvent is the variant that carries a certificate.
     */
    data object ActivateCertificateEvent : CertificateTrackingUiModel

    /**
     * stoneId must equal the detailIdentifier of exactly one entry in certificate.stoneList. The
     * mapping calls first on that list, which throws NoSuchElementException when no stone matches.
     */
    data class HitOnStoneEngravingEvent(val certificate: CertificateDiamondUiModel, val stoneId: String) : CertificateTrackingUiModel
    /**
     * Maps to help_individual_number on add_certificate_form with no properties.
     */
    data object OpenIndividualNumberInfoEvent : CertificateTrackingUiModel
    /**
     * Maps to eventAction help_activation_code, not a buyer-name action, on add_certificate_form.
     */
    data object OpenBuyerNameInfoEvent : CertificateTrackingUiModel
    /**
     * The ContentId is the fixed "diamond" whatever was added, since this object holds no
     * certificate to read a type from.
     */
    data object ActivateCertificateSuccessManualEvent : CertificateTrackingUiModel
    /**
     * Like the success case, it reports ContentId "diamond" for every manual activation error.
     */
    data object ActivateCertificateErrorManualEvent : CertificateTrackingUiModel
    /**
     * errorType is lowercased before it is sent as ErrorId, so "TAG_LOST" arrives as "tag_lost".
     * The hit also carries SKU and type name.
     */
    data class NfcErrorEvent(val certificate: CertificateVisionnaireUiModel, val errorType: String) : CertificateTrackingUiModel

    /**
     * Maps to product_summary on visionnaire_details.
     */
    data class ProductSummarySectionEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    /**
     * Maps to details on visionnaire_details.
     */
    data class DetailsSectionEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    /**
     * Maps to view_journey on visionnaire_details.
     */
    data class ViewJourneyEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    /**
     * Maps to need_help on certificate_unlock_nfc.
     */
    data class NeedHelpNfcEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel



    /**
     * Maps to start_detection on certificate_unlock_nfc.
     */
    data class StartDetectionNfcEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel



    /**
     * Maps to activate_my_certificate_success on certificate_unlock_nfc. The manual success case
     * reports activation_success on add_certificate_form instead.
     */
    data class ActivateCertificateSuccessEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel



    /**
     * The only screen case with a payload; its ScreenHit is the only one that sets
     * additionalProperties, holding just the ProductSku.
     */
    data class CertificateVisionnaireDetailsScreen(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel

    /**
     * Holds a Visionnaire certificate, yet reports eventScreen certificate_list rather than an NFC
     * or details screen.
     */
    data class ActivateCertificateIntentionEvent(val certificate: CertificateVisionnaireUiModel): CertificateTrackingUiModel





    /**
     * Page certificate_list with page type certificate. The same string is the eventScreen of the
     * list events.
     */
    data object CertificateScreen : CertificateTrackingUiModel
    /**
     * Page add_certificate_form, matching the eventScreen of the form events.
     */
    data object CertificateActivationScreen : CertificateTrackingUiModel
    /**
     * Uses a slash-separated pageName, a different screenName and page type mylv, unlike the
     * single-token certificate screens.
     */
    data object CertificateTransferScreen : CertificateTrackingUiModel
    /**
     * Page certificate_unlock_nfc, matching the eventScreen of the NFC events.
     */
    data object CertificateUnlockNfcScreen : CertificateTrackingUiModel
    /**
     * Follows the transfer screen's naming, with a Confirmation suffix on both names.
     */
    data object CertificateTransferConfirmationScreen : CertificateTrackingUiModel
    /**
     * Page add_certificate_confirmation, the eventScreen of the confirmation event.
     */
    data object CertificateActivationConfirmationScreen : CertificateTrackingUiModel




    /**
     * isChecked picks the action: true sends consent_ticked, false sends consent_unticked.
     */
    data class ConsentCheckboxToggledEvent(val isChecked: Boolean) : CertificateTrackingUiModel
}

/**
 * The when has no else, so it compiles only while these four checks cover every subtype of
 * CertificateUiModel; a new subtype needs a name here. The result becomes the ContentId, e.g. a
 * CertificateVisionnaireUiModel gives "visionnaire".
 */
internal fun CertificateUiModel.getCertificateTypeName(): String = when (this) {
    is CertificateDiamondUiModel -> "diamond"
    is CertificateCapucineUiModel -> "capucine"
    is CertificateRubyUiModel -> "ruby"
    is CertificateVisionnaireUiModel -> "visionnaire"
}

/**
 * Builds one Hit per call. Object cases are matched by equality and data classes with is. Every
 * event sets eventScreen, eventAction, eventCategory and eventLabel, and adds properties only when
 * the case holds data for them.
 */
internal fun CertificateTrackingUiModel.toTrackingHit(): Hit {
    // Used as an expression without else, so every case must return a Hit.
    return when (this) {
        // Screen Hit
        CertificateTrackingUiModel.CertificateScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "certificate_list",
                screenName = "certificate_list",
                pageType = "certificate",
            )

        // pageName and screenName differ here, so a pageName change does not also change
        // screenName.
        CertificateTrackingUiModel.CertificateTransferScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "LVPass/MyLV/Dashboard/MyCertificates/Transfer",
                screenName = "mylv/my_certificates/transfer",
                pageType = "mylv",
            )

        // Same pattern as the transfer screen, with a Confirmation suffix.
        CertificateTrackingUiModel.CertificateTransferConfirmationScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "LVPass/MyLV/Dashboard/MyCertificates/Transfer/Confirmation",
                screenName = "mylv/my_certificates/transfer/confirmation",
                pageType = "mylv",

                )

        // Both names are add_certificate_form with page type certificate.
        CertificateTrackingUiModel.CertificateActivationScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "add_certificate_form",
                screenName = "add_certificate_form",
                pageType = "certificate",
            )

        // Both names are add_certificate_confirmation.
        CertificateTrackingUiModel.CertificateActivationConfirmationScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "add_certificate_confirmation",
                screenName = "add_certificate_confirmation",
                pageType = "certificate",
            )

        // Both names are certificate_unlock_nfc.
        CertificateTrackingUiModel.CertificateUnlockNfcScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "certificate_unlock_nfc",
                screenName = "certificate_unlock_nfc",
                pageType = "certificate",
            )

        is CertificateTrackingUiModel.CertificateVisionnaireDetailsScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "visionnaire_details",
                screenName = "visionnaire_details",
                pageType = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                ),
            )

        // Event Hit
        is CertificateTrackingUiModel.OpenCertificateEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_list",
                eventAction = "view_my_certificate",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        // Fixed strings only; the object has nothing to attach.
        CertificateTrackingUiModel.AddCertificateEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_list",
                eventAction = "add_manual_certificate",
                eventCategory = "certificate",
                eventLabel = "certificate",
            )

        // Reports activation_intention with no SKU or type.
        CertificateTrackingUiModel.ActivateCertificateEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_form",
                eventAction = "activation_intention",
                eventCategory = "certificate",
                eventLabel = "certificate",
            )

        // activation_success with ContentId fixed to "diamond".
        CertificateTrackingUiModel.ActivateCertificateSuccessManualEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_form",
                eventAction = "activation_success",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(AdditionalProperty.ContentId("diamond")),
            )

        // activation_error with ContentId fixed to "diamond".
        CertificateTrackingUiModel.ActivateCertificateErrorManualEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_form",
                eventAction = "activation_error",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(AdditionalProperty.ContentId("diamond")),
            )

        // Fixed help hit with no properties.
        CertificateTrackingUiModel.OpenIndividualNumberInfoEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_form",
                eventAction = "help_individual_number",
                eventCategory = "certificate",
                eventLabel = "certificate",
            )

        // Fixed help hit; its action names the activation code.
        CertificateTrackingUiModel.OpenBuyerNameInfoEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_form",
                eventAction = "help_activation_code",
                eventCategory = "certificate",
                eventLabel = "certificate",
            )

        is CertificateTrackingUiModel.ConsentCheckboxToggledEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_form",
                eventAction = if (isChecked) "consent_ticked" else "consent_unticked",
                eventCategory = "certificate",
                eventLabel = "certificate",
            )

        // Category click and label my_certificates instead of the usual certificate values.
        CertificateTrackingUiModel.OpenCertificateListFromContifrmationEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "add_certificate_confirmation",
                eventAction = "see_my_certificate",
                eventCategory = "click",
                eventLabel = "my_certificates",
            )

        is CertificateTrackingUiModel.TransferCertificateEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_list",
                eventAction = "transfer_my_certificate",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.AcceptTransferCertificateEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard/MyCertificates/Transfer",
                eventAction = "transfer_my_certificate_intention",
                eventCategory = "MyLV",
                eventLabel = "my_certificates",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.CertificateId(certificate.identifier),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.CancelTransferCertificateEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard/MyCertificates/Transfer",
                eventAction = "transfer_my_certificate_cancelation",
                eventCategory = "MyLV",
                eventLabel = "my_certificates",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.CertificateId(certificate.identifier),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.TransferCertificateActivationEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard/MyCertificates/Transfer",
                eventAction = "transfer_my_certificate_activation",
                eventCategory = "MyLV",
                eventLabel = "my_certificates",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.CertificateId(certificate.identifier),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.ActivateCertificateIntentionEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_list",
                eventAction = "activate_my_certificate_intention",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.StartDetectionNfcEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_unlock_nfc",
                eventAction = "start_detection",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.ActivateCertificateSuccessEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_unlock_nfc",
                eventAction = "activate_my_certificate_success",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.NfcErrorEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_unlock_nfc",
                eventAction = "error",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                    AdditionalProperty.ErrorId(errorType.lowercase()),
                ),
            )

        is CertificateTrackingUiModel.NeedHelpNfcEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_unlock_nfc",
                eventAction = "need_help",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.ViewJourneyEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "visionnaire_details",
                eventAction = "view_journey",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.ProductSummarySectionEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "visionnaire_details",
                eventAction = "product_summary",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.DetailsSectionEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "visionnaire_details",
                eventAction = "details",
                eventCategory = "certificate",
                eventLabel = "certificate",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )

        is CertificateTrackingUiModel.HitOnStoneEngravingEvent -> {
            // Concatenate view_my_stone_ with the identifier of the stone matching stoneId
            val screenName = "view_my_stone_${
                certificate.stoneList
                    .first { stone -> stone.detailIdentifier == stoneId }
                    .identifier
            }"

            // The matched stone's identifier, not stoneId, becomes the action suffix: stoneId "d2"
            // matching a stone whose identifier is "7" gives view_my_stone_7. The label is click
            // rather than certificate.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "certificate_list",
                eventAction = screenName,
                eventCategory = "certificate",
                eventLabel = "click",
                additionalProperties = listOf(
                    AdditionalProperty.ProductSku(SkuIdUiModel.checkId(certificate.sku).singleSkuList()),
                    AdditionalProperty.ContentId(certificate.getCertificateTypeName()),
                ),
            )
        }
    }
}
