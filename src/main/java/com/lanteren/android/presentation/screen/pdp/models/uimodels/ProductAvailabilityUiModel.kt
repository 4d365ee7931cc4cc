/*
 * Enumerates six availability states, each named for the action or message it stands for.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

enum class ProductAvailabilityUiModel {
  AddToCart,
  DisplayBackInStock,
  CallForAvailability,
  DisplayNotECommerceInfo,
  GoToWebsiteProductPage,
  GoToEmailUsWebsite,
}
