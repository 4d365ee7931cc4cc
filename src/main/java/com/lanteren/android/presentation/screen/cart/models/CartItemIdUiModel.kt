/*
 * Wraps a cart item's string id as a parcelable inline value class.
 */
package com.lanteren.android.presentation.screen.cart.models

import android.os.Parcelable

import kotlin.jvm.JvmInline

import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class CartItemIdUiModel(val id: String) : Parcelable
