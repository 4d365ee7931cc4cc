/*
 * Holds one information panel's optional type, title, description and optional introduction as a
 * Parcelable value for the pdp screen.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import com.lanteren.foundation.model.domain.model.product.PanelInformationType

import kotlinx.parcelize.Parcelize

/**
 * ConsistentCopyVisibility makes the generated copy internal like the constructor.
 */
@Parcelize
@ConsistentCopyVisibility
data class PanelInfoUiModel internal constructor(
  val type: PanelInformationType?,
  val title: String,
  val description: String,
  val introduction: String? = null,
) : Parcelable
