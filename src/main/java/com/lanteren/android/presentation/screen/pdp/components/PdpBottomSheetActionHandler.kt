package com.lanteren.android.presentation.screen.pdp.components

import com.lanteren.android.presentation.screen.pdp.PdpBottomSheetAction

/**
 * Handles the actions triggered from the PDP Bottom Sheet.
 *
 * This function maps each type of action to the matching bottom sheet type
 * and passes it to the callback.
 *
 * @param action The specific action to be handled.
 * @param onBottomSheetType Callback to update the `PdpBottomSheetType` of the new bottom sheet.
 */
internal fun handlePdpBottomSheetAction(
    action: PdpBottomSheetAction,
    onBottomSheetType: (PdpBottomSheetType?) -> Unit,
) {
    // Exhaustive over the action type, so a new PdpBottomSheetAction subtype will not compile
    // until it is mapped here; every branch passes a non-null type to the callback.
    when (action) {
        is PdpBottomSheetAction.AddedToCart -> {
            onBottomSheetType(PdpBottomSheetType.AddToCart(action.addedProduct))
        }

        is PdpBottomSheetAction.CrossSellAddToCart -> {
            onBottomSheetType(PdpBottomSheetType.CrossSellAddToCart(action.crossSellProductList))
        }

        PdpBottomSheetAction.CameraSettings -> {
            onBottomSheetType(PdpBottomSheetType.CameraPermission)
        }

        is PdpBottomSheetAction.PermissionRefused -> {
            onBottomSheetType(PdpBottomSheetType.Permissions(action.permission))
        }

        PdpBottomSheetAction.VtoConsent -> {
            onBottomSheetType(PdpBottomSheetType.UserConsentVtoPopIn)
        }

        is PdpBottomSheetAction.ServerOverload -> {
            // The action's description becomes the sheet subtitle and its asset URL the image; the
            // field names differ between the two types.
            onBottomSheetType(
                PdpBottomSheetType.ServerOverload(
                    title = action.title,
                    description = action.description,
                    assetUrl = action.assetUrl,
                ),
            )
        }

        is PdpBottomSheetAction.EditCustomization -> {
            // The action's url is passed on as the customization UUID, so the type receives
            // whatever string the action carries under that name.
            onBottomSheetType(
                PdpBottomSheetType.EditCustomization(
                    url = action.url,
                    customizationType = action.customizationType,
                ),
            )
        }

        is PdpBottomSheetAction.MultipleCustomizations -> {
            // Both the current and previous customization types are forwarded, letting the sheet
            // know which customization the user is switching from.
            onBottomSheetType(
                PdpBottomSheetType.MultipleCustomizations(
                    url = action.url,
                    customizationType = action.customizationType,
                    previousCustomizationType = action.previousCustomizationType,
                ),
            )
        }
    }
}
