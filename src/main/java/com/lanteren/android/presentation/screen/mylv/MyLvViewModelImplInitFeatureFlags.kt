/*
 * Rebuilds the screen's MyLvFeatureFlags in one featureFlagsFlow update. Each field comes from a
 * feature check, the e-commerce status or the cached app config. After that, isLoadingFlow is set
 * from one more feature check. The previous flags are ignored, so every field is replaced on each
 * call.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.presentation.screen.mylv.models.MyLvFeatureFlags
import com.lanteren.foundation.model.domain.model.product.availability.ECommerceStatus
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.flow.update

internal suspend fun MyLvViewModelImpl.initFeatureFlags() {
    // MutableStateFlow.update may run this lambda again if another update races it, which repeats
    // every check below.
    featureFlagsFlow.update { featureFlags ->
        val hasNativeCart = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.NATIVE_CART,
            isAnyAvailable = false
        )

        val isOsaCreate = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.OSA_CREATE,
            isAnyAvailable = false
        )

        // Only the Enabled status counts as available; any other status gives false.
        val isEcommerceAvailable = getECommerceStatusUseCase.execute() == ECommerceStatus.Enabled

        val isMyCareFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.MY_CARE_SERVICES,
            isAnyAvailable = false
        )

        val isExclusiveOfferFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.EXCLUSIVE_OFFER,
            isAnyAvailable = false
        )

        val isCertificateFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.MY_CERTIFICATES,
            isAnyAvailable = false
        )

        val isQrCodeFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.CLIENT_QR_CODE,
            isAnyAvailable = false
        )

        val isOnboardingFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.ONBOARDING,
            isAnyAvailable = false
        )

        // This result is not stored on its own; it only feeds the combined order-return flag
        // below.
        val isOrderReturnFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.ORDER_RETURN,
            isAnyAvailable = false
        )

        // Twist is only checked when order return is available
        val isOrderReturnAndTwistFeaturesAvailable =
            isOrderReturnFeatureAvailable && isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.TWIST,
                isAnyAvailable = false
            )

        val isInboxFeatureAvailable = isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.INBOX,
            isAnyAvailable = false
        )

        // Unlike the other fields, this one comes from the cached app config and uses the
        // orderReview value of its VAT label setting.
        val displayVatIncludedLabel = requireCachedAppConfigUseCase.getAppConfig()
            .displayVatIncludedLabel
            .orderReview

        val feedV3Available = isFeatureAvailableUseCase.isAnyAvailableBlocking(
            Feature.FEED_V3
        )

        val isOngoingOrderFeedDesignAvailable = isFeatureAvailableUseCase.isAnyAvailableBlocking(
            Feature.ONGOING_ORDERS_FEED_DESIGN
        )

        // Field names differ from the feature names: MY_CARE_SERVICES feeds isCyleTraAvailable,
        // CLIENT_QR_CODE feeds isUserWorldwideIdEnabled, and isOrderReturnAvailable is true only
        // when both ORDER_RETURN and TWIST are available.
        MyLvFeatureFlags(
            isNativeCartAvailable = hasNativeCart,
            isOsaAvailable = isOsaCreate,
            isECommerceAvailable = isEcommerceAvailable,
            isCyleTraAvailable = isMyCareFeatureAvailable,
            isExclusiveOfferAvailable = isExclusiveOfferFeatureAvailable,
            isCertificatesAvailable = isCertificateFeatureAvailable,
            isUserWorldwideIdEnabled = isQrCodeFeatureAvailable,
            isOnboardingEnabled = isOnboardingFeatureAvailable,
            isOrderReturnAvailable = isOrderReturnAndTwistFeaturesAvailable,
            isInboxAvailable = isInboxFeatureAvailable,
            isVATIncluded = displayVatIncludedLabel,
            isFeedV3Enabled = feedV3Available,
            isOngoingOrdersFeedRedesign = isOngoingOrderFeedDesignAvailable,
        )
    }

    // This runs only after the new flags are published, and it replaces isLoadingFlow with the
    // CERTIFICATES_DIAMOND_TOUCHPOINT result, ignoring its previous value.
    isLoadingFlow.update {
        isFeatureAvailableUseCase.checkFeaturesAvailable(
            Feature.CERTIFICATES_DIAMOND_TOUCHPOINT,
            isAnyAvailable = false
        )
    }
}
