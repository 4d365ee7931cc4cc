/*
 * Renders the body of the product page's bottom sheet that matches the current sheet type, drawing
 * nothing when that type is null. Each branch builds one sheet from the shared product model and
 * the sheet type's own fields. User actions are passed through to the hoisted callbacks, and some
 * are wrapped first with tracking or dismissal. The product may be absent, so every field read
 * from it falls back to an empty string, an empty SKU or null. Only the find-in-store branch holds
 * state of its own: it gets a Hilt view model and reads device location on request.
 */
package com.lanteren.android.presentation.screen.pdp.components

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.compose.ContactUsModalBottomSheet
import com.lanteren.android.presentation.contact.compose.TermsAndConditionsBottomSheet
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModelImpl
import com.lanteren.android.presentation.screen.pdp.bottomsheet.AddToCartContentBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CancelProductCustomizationBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CrossSellAddToCartBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.DisclaimerBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.EditCustomizationBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.FindInStoreBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.MultipleCustomizationBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.ServerOverloadContentBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.SizeGuideBottomSheetContent
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VariationsBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VirtualStudioConsentsBottomSheet
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VtoConsentBottomSheet
import com.lanteren.android.presentation.screen.pdp.mappers.resolveAddToCartTag
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.priceOf
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceBottomSheet
import com.lanteren.android.presentation.utils.ProductUtils
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Dispatches on the sheet type, and the caller owns all navigation and state through the
 * callbacks. Some wrappers call onDismiss and some do not. Chat contact dismisses before
 * forwarding. Virtual studio consent and the multiple-customization sheet forward first or dismiss
 * after. Consent decline forwards and then dismisses. Other contact methods, edit customization
 * and the permission sheets leave closing to the caller.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList", "LongMethod")
