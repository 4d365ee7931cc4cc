/*
 * Implements a set of unrelated UI callbacks in one Function1 class: each instance stores three
 * captured values and a case index, and invoke runs the branch for that index on its single
 * argument. The branches adapt Coil image-painter states, handle activity results and click
 * events, and register and remove lifecycle observers inside Compose disposable effects. Other
 * branches build semantics text and lazy-list rows, resolve navigation back stack entries and
 * track fragment lifecycles. The captured values are untyped and are cast inside each branch, so
 * the order of the three captures must match what that index expects.
 */
package app.presentation.callbacks2

import android.content.Context
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.c_2
import androidx.core.view.d
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt
import coil3.request.NullRequestDataException
import com.telberia.cloud.CreatorProject
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.RowItemCenterPosition
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel
import com.lanteren.android.presentation.applink.SwapDispatchUiModel
import com.lanteren.android.presentation.databinding.ItemFaqCategoryBinding
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState
import com.lanteren.android.presentation.screen.certificates.CertificateRoute
import com.lanteren.android.presentation.screen.certificates.CertificateViewModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesAdapter
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpPresetAdapter
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType
import com.lanteren.android.presentation.screen.mylv.models.MarketingUserConsentsUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductSortUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel.InformationSection.Action
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.components.HistoryFooter
import com.lanteren.android.presentation.screen.search.components.HistoryHeader
import com.lanteren.android.presentation.screen.search.components.HistoryItem
import com.lanteren.android.presentation.screen.search.components.SearchRoutes
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.list.WardrobingListViewModel
import com.lanteren.android.presentation.screen.wardrobing.look.WardrobingLookViewModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.jvm.internal.Ref

/**
 * Holds the three captured values for whichever case it was built for; caseIndex fixes the branch
 * once, at construction. Indices 0 to 27 have their own branch, and every other value, including
 * negatives, falls to the last branch.
 */
