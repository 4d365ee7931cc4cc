/*
 * Immutable UI state for the MyLv screen. Only inAppDispatch must be supplied, and every other
 * field defaults to empty, false or null. The three loading flags are separate, so each load can
 * be shown on its own. The nullable hasUnreadNotifications and ongoingOrderList default to null,
 * which keeps them distinct from false or an empty list. Being a data class, copy can replace
 * single fields.
 */
package com.lanteren.android.presentation.screen.mylv.models

import com.lanteren.android.presentation.profile.models.ProfileUiModel
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

data class MyLvViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isCountersLoading: Boolean = false,
    val isCheckingForEligibilityLoading: Boolean = false,
    val profile: ProfileUiModel? = null,
    val displayUserName: String = "",
    val userInitials: String? = null,
    val counters: MyLvCounters = MyLvCounters(),
    val featureFlags: MyLvFeatureFlags = MyLvFeatureFlags(),
    val isEligibleForPass: Boolean = false,
    val hasUnreadNotifications: Boolean? = null,
    val ongoingOrderList: List<TransactionUiModel>? = null,
    val shouldAnimateOrderWidget: Boolean = false,
    val careServicePromotionKey: String? = null,
    val isCertificatesDiamondTouchpointEnabled: Boolean = false,
    val userAvatar: AvatarItemUiModel = AvatarItemUiModel.DEFAULT,
    val isNavigationSimplified: Boolean = false
)
