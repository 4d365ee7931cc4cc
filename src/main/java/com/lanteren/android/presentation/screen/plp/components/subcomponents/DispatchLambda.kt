/*
 * Packs many small callbacks into one zero-argument function object whose behaviour is picked by
 * an integer kind, with an untyped target and argument that each branch casts to the types it
 * needs. Most branches read a value from the argument (a UI model, state holder, view model or
 * player) and pass it to a callback or view model held in the target, then return Unit. Kinds 7,
 * 23 and 24 instead return serial descriptors, kind 9 returns a Boolean and kind 20 returns true.
 * A kind, target and argument that don't match fail with a ClassCastException only when invoked,
 * not when constructed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import com.kizitonwose.calendar.core.CalendarDay
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.broadcast.ShareBroadcastReceiver
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginFragment
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState
import com.lanteren.android.presentation.screen.certificates.CertificateViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateUiModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.options.OptionsViewModel
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.screen.spotlight.SpotlightActivity
import com.lanteren.android.presentation.screen.spotlight.exitWithFade
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightTrackingUiModel
import com.lanteren.android.presentation.screen.story.StoryActivity
import com.lanteren.android.presentation.screen.story.models.StoryViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.webview.WebViewFragment
import com.lanteren.android.presentation.screen.webview.WebViewFragmentCallback
import com.lanteren.android.presentation.screen.webview.WebViewTrackingUiModel
import com.lanteren.android.presentation.utils.shareText
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import objectserialization.ObjectDescriptorBuilder
import sealedserialization.SealedDescriptorBuilder
import sheetcallbacks.SheetHideCallback

/**
 * Each instance fixes its kind at construction and runs the same branch on every call; the
 * file-level suppressions let kind 23 reach internal kotlinx.serialization members.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
class DispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Any {

    /**
     * Shortcut for the wishlist toggle: fixes kind 1, stores the callback as the target and the
     * wishlist state as the argument.
     */
    constructor(
        wishlistState: PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel,
        onWishlistClick: (Boolean) -> Unit,
    ) : this(1, onWishlistClick, wishlistState)

    /**
     * Every side-effect branch ends with an explicit Unit so that the when expression yields a
     * value of type Any for each kind.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The selected segment index is used as an ordinal into
            // StoreModeContentUIModel.entries, so segment order must match enum order; for example
            // currentIndex 1 selects the second entry, and an index past the last entry throws.
            val plpStoreModeSwitchState = argument as SegmentedControlState
            (target as (StoreModeContentUIModel) -> Unit)(
                StoreModeContentUIModel.entries[plpStoreModeSwitchState.currentIndex]
            )
            Unit
        }
        1 -> {
            val wishlistState = argument as PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel
            // Taps during a pending wishlist update are dropped; otherwise the callback gets the
            // requested new state, e.g. isInWishlist true sends false.
            if (!wishlistState.isLoading) {
                (target as (Boolean) -> Unit)(!wishlistState.isInWishlist)
            }
            Unit
        }
        2 -> {
            val activity = target as SpotlightActivity
            // The safe call skips the background change when the activity has no window; the fade
            // and the close event still run.
            activity.window?.setBackgroundDrawableResource(R.color.black)
            (argument as View).exitWithFade(activity)
            activity.viewModel.trackSpotlightEvent(SpotlightTrackingUiModel.OnScreenClosedEvent)
            Unit
        }
        3 -> {
            // The State is read at invocation time, so the result reflects the latest story state
            // rather than the one at construction; an error finishes with 1629, anything else with
            // null.
            val storyViewState = (argument as State<StoryViewState>).value
            (target as StoryActivity).finishWithResult(if (storyViewState.isError) 1629 else null)
            Unit
        }
        4 -> {
            (target as (String?) -> Unit)((argument as WardrobingDetailViewModel).passAppLinkToShare)
            Unit
        }
        5 -> {
            val fragment = target as WebViewFragment
            // Each customization type tracks its own sheet-cancel event; NO_CUSTOMIZATION tracks
            // nothing, but the sheet below is hidden in every case.
            when (fragment.customizationType) {
                CustomizationType.MONOGRAM -> {
                    fragment.viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnMyMonogramWebViewBottomSheetCancelEvent)
                }

                CustomizationType.ENGRAVING -> {
                    fragment.viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnEngravingWebViewBottomSheetCancelEvent)
                }

                CustomizationType.HOTSTAMPING -> {
                    fragment.viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnHotstampingWebViewBottomSheetCancelEvent)
                }

                CustomizationType.PERFUME_ENGRAVING -> {
                    fragment.viewModel.trackWebViewEvent(WebViewTrackingUiModel.OnPerfumeEngravingWebViewBottomSheetCancelEvent)
                }

                CustomizationType.NO_CUSTOMIZATION -> Unit
            }
            (argument as LVModalBottomSheetState).hide(WebViewFragmentCallback(fragment, 16))
            Unit
        }
        6 -> {
            (target as (CareServiceTransactionIdUiModel?) -> Unit)((argument as CareServiceDetailUiModel).transactionId)
            Unit
        }
        // Builds a descriptor of SEALED kind named by the target string, with its elements
        // supplied by a builder over the given sealed serializer.
        7 -> buildSerialDescriptor(
            target as String,
            PolymorphicKind.SEALED,
            builder = SealedDescriptorBuilder(argument as SealedClassSerializer<*>, 0)
        )
        8 -> {
            (target as ((Long) -> Unit)?)?.invoke((argument as ExoPlayer).currentPosition)
            Unit
        }
        // Returns true only when the URL contains the maintenance path, matched case-sensitively,
        // and the dispatch has a region group; a matching URL with hasRegionGroup false gives
        // false.
        9 -> (target as String).contains("/api/publication/maintenance", false) &&
                (argument as InAppDispatch).hasRegionGroup
        10 -> {
            // popBackStack returns false when the nav graph has nothing left to pop; only then
            // does the fragment fall back to navigateBackOrFinish.
            if (!(target as NavHostController).popBackStack()) {
                (argument as NativeLoginFragment).navigateBackOrFinish()
            }
            Unit
        }
        11 -> {
            (target as (Map<String, String>) -> Unit)((argument as AddCertificateUiModel).formState.formData)
            Unit
        }
        12 -> {
            (target as SydaViaViewModel).resetAll()
            (argument as () -> Unit)()
            Unit
        }
        13 -> {
            (target as SydaViaViewModel).addCalendarEvent(argument as SydaViaCalendarEventData)
            Unit
        }
        14 -> {
            (target as SydaViaViewModel).onBack()
            (argument as PermissionsViewModel).dismiss()
            Unit
        }
        15 -> {
            (target as (PanelInfoUiModel) -> Unit)(argument as PanelInfoUiModel)
            Unit
        }
        16 -> {
            (target as (String?) -> Unit)((argument as NativeLoginViewState).nativeLoginUiModel.email)
            Unit
        }
        17 -> {
            (target as (AppInfo) -> Unit)(argument as AppInfo)
            Unit
        }
        18 -> {
            // Only keys whose value is true are kept, in the map's iteration order; e.g. {a=true,
            // b=false, c=true} yields [a, c], and an empty or all-false map yields an empty list
            // that is still passed on.
            val selectedContacts =
                (argument as SnapshotStateMap<*, Boolean>).filterValues { isSelected -> isSelected }.keys.toList()

            (target as (List<Any?>) -> Unit)(selectedContacts)
            Unit
        }
        19 -> {
            (target as (SkuIdUiModel) -> Unit)((argument as BeautyAddToCartUiModel).sku)
            Unit
        }
        20 -> {
            (target as (LookUiModel) -> Unit)(argument as LookUiModel)
            // Unlike the other callback branches this one returns true, so a caller reading the
            // result always receives true after the look is forwarded.
            true
        }
        21 -> {
            // The follow-up action is suppressed while the VTO state is loading.
            if (!(target as BeautyVtoViewState).isLoading) {
                (argument as () -> Unit)()
            }
            Unit
        }
        22 -> {
            (target as BeautyVtoViewModel).recordMetricsAfterVMDestroy()
            (argument as () -> Unit)()
            Unit
        }
        23 -> {
            val serializer = target as EnumSerializer<*>
            // Reuses the serializer's overridden descriptor when one exists; otherwise builds an
            // enum descriptor named by the argument with one element per constant, added by name
            // in declaration order and marked non-optional, e.g. constants A and B give elements A
            // and B.
            serializer.overriddenDescriptor
                ?: EnumDescriptor(argument as String, serializer.values.size).also { enumDescriptor ->
                    serializer.values.forEach { value -> enumDescriptor.addElement(value.name, false) }
                }
        }
        // Same pattern as kind 7 but builds an OBJECT-kind descriptor over an object serializer.
        24 -> buildSerialDescriptor(
            target as String,
            StructureKind.OBJECT,
            builder = ObjectDescriptorBuilder(argument as ObjectSerializer<*>, 4)
        )
        25 -> {
            (target as ((Any?) -> Unit)?)?.invoke((argument as AvatarItemUiModel).id)
            Unit
        }
        26 -> {
            (target as (CalendarDay) -> Unit)(argument as CalendarDay)
            Unit
        }
        27 -> {
            (target as CertificateViewModel).refresh()
            (argument as () -> Unit)()
            Unit
        }
        28 -> {
            val optionsViewModel = argument as OptionsViewModel
            (target as Context).findActivity()?.let {
                shareText(
                    it,
                    it.getString(CoreR.string.share_app_sharing_text),
                    it.getString(CoreR.string.share_app_label),
                    ShareBroadcastReceiver.createIntent(
                        it.applicationContext,
                        "LVPass/ShareApp",
                        "Share"
                    ),
                    optionsViewModel.sharingUrl
                )
            }
            optionsViewModel.trackOptionsEvent(OptionsTrackingUiModel.ShareScreen)
            Unit
        }
        else -> {
            (target as LVModalBottomSheetState).hide(SheetHideCallback(17))
            (argument as OptionsViewModel).onFeedDetailBackClick()
            Unit
        }
    }
}