class ActivityBottomSheetCallback(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * The argument and captures are cast with unchecked or checked casts per branch, so a capture
     * of the wrong type fails with ClassCastException only when invoke runs, not when the instance
     * is built.
     */
    override fun invoke(
        arg: Any?,
    ): Any? {
        // Each branch returns its own result, which may be a state, a view, a back stack entry or
        // Unit, which is why the return type is Any?.
        when (this.caseIndex) {
            0 -> return run {
                // Declared as var so the Loading and Error branches can swap in a copy that
                // carries a different painter while keeping the original result.
                var state = arg as AsyncImagePainter.State
                val interceptedDispatcher = UtilsKt.a
                // Replaces the loading painter with the captured placeholder; a null placeholder
                // leaves the incoming state unchanged.
                if (state is AsyncImagePainter.State.Loading) {
                    val painter = firstCapture as Painter?
                    if (painter != null) {
                        state = AsyncImagePainter.State.Loading(painter)
                    }
                    return@run state
                } else if (state is AsyncImagePainter.State.Error) {
                    // Picks the painter by failure kind: a NullRequestDataException uses the
                    // second capture, and any other throwable uses the third. In both cases the
                    // original result is kept, so the error cause stays readable.
                    if (state.result.throwable is NullRequestDataException) {
                        secondCapture as Painter?
                        if (secondCapture != null) {
                            state = AsyncImagePainter.State.Error(secondCapture, state.result)
                        }
                        return@run state
                    } else {
                        thirdCapture as Painter?
                        if (thirdCapture != null) {
                            state = AsyncImagePainter.State.Error(thirdCapture, state.result)
                        }
                        return@run state
                    }
                }
                // Success and Empty states reach this line and are returned untouched.
                return@run state
            }

            // Forwards each state to the matching optional listener: Loading to the first capture,
            // Success to the second and Error to the third. A null listener simply skips the call.
            1 -> return run {
                val state = arg as AsyncImagePainter.State
                val interceptedDispatcher = UtilsKt.a
                if (state is AsyncImagePainter.State.Loading) {
                    firstCapture as Function1<AsyncImagePainter.State, Unit>?
                    if (firstCapture != null) firstCapture.invoke(state)
                } else if (state is AsyncImagePainter.State.Success) {
                    secondCapture as Function1<AsyncImagePainter.State, Unit>?
                    if (secondCapture != null) secondCapture.invoke(state)
                } else if (state is AsyncImagePainter.State.Error) {
                    thirdCapture as Function1<AsyncImagePainter.State, Unit>?
                    if (thirdCapture != null) thirdCapture.invoke(state)
                } else if (state !is AsyncImagePainter.State.Empty) {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }

            2 -> return run {
                val activityResult = arg as ActivityResult
                // Only a result code of -1 acts; for any other code the pending request stays
                // stored, so a later result can still complete it.
                if (activityResult.resultCode == -1) {
                    firstCapture as MutableState<PLPWishlistFeedbackUiModel.RequestAuth?>
                    val requestAuth = firstCapture.value
                    // The pending auth request holds the product whose wishlist action was
                    // interrupted; its SKU and the current tracking click type from the view state
                    // are passed on to the view model.
                    if (requestAuth != null) {
                        secondCapture as QuaroVoViewModel
                        val identifier = requestAuth.wishlistUpdate.product.sku
                        val type =
                            (thirdCapture as State<QuaroVoViewState>).value.trackingWishlistClickType
                        secondCapture.onThemeClicked(identifier, type)
                    }
                    // Clearing after the call means one successful result consumes the pending
                    // request, and a second result with no request does nothing.
                    firstCapture.value = null
                }
            }

            3 -> return run {
                val layoutCoordinates = arg as LayoutCoordinates
                // Starts at 1 and is multiplied by the parent width, so it ends up as the parent
                // width, or 0 when there is no parent.
                var i = 1
                val reverseScrolling = (firstCapture as LayoutDirection) == LayoutDirection.Rtl

                val layoutCoordinates1 = layoutCoordinates.parentLayoutCoordinates
                i *= if (layoutCoordinates1 != null) layoutCoordinates1.size.width else 0

                // Position is the item's left edge in its parent plus half its width, which gives
                // the horizontal center.
                var x = layoutCoordinates.positionInParent().x
                x += (layoutCoordinates.size.width / 2)

                // In RTL the center is mirrored against the parent width. Example: parent 400,
                // left 50, width 100 gives center 100, stored as 300 in RTL. With no parent the
                // mirror base is 0, so the result is negative.
                if (reverseScrolling) {
                    x = i - x
                }

                // The center is truncated to Int and stored under the captured string key,
                // replacing any earlier value for that key on each layout pass.
                val value = RowItemCenterPosition(x.toInt())
                (secondCapture as MutableMap<Any?, Any?>).put(
                    thirdCapture as String,
                    value
                )
                Unit
            }

            4 -> return run {
                val certificateUiModel = arg as CertificateUiModel
                // The open event is tracked for every certificate type before routing, including
                // types that fall to the else branch and do nothing more.
                val openCertificateEvent =
                    CertificateTrackingUiModel.OpenCertificateEvent(certificateUiModel)
                (firstCapture as CertificateViewModel).openTracking(openCertificateEvent)

                val navController = secondCapture as NavHostController
                when (certificateUiModel) {
                    is CertificateCapucineUiModel -> {
                        // The model is written into the saved state of the entry that is current
                        // before navigating, under the "certificate" key, and then the route
                        // carries only the identifier.
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "certificate",
                            certificateUiModel
                        )
                        navController.navigate(
                            CertificateRoute.Capucine(
                                certificateUiModel.identifier
                            )
                        )
                    }
                    is CertificateRubyUiModel -> (thirdCapture as Function1<String, Unit>).invoke(
                        certificateUiModel.pdfUrl
                    )
                    is CertificateVisionnaireUiModel -> {
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            "certificate",
                            certificateUiModel
                        )
                        // The same handoff as the Capucine case, with the extra route argument
                        // fixed to false here.
                        navController.navigate(
                            CertificateRoute.Visionnaire(
                                certificateUiModel.identifier,
                                false
                            )
                        )
                    }
                    else -> Unit
                }
            }

            // The clicked view is only type-checked; the routing depends on the adapter's category
            // type and the captured category.
            5 -> return run {
                arg as View
                val typeFaq: FaqType =
                    when ((firstCapture as FaqCategoriesAdapter).categoryType) {
                        // Tracking differs by type: headphones send the category id, the two
                        // LightUp types also send the device type, and the watch and speaker types
                        // route without tracking.
                        FaqCategoriesAdapter.Type.HEADPHONES -> {
                            firstCapture.trackFaqCategoryClick.invoke(
                                (secondCapture as FaqCategory).id
                            )
                            FaqType.EARPHONES
                        }
                        FaqCategoriesAdapter.Type.WATCH_FAQ -> {
                            FaqType.WATCH_V3_FAQ
                        }
                        FaqCategoriesAdapter.Type.LVLIGHTUP_KEEPALL -> {
                            firstCapture.trackLightUpFaqCategoryClick.invoke(
                                (secondCapture as FaqCategory).id,
                                LVLightUpDeviceType.KEEPALL
                            )
                            FaqType.LIGHT_UP_KEEP_ALL
                        }
                        FaqCategoriesAdapter.Type.LVLIGHTUP_X408PAIR -> {
                            firstCapture.trackLightUpFaqCategoryClick.invoke(
                                (secondCapture as FaqCategory).id,
                                LVLightUpDeviceType.X408PAIR
                            )
                            FaqType.LIGHT_UP_SNEAKERS
                        }
                        FaqCategoriesAdapter.Type.TRUNK_SPEAKERS -> FaqType.TRUNK_SPEAKERS
                        FaqCategoriesAdapter.Type.HORIZON_SPEAKER -> FaqType.HORIZON_SPEAKER
                    }
                val context = (thirdCapture as ItemFaqCategoryBinding).root.context
                (firstCapture as FaqCategoriesAdapter).routeToFaq.invoke(
                    (secondCapture as FaqCategory),
                    typeFaq
                )
            }

            6 -> return run {
                val view = arg as View
                val adapter = firstCapture as LightUpPresetAdapter

                val position = LightUpPresetAdapter.PresetViewHolder.VIEW_TYPE

                (adapter.onPresetClick).invoke(
                    secondCapture as CreatorProject,
                    (thirdCapture as LightUpPresetAdapter.PresetViewHolder).bindingAdapterPosition
                )
            }

            7 -> return run {
                val char = arg as Char
                val onTextInputReplaced = SylaLixActivity.Companion

                var text =
                    (secondCapture as State<TextFieldValue>).value.text
                // The limit is checked against the length before the replacement. Once the text
                // reaches charLimit, every typed character is dropped, even one that would replace
                // a selection.
                if (text.length < (thirdCapture as State<SylaLixViewState>).value.charLimit) {
                    val viewModel = firstCapture as SylaLixViewModel
                    // The field is marked as focused before the text change is sent, on every
                    // accepted character.
                    viewModel.onTextFieldFocused()

                    // Ordered so that a reversed selection still gives a valid range
                    val cursorPosition = listOf(
                        secondCapture.value.selection.start,
                        secondCapture.value.selection.end
                    ).sorted()
                    // Example: text "abc" with a selection from 3 back to 1 sorts to [1, 3].
                    // Typing 'x' replaces "bc" and gives "ax", and the caret goes to 2, just after
                    // the inserted character. A collapsed selection [k, k] inserts at k.
                    text = secondCapture.value.text.replaceRange(
                        startIndex = cursorPosition[0],
                        endIndex = cursorPosition[1],
                        replacement = char.toString()
                    ).toString()

                    // Only the text and selection are changed on a copy of the current value;
                    // other fields of the TextFieldValue are carried over.
                    viewModel.onTextChanged(
                        secondCapture.value.copy(
                            text = text,
                            selection = TextRange(cursorPosition[0] + 1)
                        )
                    )
                }
                Unit
            }

            8 -> return run {
                val swapDispatchUiModel = arg as SwapDispatchUiModel
                (thirdCapture as MutableState<MainActivityBottomSheetType?>).value = MainActivityBottomSheetType.ChangeLocaleBottomSheet(
                    swapDispatchUiModel = swapDispatchUiModel
                )
                (firstCapture as MainActivity).requireLinkViewModel().trackEvent(AppLinkTrackingUiModel.SwapLocaleScreen)
                (secondCapture as LVModalBottomSheetState).show()
                Unit
            }

            // Joins the loaded images with the transaction and item currently selected in the
            // order view state. The tracking step is null when the captured status is null.
            9 -> return run {
                val images = arg as List<*>
                val viewState = secondCapture as OrderViewState

                val currentTransaction = viewState.currentTransaction
                val currentItem = viewState.currentItem
                (firstCapture as Function4<Any?, Any?, Any?, Any?, Unit>).invoke(
                    images,
                    currentTransaction,
                    currentItem,
                    ((thirdCapture as OrderStatusUiModel?)?.trackingIdStep)
                )
            }

            10 ->  return run {
                val activityResult = arg as ActivityResult
                // Same result-code gate as case 2, but here the wishlist update goes to a captured
                // callback, and the first capture runs on every accepted result, even with no
                // pending request.
                if (activityResult.resultCode == -1) {
                    secondCapture as MutableState<PLPWishlistFeedbackUiModel.RequestAuth?>
                    val value = secondCapture.value
                    if (value != null) {
                        thirdCapture as Function1<PLPWishlistUpdateUiModel?, Unit>
                        val wishlistUpdate = value.wishlistUpdate
                        thirdCapture.invoke(wishlistUpdate)
                    }
                    firstCapture as Function0<Unit>
                    firstCapture.invoke()
                    // Cleared last, so the callbacks above still see the pending request until
                    // they return.
                    secondCapture.value = null
                }
            }

            11 -> return run {
                val skuId = arg as String
                val viewModel = firstCapture as WardrobingListViewModel
                // Tracking and SKU selection happen before navigating to "detail", so the detail
                // view model already holds the SKU when that destination is shown.
                viewModel.track(WardrobingTrackingUiModel.RecommendationClickEvent)
                (secondCapture as WardrobingDetailViewModel).selectSku(skuId)
                (thirdCapture as NavHostController).navigate("detail")
            }

            12 -> return run {
                val product = arg as WardrobingBoardProductUiModel
                val viewModel = firstCapture as WardrobingLookViewModel
                viewModel.onBoardProductClick(product)

                val detailViewModel = secondCapture as WardrobingDetailViewModel
                // The look comes from the detail view model's current state; when it is null, only
                // the board-product click is recorded before navigating to "look".
                val selectedLook =
                    (detailViewModel.viewState.value as WardrobingDetailViewState).wardrobing
                if (selectedLook != null) {
                    viewModel.onLookClick(selectedLook)
                }
                (thirdCapture as NavHostController).navigate("look")
            }

            13 -> return run {
                val action = arg as Action
                // Delivery changes pass the captured care-service detail to the first callback;
                // restitution information calls a no-argument callback instead.
                when (action) {
                    Action.ModifyDelivery -> (firstCapture as Function1<CareServiceDetailUiModel, Unit>).invoke(
                        (secondCapture as CareServiceDetailUiModel)
                    )
                    Action.RestitutionInformation -> (thirdCapture as Function0<Unit>).invoke()
                }
            }

            14 -> return run {
                val context = arg as Context
                // Inflated with a null root and without attaching, so layout params are set
                // explicitly just after.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.text_html_autolink, null, false) as TextView
                // Captured params win; without them a fresh LinearLayout.LayoutParams(-1, -2) is
                // used.
                view.setLayoutParams((firstCapture as LinearLayout.LayoutParams?) ?: LinearLayout.LayoutParams(-1, -2))
                (secondCapture as MovementMethod?)?.let(view::setMovementMethod)
                (thirdCapture as TextUtils.TruncateAt?)?.let(view::setEllipsize)
                view
            }

            15 -> return run {
                val scope = arg as DisposableEffectScope
                // The lifecycle is read from the owner's current state value when the effect
                // starts; a later owner change applies only if the effect restarts.
                val lifecycle = (firstCapture as State<LifecycleOwner>).value.lifecycle
                val eventObserver = secondCapture as LifecycleEventObserver
                lifecycle.addObserver(eventObserver)
                val player = thirdCapture as ExoPlayer
                // On dispose the player is released first and then the observer is removed.
                scope.onDispose {
                    player.release()
                    lifecycle.removeObserver(eventObserver)
                }
            }

            16 -> return run {
                val skuId = arg as String
                val permissions = thirdCapture as State<PermissionsUiModel>
                val viewModel = firstCapture as SydaViaViewModel
                val onDeviceEnabled =
                    permissions.value.areNotificationsOnDeviceEnabled
                val personalizationEnabled =
                    permissions.value.personalizationIsEnabled
                // Removal happens only when both device notifications and personalization are
                // enabled; if either is off, the notify-me click is tracked and notification
                // permission is requested, and the product stays.
                if (onDeviceEnabled && personalizationEnabled) {
                    viewModel.removeProduct(skuId)
                } else {
                    viewModel.trackEvent(SydaViaTrackingUiModel.OnNotifyMeClickEvent(skuId))
                    (secondCapture as PermissionsViewModel).requestNotificationPermission()
                }
                Unit
            }

            17 ->  return run {
                val isFavorite = arg as Boolean
                (firstCapture as Function2<SkuIdUiModel, Boolean, Unit>).invoke(
                    SkuIdUiModel((secondCapture as BeautyAddToCartUiModel).sku),
                    isFavorite
                )
                (thirdCapture as SnapshotStateMap<SkuIdUiModel, Boolean>).put(
                    key = SkuIdUiModel((secondCapture as BeautyAddToCartUiModel).sku), value = isFavorite
                )
                Unit
            }

            18 -> return run {
                val certificate = arg as CertificateUiModel
                (firstCapture as Function1<CertificateUiModel, Unit>).invoke(
                    certificate
                )
                (thirdCapture as MutableState<CertificateUiModel?>).value = certificate
                (secondCapture as LVModalBottomSheetState).show()
                Unit
            }

            19 -> return run {
                val scope = arg as DisposableEffectScope
                // The observer is built from the captured event and state and bound to the
                // captured owner's lifecycle for the life of the effect.
                val lifecycleEventEffectObserver = d(4, secondCapture as Lifecycle.Event, thirdCapture as State<*>)
                val lifecycle = firstCapture as LifecycleOwner
                lifecycle.lifecycle.addObserver(lifecycleEventEffectObserver)
                // Removing the observer on dispose keeps it from outliving the composition that
                // added it.
                scope.onDispose {
                    lifecycle.lifecycle.removeObserver(lifecycleEventEffectObserver)
                }
            }

            20 -> return run {
                val scope = arg as DisposableEffectScope
                // The ref is shared between the observer and the dispose block, so the result
                // stored while the effect is active can be run at dispose time.
                val stateRef = Ref.ObjectRef<Any?>()
                val observer = c_2(secondCapture as LifecycleStartStopEffectScope, stateRef, thirdCapture as Function1<Any?, Any?>, 2)
                val lifecycle = firstCapture as LifecycleOwner
                lifecycle.lifecycle.addObserver(observer)
                // The observer is removed before the stored stop-or-dispose result runs; if
                // nothing was stored, the ref is still null and no cleanup runs.
                scope.onDispose {
                    lifecycle.lifecycle.removeObserver(observer)
                    (stateRef.element as LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                }
            }

            21 -> return run {
                val scope = arg as DisposableEffectScope
                // Same pattern as case 20 but with the resume and pause scope and a different mode
                // argument to the observer.
                val stateRef = Ref.ObjectRef<Any?>()
                val observer = c_2(secondCapture as LifecycleResumePauseEffectScope, stateRef, thirdCapture as Function1<Any?, Any?>, 1)
                val lifecycle = firstCapture as LifecycleOwner
                lifecycle.lifecycle.addObserver(observer)
                // On dispose, any stored pause-or-dispose result runs after the observer is
                // removed; a null ref skips it.
                scope.onDispose {
                    lifecycle.lifecycle.removeObserver(observer)
                    (stateRef.element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
                }
            }

            22 -> return run {
                arg as SemanticsPropertyReceiver
                val recommendations =
                    (firstCapture as SelraTiaViewState).selraTiaResponse.recommendations

                val pageValues = arrayOfNulls<Any>(2)
                val pagerState = secondCapture as PagerState
                // The current page indexes the recommendations directly, so the list must have at
                // least currentPage + 1 entries or this throws.
                val currentProductName =
                    recommendations[pagerState.currentPage].product.name
                // The page number is 1-based for the reader. Example: page index 0 of 3 gives the
                // arguments 1 and 3 for the alt_tab string, after the product name and a comma.
                pageValues[0] = pagerState.currentPage + 1
                pageValues[1] = pagerState.pageCount
                val text =
                    "$currentProductName, ${(thirdCapture as Context).getString(CoreR.string.alt_tab, *pageValues)} "

                // This replaces the node's content description on each semantics pass with the
                // text built above, including its trailing space.
                arg.contentDescription = text
                Unit
            }

            23 -> return run {
                arg as LazyListScope

                arg.run {
                    // The header and footer are added as single items around the history rows, so
                    // an empty history still shows both.
                    item {
                        HistoryHeader()
                    }
                    val items = (firstCapture as HistoryUiModel).items
                    val onItemClick = secondCapture as Function1<HistoryItemUiModel, Unit>
                    val onItemDeleteClick = thirdCapture as Function1<HistoryItemUiModel, Unit>
                    // Each row gets its position in the list along with the shared click and
                    // delete callbacks.
                    itemsIndexed(items) { index, item ->
                        HistoryItem(
                            index = index,
                            item = item,
                            onItemClick = onItemClick,
                            onItemDeleteClick = onItemDeleteClick
                        )
                    }
                    item {
                        HistoryFooter()
                    }
                }
            }

            24 -> return run {
                // The query is sent to the PSP view model before the panel exit is reported and
                // the route changes, so the results screen starts from the new query.
                val query = arg as String
                (firstCapture as PSPViewModel).searchQuery(query)
                (secondCapture as SearchViewModel).onPanelExit(SearchPanelExitContext.PSP)
                (thirdCapture as NavHostController).navigate(SearchRoutes.PSP)
            }

            25 -> return run {
                // Maps an entry through the captured navigator, returning the entry to keep or
                // null when the navigator declined.
                val backStackEntry = arg as NavBackStackEntry
                val node = backStackEntry.destination
                var destination = if (node is NavDestination) node else null
                var backStackEntry1: NavBackStackEntry? = null
                if (destination != null) {
                    val args = backStackEntry.arguments
                    val navOptions = secondCapture as NavOptions?
                    val extras = thirdCapture as Navigator.Extras?

                    destination = (firstCapture as Navigator<NavDestination>)
                        .navigate(destination, args, navOptions, extras)
                    // Three outcomes: null from the navigator means no entry; the same destination
                    // reuses the incoming entry as is; a different destination gets a new entry
                    // with that destination's default arguments merged into the original
                    // arguments.
                    backStackEntry1 = if (destination == null) {
                        null
                    } else if (destination == backStackEntry.destination) {
                        backStackEntry
                    } else {
                        firstCapture.state.createBackStackEntry(
                            destination,
                            destination.addInDefaultArgs(backStackEntry.arguments),
                        )
                    }
                }
                backStackEntry1
            }

            26 -> return run {
                // The Boolean argument is not passed on; every call reports the localized "sort
                // by" label, the sort title, a null third value and the sort id.
                val selected = arg as Boolean
                (firstCapture as Function4<String, String?, String?, String?, Unit>).invoke(
                    (secondCapture as Context).getString(CoreR.string.sort_by),
                    (thirdCapture as ProductSortUiModel).let { sortUiModel ->
                        sortUiModel.title
                    },
                    null,
                    (thirdCapture as ProductSortUiModel).let { sortUiModel ->
                        sortUiModel.id
                    },
                )
            }

            27 -> return run {
                val isChecked = arg as Boolean
                val isUserHasSavedPhone =
                    (firstCapture as SettingsViewState).isUserHasSavedPhoneNumber

                // Turning SMS on without a saved phone opens the sheet and leaves consents and the
                // callback untouched. Turning it off, or turning it on with a saved phone, updates
                // the consent and notifies the callback.
                if (!isUserHasSavedPhone && isChecked)
                    (secondCapture as LVModalBottomSheetState).show()
                else {
                    // The marketing consent is replaced by a copy with only the SMS flag changed,
                    // so other consent fields keep their values.
                    firstCapture.tmpConsents.marketing.value =
                        (firstCapture.tmpConsents.marketing.value as MarketingUserConsentsUiModel).copy(
                            isOptInToReceiveMarketingSms = isChecked
                        )
                    (thirdCapture as Function1<Boolean, Unit>).invoke(isChecked)
                }
                Unit
            }

            else -> return run {
                arg as LifecycleOwner?
                firstCapture as FragmentNavigator

                // Set when any pair in e has a first element equal to the fragment's tag; a null
                // tag matches only pairs whose first element is null.
                var shouldHandle = false
                val previousEntries = firstCapture.e
                val fragmentTag: String? = (secondCapture as Fragment).tag
                previousEntries.forEach { entry ->
                    if (entry.first == fragmentTag) {
                        shouldHandle = true
                    }
                }

                // The fragment's view lifecycle is read only when an owner was passed and no pair
                // matched, so a null owner never touches the view lifecycle.
                if (arg != null && !shouldHandle) {
                    val lifecycle = secondCapture.viewLifecycleOwner.lifecycle
                    // The observer is added only when the view lifecycle is at least CREATED; in
                    // earlier states nothing is registered on this call.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        lifecycle.addObserver(
                            firstCapture.g.invoke(thirdCapture as NavBackStackEntry) as LifecycleObserver
                        )
                    }
                }
            }
        }
    }
}