@Composable
internal fun PdpBottomSheetContent(
    inAppDispatch: InAppDispatch,
    type: PdpBottomSheetType?,
    product: ProductUiModel?,
    contactUsUiModel: ContactUsUiModel,
    storeCode: String?,
    isEnabled: Boolean,
    isStoreSearchEnabled: Boolean,
    isAvailabilityEnabled: Boolean,
    beautyLegalConsentUiModel: BeautyLegalConsentUiModel?,
    onSeeCartClick: () -> Unit,
    onBackInStockNotifyMeClick: () -> Unit,
    onPermissionAccepted: (PdpBottomSheetType.Permissions) -> Unit,
    onPermissionLinkClick: () -> Unit,
    onVariationClick: (VariationUiModel) -> Unit,
    openStorePhoneCall: (String) -> Unit,
    onSizeGuideCountryClick: () -> Unit,
    onSizeGuideUnitChanged: (isImperial: Boolean, size: SkuIdUiModel) -> Unit,
    onClosePdpClick: () -> Unit,
    onConsentAccepted: (BeautyLegalConsentUiModel) -> Unit,
    onConsentDeclined: (BeautyLegalConsentUiModel) -> Unit,
    onTrackVtoConsentBottomSheetScreen: (BeautyLegalConsentUiModel) -> Unit,
    onUrlClicked: (url: String) -> Unit,
    openCameraSettings: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onViewTermsAndConditionsClicked: () -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onSelraTiaEntryClicked: () -> Unit,
    onOpenCustomizationClicked: (skuDisplayName: String?, customizationType: CustomizationType) -> Unit,
    onDeleteCustomizationClicked: () -> Unit,
    onCrossSellProductClicked: (clickedProduct: CarouselSItemUiModel) -> Unit,
    onCrossSellScrollPercentageReached: (Int) -> Unit,
    trackContactMethodClicked: (ContactUsMethod) -> Unit,
    onVirtualStudioConsentsAccepted: (PdpVirtualStudioConfigValues) -> Unit,
    sendTracking: (PdpTrackingUiModel) -> Unit,
    onDismiss: () -> Unit,
) {
    // The context is read once during composition because the click lambdas below run later,
    // outside composition, where a composition local cannot be read.
    val context = LocalContext.current
    // The when also matches a null type; that branch renders nothing, so the sheet host can stay
    // in place without content.
    when (type) {
        is PdpBottomSheetType.AddToCart -> {
            // The added item may be null; each display field then falls back to the page's
            // product. For example, a null addedProduct with no product image gives an empty image
            // URL.
            val addedProduct = type.addedProduct
            // Variations keep only present, non-blank parts: color "Black", size "" and material
            // null give ["Black"]. Price always comes from the page's product, even when a
            // different item was added. Background is always DEFAULT, and isEnabled is passed as
            // the VAT-included flag.
            AddToCartContentBottomSheet(
                title = stringResource(CoreR.string.added_to_cart),
                imageUrl = addedProduct?.imageUrl ?: product?.mainImage?.url.orEmpty(),
                background = ProductBackground.DEFAULT,
                name = addedProduct?.skuDisplayName ?: product?.name.orEmpty(),
                variations = listOfNotNull(
                    addedProduct?.color,
                    addedProduct?.size,
                    addedProduct?.productMaterialDisplayName
                ).filterNot { it.isBlank() },
                price = product?.priceOf()?.price.orEmpty(),
                reference = product?.customization?.resolveAddToCartTag()?.resolve(context = LocalContext.current),
                isVatIncluded = isEnabled,
                onSeeCartClicked = onSeeCartClick
            )
        }
        is PdpBottomSheetType.CrossSellAddToCart -> {
            // The arguments are positional, so their order must match the sheet's parameter order:
            // title, message, products, then the three callbacks.
            CrossSellAddToCartBottomSheet(
                stringResource(CoreR.string.added_to_cart),
                stringResource(CoreR.string.product_addtocart_success),
                type.crossSellProductList,
                onSeeCartClick,
                onCrossSellProductClicked,
                onCrossSellScrollPercentageReached
            )
        }
        is PdpBottomSheetType.BackInStock -> {
            // In Kotlin, a named argument can come before positional ones only when it sits in its
            // own position, so modifier must stay the first parameter. The remaining arguments
            // then bind by order.
            BackInStockBottomSheet(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                stringResource(CoreR.string.back_in_stock_bottom_sheet_title),
                SkuIdUiModel.orEmpty(product?.sku).id,
                product?.name.orEmpty(),
                product?.color,
                product?.mainImage?.url.orEmpty(),
                type.hasLegalConsent,
                onBackInStockNotifyMeClick
            )
        }
        is PdpBottomSheetType.Permissions -> {
            // The primary click passes this same Permissions value back, so the caller can tell
            // which permission the sheet was asking for.
            LVGenericBottomSheetContent(
                title = type.uiModel.title.resolve(context),
                description = type.uiModel.message.resolve(context),
                primaryButtonText = type.uiModel.positiveText.resolve(context),
                linkText = type.uiModel.link?.resolve(context),
                onPrimaryButtonClick = { onPermissionAccepted(type) },
                onLinkClick = onPermissionLinkClick
            )
        }
        is PdpBottomSheetType.Reinsurance -> {
            // Only the reinsurance content and the URL callback are forwarded; the sheet has no
            // other dependency on the product.
            ReinsuranceBottomSheet(type.reinsurance, onUrlClicked)
        }
        is PdpBottomSheetType.Variations -> {
            // Availability is shown only when both the sheet type and the screen allow it. For
            // example, shouldDisplayAvailability true with isAvailabilityEnabled false gives
            // false. A null product or flag hides the entry, because only an exact true passes the
            // comparison.
            VariationsBottomSheet(
                variations = type.variations,
                selectedSku = SkuIdUiModel.orEmpty(product?.sku).id,
                isEnabled = type.shouldDisplayAvailability && isAvailabilityEnabled,
                isSelraTiaVisible = product?.isSelraTiaEnabled == true,
                gridColumns = 3,
                onVariationClick = onVariationClick,
                onSelraTiaEntryClicked = onSelraTiaEntryClicked
            )
        }
        is PdpBottomSheetType.SizeGuide -> {
            // A missing product gives an empty SKU instead of null. The unit callback also
            // converts a nullable size into a non-null SKU model before forwarding it.
            SizeGuideBottomSheetContent(
                inAppDispatch = inAppDispatch,
                productSku = product?.sku ?: SkuIdUiModel(""),
                productName = product?.name.orEmpty(),
                productImageUrl = product?.mainImage?.url.orEmpty(),
                background = product?.background,
                sizeGuide = type.sizeGuide,
                onCountryClick = onSizeGuideCountryClick,
                onUnitChanged = { isImperial, size -> onSizeGuideUnitChanged(isImperial, SkuIdUiModel.orEmpty(size)) }
            )
        }
        is PdpBottomSheetType.FindInStore -> {
            // The view model is requested only inside this branch, so it is first obtained when
            // the find-in-store sheet is shown. It is then scoped to the surrounding view-model
            // store owner.
            val findInStoreViewModel = hiltViewModel<FindInStoreViewModelImpl>()
            // The initial variation is the first entry in the second list of
            // rightSizeVariationList whose SKU equals the product's, or null if there is none. The
            // location check has three outcomes. Without coarse location permission it calls
            // onPermissionProblem. With permission and a last fix from the network provider it
            // calls onLocation. With permission but no stored fix it calls neither callback. The
            // map redirect parses the given string as a URI and starts an ACTION_VIEW activity.
            FindInStoreBottomSheet(
                viewModel = findInStoreViewModel,
                productSku = SkuIdUiModel.orEmpty(product?.sku).id,
                productName = product?.name.orEmpty(),
                productImageUrl = product?.mainImage?.url.orEmpty(),
                background = product?.background,
                initialVariation = product?.rightSizeVariationList?.second?.firstOrNull {
                    // product can be used without a safe call here because this lambda only runs
                    // once the safe-call chain has reached a non-null list.
                    it.sku == product.sku
                },
                variations = product?.rightSizeVariationList,
                isAvailable = isStoreSearchEnabled,
                storePhone = storeCode,
                openStorePhoneCall = openStorePhoneCall,
                redirectToMap = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) },
                checkUserLocation = { onLocation, onPermissionProblem ->
                    // The device's last known place once the location is allowed; else the sheet asks for it.
                    val isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    val location = if (isGranted) context.getSystemService(LocationManager::class.java)?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) else null
                    if (!isGranted) onPermissionProblem() else location?.let(onLocation)
                },
                onLocationPermissionButtonClick = openCameraSettings,
            )
        }
        is PdpBottomSheetType.UserConsentVtoPopIn -> {
            // Without a consent model this branch renders nothing. The screen-view event is keyed
            // on the model, so it fires once per model and not on every recomposition.
            beautyLegalConsentUiModel?.let { consentModel ->
                // Analytics Track Event Screen View
                LaunchedEffect(consentModel) { onTrackVtoConsentBottomSheetScreen(consentModel) }
                // Accepting forwards the model and leaves closing to the caller. Declining
                // forwards the model and then dismisses the sheet.
                VtoConsentBottomSheet(
                    legalConsent = consentModel,
                    onPositiveActionClick = onConsentAccepted,
                    onCancelActionClick = { onConsentDeclined(consentModel).also { onDismiss() } },
                    onUrlClicked = onUrlClicked
                )
            }
        }
        is PdpBottomSheetType.Disclaimer -> DisclaimerBottomSheet(
            type.title.resolve(context),
            type.description.resolve(context)
        )
        is PdpBottomSheetType.CancelProductCustomization -> CancelProductCustomizationBottomSheet(
            title = stringResource(CoreR.string.my_monogram_bottomsheet_pdp_subtitle),
            subtitle = stringResource(CoreR.string.my_monogram_bottomsheet_pdp_text),
            onConfirm = onClosePdpClick,
            onDismiss = onDismiss
        )
        is PdpBottomSheetType.CameraPermission -> {
            // This sheet has two exits: the primary button opens the settings callback, and the
            // secondary button only dismisses.
            LVGenericBottomSheetContent(
                title = stringResource(CoreR.string.ar_experience_access_error),
                description = stringResource(CoreR.string.ar_experience_please_accept),
                primaryButtonText = stringResource(CoreR.string.ar_experience_go_to_settings),
                onPrimaryButtonClick = openCameraSettings,
                secondaryButtonText = stringResource(CoreR.string.btn_cancel),
                onSecondaryButtonClick = onDismiss
            )
        }
        is PdpBottomSheetType.ServerOverload -> ServerOverloadContentBottomSheet(type)
        is PdpBottomSheetType.ContactUs -> ContactUsModalBottomSheet(
            contactUsUiModel = contactUsUiModel,
            onChatClicked = {
                trackContactMethodClicked(ContactUsMethod.Chat)
                onDismiss()
                onContactUsSelected(ContactUsMethod.Chat)
            },
            onPhoneCallClicked = {
                val method = ContactUsMethod.PhoneCall(contactUsUiModel.phoneNumber)
                trackContactMethodClicked(method)
                onContactUsSelected(method)
            },
            onWhatsAppClicked = {
                val method = ContactUsMethod.WhatsApp(contactUsUiModel.whatsappNumber)
                trackContactMethodClicked(method)
                onContactUsSelected(method)
            },
            onKakaoTalkClicked = {
                val method = ContactUsMethod.KakaoTalk(contactUsUiModel.kakaoTalkId)
                trackContactMethodClicked(method)
                onContactUsSelected(method)
            },
            onSmsClicked = {
                val method = ContactUsMethod.Sms(contactUsUiModel.sms)
                trackContactMethodClicked(method)
                onContactUsSelected(method)
            },
            onEmailClicked = {
                val method = ContactUsMethod.Email(contactUsUiModel.email)
                trackContactMethodClicked(method)
                onContactUsSelected(method)
            },
            onViewTermsAndConditionsClicked = onViewTermsAndConditionsClicked,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked
        )
        is PdpBottomSheetType.TermsAndConditions -> TermsAndConditionsBottomSheet()
        is PdpBottomSheetType.EditCustomization -> {
            // The type is read once so that the tracking effect and the sheet use the same value.
            val customizationType = type.customizationType
            // Keyed on the customization type, the screen event is sent once each time the type
            // changes, not on recomposition. Types other than the two listed send nothing.
            LaunchedEffect(customizationType) {
                when (customizationType) {
                    CustomizationType.PERFUME_ENGRAVING -> {
                        // Screen-view event for editing an existing perfume engraving.
                        sendTracking(PdpTrackingUiModel.EditPerfumeEngravingCustomizationBottomSheetScreen)
                    }
                    CustomizationType.HOTSTAMPING -> {
                        // Screen-view event for editing an existing hot stamping.
                        sendTracking(PdpTrackingUiModel.EditHotstampingCustomizationBottomSheetScreen)
                    }
                    else -> {}
                }
            }
            // Both actions send their click event before forwarding. Edit reopens customization
            // with a null SKU display name, and neither action dismisses the sheet here.
            EditCustomizationBottomSheet(
                customizationType = customizationType,
                onEditClicked = {
                    sendTracking(PdpTrackingUiModel.OnCustomizeCardClickEvent)
                    onOpenCustomizationClicked(null, type.customizationType)
                },
                onDeleteClicked = {
                    sendTracking(PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetConfirmEvent)
                    onDeleteCustomizationClicked()
                }
            )
        }
        is PdpBottomSheetType.MultipleCustomizations -> {
            // The screen event is chosen by the customization being replaced, not by the new one.
            // It uses the cancel events, one per known previous type.
            LaunchedEffect(type.previousCustomizationType) {
                when (type.previousCustomizationType) {
                    CustomizationType.PERFUME_ENGRAVING -> {
                        // Screen-view event when an existing perfume engraving would be replaced.
                        sendTracking(PdpTrackingUiModel.CancelPerfumeEngravingCustomizationBottomSheetScreen)
                    }
                    CustomizationType.HOTSTAMPING -> {
                        // Screen-view event when an existing hot stamping would be replaced.
                        sendTracking(PdpTrackingUiModel.CancelHotstampingCustomizationBottomSheetScreen)
                    }
                    else -> {}
                }
            }
            // Continue tracks, dismisses this sheet, and then opens the new customization type.
            // Because of this order, the customization flow starts with this sheet already closed.
            // Cancel tracks and dismisses only.
            MultipleCustomizationBottomSheet(
                onContinueClicked = {
                    sendTracking(PdpTrackingUiModel.OnCustomizeCardClickEvent)
                    onDismiss()
                    onOpenCustomizationClicked(null, type.customizationType)
                },
                onCancelClicked = {
                    sendTracking(PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetCancelEvent)
                    onDismiss()
                }
            )
        }
        is PdpBottomSheetType.VirtualStudioConsents -> VirtualStudioConsentsBottomSheet(
            onAcceptConsentClicked = {
                onVirtualStudioConsentsAccepted(type.virtualStudioConfigValues)
                onDismiss()
            }
        )
        // No sheet is selected, so nothing is composed.
        null -> Unit
    }
}
