/*
 * Defines what the product detail screen observes and what it can ask for. It exposes one
 * StateFlow of view state and separate flows for side effects, notifications, contact-us models
 * and bottom-sheet actions. It also extends ContactUsDelegate, narrowing contactUsUiModel to a
 * nullable-element flow. The remaining methods are commands for loading, customization, cart,
 * wishlist, consent, permissions and tracking.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.pdp.models.PdpSideEffect
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface PdpViewModel : ContactUsDelegate {
    /**
     * Being a StateFlow, viewState always holds a current value that can be read without
     * collecting.
     */
    val viewState: StateFlow<PdpViewState>
    val sideEffect: Flow<PdpSideEffect>
    val notification: Flow<NotificationUiModel?>
    override val contactUsUiModel: Flow<ContactUsUiModel?>
    /**
     * Elements may be null, so collectors must handle a null emission as well as an action.
     */
    val bottomSheetAction: Flow<PdpBottomSheetAction?>

    fun isLoading(): Boolean

    fun retry()

    /**
     * Customization commands are keyed by skuId and CustomizationType. Apply and add-to-cart also
     * take a CustomizationIdUiModel to identify the chosen customization.
     */
    fun startCustomization(skuId: String, isEditMode: Boolean, type: CustomizationType)

    fun applyCustomization(skuId: String, customization: CustomizationIdUiModel)

    /**
     * customization defaults to null, so callers can add to cart without any customization id.
     * isEditMode has no default and must always be passed.
     */
    fun addCustomizationToCart(skuId: String, customization: CustomizationIdUiModel? = null, isEditMode: Boolean)

    fun closeCustomization()

    fun selectCustomization(skuId: String, type: CustomizationType)

    fun isCustomizationAvailable(): Boolean

    fun canAddToCart(): Boolean

    fun openProduct(product: ProductUiModel, skuId: String, rmsCode: String, tab: String)

    fun acceptBeautyConsent(payload: BeautyLegalConsentUiModel)

    fun openLegalConsent(context: LegalConsentContextUiModel)

    fun clearSelection()

    fun onBack()

    fun reload()

    fun dismissSheet()

    fun showPermissionsSheet(type: PermissionsBottomSheet)

    fun refreshProduct()

    fun logAppsFlyerEvent(event: AppsFlyerEvent)

    fun trackPdpEvent(uiModel: PdpTrackingUiModel)

    fun addToCart()

    fun addOrRemoveFromWishlist()

    /** Subscribes the user to the shown product's back-in-stock notification. */
    fun subscribeBackInStock()

    /**
     * forceCustomizationRemoval defaults to false, so ordinary calls only need the sku and an
     * optional customization id.
     */
    fun getProductDetails(sku: String, customizationId: CustomizationIdUiModel?, forceCustomizationRemoval: Boolean = false)

    fun handleCustomizationCardClicked(url: String, isCustomized: Boolean, customizationType: CustomizationType)

    fun reloadWithoutCustomization()

    fun navigateToCustomization(url: String, customizationType: CustomizationType)
}
