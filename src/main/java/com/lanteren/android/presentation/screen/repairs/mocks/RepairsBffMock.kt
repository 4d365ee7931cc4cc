/*
 * Builds one fixed RepairsBffViewState from literal values: four ongoing care-service cards, one
 * history card, ten status translations, a fully filled selected care-service detail, feature
 * flags and a contact configuration. Nothing is fetched. The only values worked out at run time
 * are the current-time timestamps and the optional product picture taken from
 * mockAssetImageUiModel. Cards, detail and translations repeat the same labels, identifiers and
 * links, so editing one of them usually means editing the matching copies to keep the state
 * consistent.
 */
package com.lanteren.android.presentation.screen.repairs.mocks

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceSpecificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PriceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.portal.models.mockAssetImageUiModel
import com.lanteren.android.presentation.screen.repairs.models.CyleTraConfigUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairFeatureFlags
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceProductUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType

import kotlinx.datetime.Clock

/**
 * This is a top-level internal val, visible only inside its module. The whole object, including
 * every Clock.System.now() call below, is evaluated once, when the file's class is first
 * initialized, so the delivery and restitution timestamps stay fixed for the process instead of
 * following the clock. inAppDispatchMock is passed by position and must stay the first argument.
 * The four ongoing cards share reference, type, category and recentlyUpdated true. They differ in
 * id, shortId, statusLabel, action and the flags actionRequired, refusable and inPreparation, so
 * each card carries a different CareServiceAction: ConfirmEstimate, TrackMyShipment,
 * ConfirmAddress and AwaitingPayment.
 */
