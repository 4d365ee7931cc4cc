/*
 * Turns a domain watch face presentation into its parcelable UI model by copying each field as is.
 * The two optional videos go through toVideoUiModel, and a missing video stays null.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import com.lanteren.android.presentation.screen.connectivity.toVideoUiModel
import com.lanteren.foundation.model.domain.model.connectivity.watchface.WatchfacePresentation

fun WatchfacePresentation.toWatchFacePresentationUiModel() =
    WatchFacePresentationUiModel(
        id = id,
        title = title,
        description = description,
        icon = icon,
        assetTopList = assetTopList,
        assetBottomList = assetBottomList,
        presentationVideo = presentationVideo?.toVideoUiModel(),
        howToGetWatchVideo = howToGetWatchVideo?.toVideoUiModel(),
        presentationPlaceholder = presentationPlaceholder,
        versions = versions
    )
