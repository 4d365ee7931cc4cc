/*
 * Receives the events that CustomizationJsInterface forwards from the customization web page.
 */
package com.lanteren.android.presentation.screen.pdp.models

interface CustomizationCallback {
    fun onItemAction(recipeId: String, sku: String)
    fun onCustomizationSaved(data: String)
}
