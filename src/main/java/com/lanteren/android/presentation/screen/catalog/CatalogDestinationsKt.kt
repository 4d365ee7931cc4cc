/*
 * Turns a product-page destination into an Intent by passing its fields to PdpActivity, unwrapping
 * the sku to its id.
 */
@file:JvmName("CatalogDestinationsKt")

package com.lanteren.android.presentation.screen.catalog

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.pdp.PdpActivity

fun CatalogDestinations.ToPdpPage.toIntent(context: Context): Intent = PdpActivity.createIntentWithOptions(context = context, sku = sku.id, categoryId = categoryId, isFromNativeShare = isFromNativeShare)
