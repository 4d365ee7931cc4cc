/*
 * Routes one two-argument callback to one of nineteen behaviours chosen by the integer arity.
 * Per-call values come from p1 and p2, and fixed values come from target and captures. Most
 * branches either record an analytics event on a view model before handing the data on to another
 * callback, or start a screen through an Intent or a navigation route, or write a Compose state
 * value. Each branch casts its inputs to the types it expects, so whoever builds an instance must
 * pair the arity with a matching target, captures and argument types. A mismatch fails with
 * ClassCastException at call time rather than at construction.
 */
package app.lambdas2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.databinding.ActivityFaqCategoryListBinding
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.faq.FaqItemUiModel
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment
import com.lanteren.android.presentation.screen.feed.FeedDestinations
import com.lanteren.android.presentation.screen.feed.toIntent
import com.lanteren.android.presentation.screen.filter.model.FilterType
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailsFragment
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import com.lanteren.android.presentation.screen.video.VideoActivity
import com.lanteren.android.presentation.utils.TrackingFrom
import com.lanteren.android.presentation.utils.appendPathSegment
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument callback; [arity] selects which of the bundled behaviours runs,
 * using [target] and [captures] as the captured values.
 */
class DispatchingFunction2(
    val arity: Int,
    val target: Any?,
    val captures: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * The casts below cannot be checked for generic type arguments, so a wrongly typed Function or
     * State only fails later, when it is called or read.
     */
    @Suppress("unchecked_cast")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Values 0 to 17 select a fixed behaviour, and every other value, including negatives,
        // falls into the else branch, which handles an order-detail launch.
        when (arity) {
            // Only this branch returns the fragment's own result. Every other branch falls through
            // to the final Unit.
            0 -> return RepairDetailsFragment.onAddressSelected(
                target as RepairDetailsFragment,
                captures as CareServiceDetailUiModel,
                p1 as String,
                p2 as Bundle,
            )
            // The tracking event depends on the flag: true records a brand-content click and false
            // a product click, both keyed by the model's sku. The event is sent before the
            // captured callback runs.
            1 -> {
                val model = p1 as ProductShortUiModel
                val isBanner = p2 as Boolean
                val viewModel = target as QuaroVoViewModel
                if (isBanner) viewModel.trackView(
                    QuaroVoTrackingUiModel.BrandContentClickedEvent(model.sku),
                ) else viewModel.trackView(QuaroVoTrackingUiModel.ProductClickedEvent(model.sku))
                (captures as Function1<ProductShortUiModel, Unit>).invoke(model)
            }
            // The intent is built with the RecyclerView's context but started from the fragment's
            // context. requireContext throws if the fragment is not attached at click time.
            2 -> {
                val tutorial = p1 as Tutorial
                val from = p2 as TrackingFrom
                val fragmentContext = (target as TutorialFragment).requireContext()
                fragmentContext.startActivity(
                    VideoActivity.createIntentWithTrackingName(
                        (captures as RecyclerView).context,
                        from,
                        tutorial.video.videoUrl,
                        tutorial.video.subtitlesUrl,
                        tutorial.title,
                    ),
                )
            }
            // Each FaqItem is copied into a FaqItemUiModel with only its question and answer, in
            // the same order. An empty category still launches FaqActivity, with an empty list.
            3 -> {
                val category = p1 as FaqCategory
                val faqType = p2 as FaqType
                val binding = captures as ActivityFaqCategoryListBinding
                val apiFaqList: List<FaqItem> = category.items
                // The list is sized to the source, so adding every item never grows it.
                val faqItems: ArrayList<FaqItemUiModel> = ArrayList(apiFaqList.size)
                for (item in apiFaqList) {
                    faqItems.add(FaqItemUiModel(item.question, item.answer))
                }
                val intent: Intent = FaqActivity.createIntentWithItems(
                    binding.root.context,
                    faqItems,
                    category.id,
                    faqType,
                )
                (target as FaqCategoriesActivity).startActivity(intent)
            }
            // The calendar event is tracked before the captured handler receives the dispatch and
            // the appointment.
            4 -> {
                val inAppDispatch = p1 as InAppDispatch
                val appointment = p2 as OsaItemUiModel
                val viewModel = target as OsaListViewModel
                viewModel.trackOsaEvent(OsaTrackingUiModel.AddAppointmentToCalendarEvent(appointment))
                (captures as Function2<InAppDispatch, OsaItemUiModel, Unit>).invoke(inAppDispatch, appointment)
            }
            // This branch accumulates the horizontal drag. For example, a state of 10f and an
            // offset.x of -3f leave 7f, and 7f is what the target callback receives.
            5 -> {
                val pointerInputChange = p1 as PointerInputChange
                val offset = p2 as Offset
                val state = captures as MutableFloatState
                state.floatValue += offset.x
                (target as Function1<Float, Unit>).invoke(state.floatValue)
                // The change is marked consumed after the callback, so other pointer handlers see
                // this drag as already used.
                pointerInputChange.consume()
            }
            // The battery level is mirrored for right-to-left layouts. A level of 0.3 becomes 0.7,
            // and a value in 0..1 stays in 0..1.
            6 -> {
                val isRtl = target as State<Boolean>
                val batteryLevel = p1 as Float
                // The cast only checks that the second argument is a Float. Its value is not used.
                p2 as Float
                captures as MutableFloatState
                val input = if (isRtl.value) 1 - batteryLevel else batteryLevel
                captures.floatValue = input
            }
            // The captured callback runs only when toggleFiltersId is non-null. It receives the
            // value's title and that id, not the id passed in as p1.
            7 -> {
                val id = p1 as String
                val isToggle = p2 as Boolean
                val value = target as ProductFilterValueUiModel
                value.toggleFiltersId?.let {
                    (captures as Function2<String, String, Unit>).invoke(value.title, it)
                }
            }
            // The id and filter type are forwarded only while the quick-access view state is
            // actionable. Otherwise the call does nothing.
            8 -> {
                val id = p1 as String
                val type = p2 as FilterType
                val quickAccessFiltersViewState = target as QuickAccessFiltersViewState
                if (quickAccessFiltersViewState.isActionable) (captures as Function2<String, FilterType, Unit>).invoke(
                    id,
                    type,
                )
            }
            // Navigation happens only while store mode is open. The route is composed inside out:
            // plpId is first combined with "PLP", and categoryL3Title is then combined with that
            // result.
            9 -> {
                val plpId = p1 as String
                val categoryL3Title = p2 as String
                val shouldExecute = (target as StoreModeViewModel).isStoreModeOpen()
                val navController = captures as NavHostController
                if (shouldExecute) {
                    val plpPath = appendPathSegment(plpId, "PLP")
                    navController.navigate(appendPathSegment(categoryL3Title, plpPath))
                }
            }
            // The category id is read from the view model at the moment of the call, so the share
            // callback gets the id current now. The share callback runs before the native-share
            // event is tracked.
            10 -> {
                val bitmap = p1 as Bitmap
                val headerTitle = p2 as String
                val viewModel = captures as PLPCategoryViewModel
                val categoryId = viewModel.currentCategoryId.value
                (target as Function3<Bitmap?, String?, String?, Unit>).invoke(bitmap, headerTitle, categoryId)
                viewModel.trackPlp(PLPTrackingUiModel.NativeShare(headerTitle))
            }
            // Successive calls fill the array slot by slot. With an index of 0, the element goes
            // to array[0] and the index becomes 1. A call made after the last slot is filled
            // throws ArrayIndexOutOfBoundsException.
            11 -> {
                p1 as Unit
                val element = p2 as CoroutineContext.Element
                val array = target as Array<CoroutineContext>
                val index = captures as Ref.IntRef
                array[index.element++] = element
            }
            // The selected plpId is written to the captured state before the target callback runs,
            // so that callback already sees the new selection.
            12 -> {
                val category = p1 as CategoryL3UiModel
                val navigateAutomatically = p2 as Boolean
                (captures as MutableState<String?>).value = category.plpId
                (target as (CategoryL3UiModel, Boolean) -> Unit)(
                    category,
                    navigateAutomatically,
                )
            }
            // The image tap is tracked with both the given key and the look's own key, and then
            // the matching step is selected.
            13 -> {
                val key = p1 as String
                val look = p2 as TelneTixLookCardUiModel
                val viewModel = target as TheLookTelneTixViewModel
                viewModel.trackEvent(
                    TheLookTelneTixTrackingUiModel.ProductImageTelneTix(
                        key,
                        look.key,
                    ),
                )
                // indexOf matches by equality against the current immersive look list. If the look
                // is missing, the result is -1, and selectStep receives -1 unchanged.
                val index =
                    (viewModel.viewState.value as TheLookTelneTixViewState)
                        .immersiveLookList.indexOf(look)
                viewModel.selectStep(index, look.key)
                (captures as Function0<Unit>).invoke()
            }
            // The long-press haptic is fired first, and then the captured state is set to the
            // chosen launcher icon. The Int argument is only type-checked.
            14 -> {
                val lookupIcon = p1 as IconLauncherType
                p2 as Int
                val hapticFeedBack = target as HapticFeedback
                hapticFeedBack.performHapticFeedback(HapticFeedbackType.LongPress)
                (captures as MutableState<IconLauncherType>).value = lookupIcon
            }
            // The captured String is passed as the first argument, ahead of the category's title,
            // its plpId and the navigation flag.
            15 -> {
                val category = p1 as CategoryL3UiModel
                val navigateAutomatically = p2 as Boolean
                (target as Function4<String, String?, String?, Boolean, Unit>)(
                    captures as String,
                    category.title,
                    category.plpId,
                    navigateAutomatically,
                )
            }
            16 -> {
                // The element type is left open: the list is only handed on to both callbacks.
                val materials = p1 as List<Nothing>
                // The target callback receives the list and the variation type first. The captured
                // callback then opens a Variations bottom sheet on the same list, with false as
                // its second argument.
                val variationType = p2 as VariationType
                (target as Function2<List<*>, VariationType, Unit>).invoke(materials, variationType)
                (captures as Function1<PdpBottomSheetType.Variations, Unit>).invoke(
                    PdpBottomSheetType.Variations(
                        materials,
                        false,
                    ),
                )
            }
            // The target callback handles the url and the customization type, and only after it
            // returns is the captured no-argument callback run.
            17 -> {
                val url = p1 as String
                val type = p2 as CustomizationType
                (target as (String, CustomizationType) -> Unit).invoke(url, type)
                (captures as Function0<Unit>).invoke()
            }
            else -> {
                // This is the fallback for any arity not matched above. It opens the order detail
                // for one item of a transaction.
                val transaction = p1 as TransactionUiModel
                val item = p2 as TransactionItemUiModel

                (target as Context).findActivity()?.let { activity ->
                    val intent: Intent = FeedDestinations.ToOrderDetailPage(
                        transaction.identifier,
                        item,
                    ).toIntent(activity)
                    // The intent goes through the captured activity-result launcher, so the result
                    // returns to that launcher. If no activity is found from the context, nothing
                    // is launched.
                    intent.launchIntent(
                        captures as ManagedActivityResultLauncher<Intent, ActivityResult>,
                    )
                }
            }
        }
        // Every branch except arity 0 ends here, so callers receive Unit.
        return Unit
    }
}