internal val repairsBffMock = RepairsBffViewState(
    inAppDispatchMock,
    isLoading = false,
    isLoadingDetails = false,
    careServices = listOf(
        CareServiceShortUiModel(
            id = CareServiceIdUiModel("cs-001"),
            shortId = "CS-001-2024",
            reference = CareServiceTransactionIdUiModel("tx-12345"),
            type = CareServiceType.Distant,
            category = CareServiceCategory.OnGoing,
            statusLabel = "Évaluation préliminaire",
            action = CareServiceAction.ConfirmEstimate,
            product = mockAssetImageUiModel.image?.let {
                // mockAssetImageUiModel.image?.let yields this product only when the shared image
                // is non-null. If the image is null, the card's product becomes null instead of
                // failing, so anything reading this state has to cope with a missing product.
                // Every card and the selected detail repeat the same SKU, title and picture, with
                // productNumber null. This first card, cs-001, is the only one with inPreparation
                // true. Its statusLabel matches the PRELIMINARY_ASSESSMENT translation title and
                // the label of the CURRENT step in selectedCareService, whose id is also cs-001.
                CareServiceProductUiModel(
                    sku = SkuIdUiModel("M41414"),
                    title = "Speedy 30",
                    picture = it,
                    productNumber = null,
                )
            },
            trackingUrl = "https://tracking.maison.example/track/12345",
            deliveryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            restitutionHistoryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            amountDue = null,
            currency = null,
            actionRequired = false,
            refusable = false,
            recentlyUpdated = true,
            inPreparation = true,
            originDescription = null,
        ),
        CareServiceShortUiModel(
            id = CareServiceIdUiModel("cs-002"),
            shortId = "CS-002-2024",
            reference = CareServiceTransactionIdUiModel("tx-12345"),
            type = CareServiceType.Distant,
            category = CareServiceCategory.OnGoing,
            statusLabel = "Expédition en cours",
            action = CareServiceAction.TrackMyShipment,
            product = mockAssetImageUiModel.image?.let {
                // Uses the same null-safe product construction as the first card. Card cs-002
                // pairs the TrackMyShipment action with refusable true, and it is the only card
                // where that flag is set. Its trackingUrl is the same string used by every other
                // card and by the detail's trackingNumber, so a change to the tracking link has to
                // be repeated in each of those places.
                CareServiceProductUiModel(
                    sku = SkuIdUiModel("M41414"),
                    title = "Speedy 30",
                    picture = it,
                    productNumber = null,
                )
            },
            trackingUrl = "https://tracking.maison.example/track/12345",
            deliveryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            restitutionHistoryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            amountDue = null,
            currency = null,
            actionRequired = false,
            refusable = true,
            recentlyUpdated = true,
            inPreparation = false,
            originDescription = null,
        ),
        CareServiceShortUiModel(
            id = CareServiceIdUiModel("cs-003"),
            shortId = "CS-003-2024",
            reference = CareServiceTransactionIdUiModel("tx-12345"),
            type = CareServiceType.Distant,
            category = CareServiceCategory.OnGoing,
            statusLabel = "Confirmer l'adresse",
            action = CareServiceAction.ConfirmAddress,
            product = mockAssetImageUiModel.image?.let {
                // Card cs-003 carries the ConfirmAddress action and, like cs-001 and cs-002, keeps
                // actionRequired false. Its statusLabel equals the CONFIRM_ADDRESS translation
                // title, which keeps the card text and the translation list aligned. amountDue and
                // currency are null on every card, this one included.
                CareServiceProductUiModel(
                    sku = SkuIdUiModel("M41414"),
                    title = "Speedy 30",
                    picture = it,
                    productNumber = null,
                )
            },
            trackingUrl = "https://tracking.maison.example/track/12345",
            deliveryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            restitutionHistoryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            amountDue = null,
            currency = null,
            actionRequired = false,
            refusable = false,
            recentlyUpdated = true,
            inPreparation = false,
            originDescription = null,
        ),
        CareServiceShortUiModel(
            id = CareServiceIdUiModel("cs-004"),
            shortId = "CS-004-2024",
            reference = CareServiceTransactionIdUiModel("tx-12345"),
            type = CareServiceType.Distant,
            category = CareServiceCategory.OnGoing,
            statusLabel = "En attente de paiement",
            action = CareServiceAction.AwaitingPayment,
            product = mockAssetImageUiModel.image?.let {
                // Card cs-004 is the only card with actionRequired true, which goes with its
                // AwaitingPayment action and matches the AWAITING_PAYMENT translation title in its
                // statusLabel. Its amountDue and currency stay null. The payment link in this
                // state is held elsewhere, in the top-level payLink and in
                // selectedCareService.payLink, which are set to the same string and should be
                // changed together.
                CareServiceProductUiModel(
                    sku = SkuIdUiModel("M41414"),
                    title = "Speedy 30",
                    picture = it,
                    productNumber = null,
                )
            },
            trackingUrl = "https://tracking.maison.example/track/12345",
            deliveryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            restitutionHistoryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            amountDue = null,
            currency = null,
            actionRequired = true,
            refusable = false,
            recentlyUpdated = true,
            inPreparation = false,
            originDescription = null,
        ),
    ),
    history = listOf(
        CareServiceShortUiModel(
            id = CareServiceIdUiModel("cs-history-001"),
            shortId = "CS-H001-2024",
            reference = CareServiceTransactionIdUiModel("tx-12345"),
            type = CareServiceType.Distant,
            category = CareServiceCategory.History,
            statusLabel = "Livré",
            action = null,
            product = mockAssetImageUiModel.image?.let {
                // The single history entry differs from the ongoing cards by its History category,
                // a null action and recentlyUpdated false. Its statusLabel matches the
                // DELIVERED_TO_CLIENT translation title. In the statusTranslation list that
                // follows, the first entry is built with the RepairStatusTranslationUiModel
                // constructor and the other nine through RepairStatusTranslationUiModel.create.
                // Each entry carries a French title and description, and several titles reappear
                // as card labels above.
                CareServiceProductUiModel(
                    sku = SkuIdUiModel("M41414"),
                    title = "Speedy 30",
                    picture = it,
                    productNumber = null,
                )
            },
            trackingUrl = "https://tracking.maison.example/track/12345",
            deliveryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            restitutionHistoryDateInUtcMs = Clock.System.now().toEpochMilliseconds(),
            amountDue = null,
            currency = null,
            actionRequired = false,
            refusable = false,
            recentlyUpdated = false,
            inPreparation = false,
            originDescription = null,
        ),
    ),
    statusTranslation = listOf(
        RepairStatusTranslationUiModel(
            status = RepairStatusUiModel.REQUEST_SUBMITTED,
            title = "Demande soumise",
            description = "Votre demande de réparation a été soumise avec succès",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
            title = "Évaluation préliminaire",
            description = "Votre produit est en cours d'évaluation par nos experts",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.SHIPPING_TO_ATELIER,
            title = "Expédition vers l'atelier",
            description = "Votre produit est en cours d'expédition vers notre atelier",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.RECEIVED_AT_ATELIER,
            title = "Reçu à l'atelier",
            description = "Votre produit a été reçu dans notre atelier",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.UNDER_ASSESSMENT,
            title = "En cours d'évaluation",
            description = "Nos experts évaluent votre produit",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.REPAIR_IN_PROGRESS,
            title = "Réparation en cours",
            description = "Votre produit est en cours de réparation",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.AWAITING_PAYMENT,
            title = "En attente de paiement",
            description = "Nous attendons votre paiement pour finaliser la réparation",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.CONFIRM_ADDRESS,
            title = "Confirmer l'adresse",
            description = "Veuillez confirmer votre adresse de livraison",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.SHIPPING,
            title = "Expédition",
            description = "Votre produit réparé est en cours d'expédition",
        ),
        RepairStatusTranslationUiModel.create(
            status = RepairStatusUiModel.DELIVERED_TO_CLIENT,
            title = "Livré",
            description = "Votre produit réparé a été livré",
        ),
    ),
    error = "",
    selectedCareService = CareServiceDetailUiModel(
        id = CareServiceIdUiModel("cs-001"),
        shortId = CareServiceTransactionIdUiModel("tx-12345"),
        reference = "CS-001-2024",
        description = "Réparation d'un sac Speedy 30 avec nettoyage et remplacement de la fermeture éclair",
        email = "client@example.com",
        phone = "+33123456789",
        type = CareServiceType.Distant,
        category = CareServiceCategory.OnGoing,
        steps = listOf(
            CareServiceDetailUiModel.Step(
                id = "step-1",
                label = "Demande soumise",
                status = CareServiceDetail.StepStatus.PAST,
            ),
            CareServiceDetailUiModel.Step(
                id = "step-2",
                label = "Évaluation préliminaire",
                status = CareServiceDetail.StepStatus.CURRENT,
            ),
            CareServiceDetailUiModel.Step(
                id = "step-3",
                label = "Réparation en cours",
                status = CareServiceDetail.StepStatus.FUTURE,
            ),
            CareServiceDetailUiModel.Step(
                id = "step-4",
                label = "Livré au client",
                status = CareServiceDetail.StepStatus.FUTURE,
            ),
        ),
        action = CareServiceAction.ConfirmEstimate,
        store = CareServiceDetailUiModel.Store(
            storeCode = "J31",
            storeName = "Maison Champs-Élysées",
        ),
        product = mockAssetImageUiModel.image?.let {
            // This product for selectedCareService is built the same way as the cards' products
            // and is null when the shared image is null. The detail's steps hold one PAST, one
            // CURRENT and two FUTURE entries, in that order. The assessment total of 350.0 equals
            // its two items, 150.0 plus 200.0. The formattedValue strings are typed separately and
            // not derived from value, so a price change must update both. storeCode, storeName and
            // phone match cyleTraConfig. declineReasons is empty, while three cancellationReasons
            // are offered alongside cancelable true. In featureFlags, mailEstimate is the only
            // false flag.
            CareServiceProductUiModel(
                sku = SkuIdUiModel("M41414"),
                title = "Speedy 30",
                picture = it,
                productNumber = null,
            )
        },
        trackingNumber = "https://tracking.maison.example/track/12345",
        expirationDate = "15 novembre 2024",
        estimateDate = "29 novembre 2024",
        productPurchaseDate = null,
        warrantyStatus = null,
        warrantyStatusType = null,
        restitutionDate = null,
        payLink = "https://pay.maison.example/payment/12345",
        assessment = CareServiceDetailUiModel.Assessment(
            title = "Évaluation de votre produit",
            description = "Le sac nécessite un nettoyage complet et le remplacement de la fermeture éclair. L'état général est bon.",
            availabilityDate1 = "22 novembre 2024",
            availabilityDate2 = null,
            price = PriceUiModel(
                formattedValue = "350,00 €",
                priceSpecification = PriceSpecificationUiModel(
                    currency = "EUR",
                    value = 350.0,
                ),
            ),
            callDuration = null,
            termsAccepted = true,
            items = listOf(
                CareServiceDetailUiModel.AssessmentItem(
                    label = "Nettoyage complet",
                    price = PriceUiModel(
                        formattedValue = "150,00 €",
                        priceSpecification = PriceSpecificationUiModel(
                            currency = "EUR",
                            value = 150.0,
                        ),
                    ),
                ),
                CareServiceDetailUiModel.AssessmentItem(
                    label = "Remplacement fermeture éclair",
                    price = PriceUiModel(
                        formattedValue = "200,00 €",
                        priceSpecification = PriceSpecificationUiModel(
                            currency = "EUR",
                            value = 200.0,
                        ),
                    ),
                ),
            ),
        ),
        callDuration = "Appel vidéo",
        cancellationReasons = listOf(
            CareServiceDetailUiModel.CancellationReason(
                id = "reason-1",
                label = "Prix trop élevé",
            ),
            CareServiceDetailUiModel.CancellationReason(
                id = "reason-2",
                label = "Délai trop long",
            ),
            CareServiceDetailUiModel.CancellationReason(
                id = "reason-3",
                label = "Autre",
            ),
        ),
        declineReasons = emptyList(),
        cancelable = true,
        extendedWarrantyAvailabilityDate = null,
    ),
    showCancellationView = false,
    payLink = "https://pay.maison.example/payment/12345",
    featureFlags = RepairFeatureFlags(
        appointmentEnabled = true,
        offersPickupDelivery = true,
        offersDropOff = true,
        showPdfLabel = true,
        mailEstimate = false,
    ),
    cyleTraConfig = CyleTraConfigUiModel(
        emailAddress = "repairs@maison.example",
        phoneNumber = "+33123456789",
        apiEndpoint = "https://api.maison.example/repairs/",
        processUrl = "https://www.maison.example/repairs/process",
        trackingUrl = "https://tracking.maison.example/",
        storeCode = "J31",
        storeName = "Maison Champs-Élysées",
        extendedWarrantyBaseUrlHost = null,
    ),
)
