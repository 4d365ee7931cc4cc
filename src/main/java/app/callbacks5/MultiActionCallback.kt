/*
 * Bundles thirty separate one-argument actions into a single Function1 object, and the branch that
 * invoke runs is fixed when the object is constructed. Each branch casts p1 and the two captured
 * values, `$primary` and `$secondary`, to the types that branch expects, so the creator must pass
 * values that fit the chosen id. A mismatch fails with ClassCastException when the callback is
 * invoked, not when it is constructed. Most branches return Unit: the database branch returns its
 * call's result, and the Context branch returns a newly built PlayerView. Any id not matched
 * explicitly falls to the else branch.
 */
package app.callbacks5

import android.content.ContentValues
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.sqlite.db.SupportSQLiteDatabase
import app.player.controls.ControlsVisibilityListener
import app.speaker.detail.WifiDeviceDetailAction2
import app.meltalin.RoomDeviceLambda
import app.meltalin.RoomLaunchRunnable
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.zentalia.core.group.LPMultiroomManager
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.components.samples.ComposableSingletons
import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesItemLambda
import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesKeyLambda
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListAdapter
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment.PlayerProgressCallback
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailAction
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.DeleteDeviceFromRoom
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.DeleteMasterFromRoom
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkConfigHelper
import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisorImpl
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldTypeUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.activities.PLPDestinations
import com.lanteren.android.presentation.screen.plp.activities.toIntent
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardVisualUiModel
import com.lanteren.android.presentation.utils.SemanticUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

// Shared one-argument callback; `$id` selects which action runs.
public class MultiActionCallback(
    public val `$id`: Int,
    public val `$secondary`: Any?,
    public val `$primary`: Any?,
) : Function1<Any?, Any?> {

  /**
   * Stores the Context in `$primary`, so calling this with (context, x, 3) gives the same object
   * as the primary constructor called with (3, x, context); note that the two constructors take
   * their arguments in different orders.
   */
  public constructor(context: Context, secondary: Any?, id: Int) : this(id, secondary, context)

  /**
   * Dispatches on `$id` alone, and p1's runtime type is never checked before it is cast, so every
   * caller must supply exactly the argument type its branch expects.
   */
  public override fun invoke(p1: Any?): Any? {
    when (`$id`) {
      0 -> {
        val payload = p1 as PLPItemUiModel.ProductUiModel
        // Every read of payload.data.value casts it to SkuDataUiModel, so this branch throws for
        // any other data type. A missing main-asset image URL falls back to an empty string, and
        // the last history argument is always null.
        val historySku =
            HistoryItemUiModel.HistoryProductUiModel((payload.data.value as
                    PLPItemUiModel.ProductUiModel.SkuDataUiModel).sku,
                (payload.data.value as PLPItemUiModel.ProductUiModel.SkuDataUiModel).name,
                ((payload.data.value as PLPItemUiModel.ProductUiModel.SkuDataUiModel).mainAsset.image?.url
                    ?: ""), (payload.data.value as
                    PLPItemUiModel.ProductUiModel.SkuDataUiModel).background, null)
        val viewModel = `$secondary` as PSPViewModel
        // The history entry is added before navigation starts, and the click is tracked with the
        // same sku only after the activity start call has returned.
        viewModel.addToHistory(historySku)
        val context = `$primary` as Context
        val navigation =
            PLPDestinations.PageFromPlp(payload)
        context.startIntentActivity(navigation.toIntent(context))
        viewModel.trackPlp(PLPTrackingUiModel.ProductClick((payload.data.value as
                PLPItemUiModel.ProductUiModel.SkuDataUiModel).sku))
        return Unit
      }
      1 -> {
        val contentDescription = p1 as SemanticsPropertyReceiver
        // Builds the accessibility description from the tax-included total; `$primary` must be a
        // Context for the description lookup.
        contentDescription.contentDescription =
            SemanticUtils.getCartPriceDescription((`$primary` as Context),
                (`$secondary` as CheckoutConfirmationDetailUiModel).cartPriceInfo.totalTaxIncludedAmount.price)
        return Unit
      }
      2 -> {
        val contentDescription = p1 as SemanticsPropertyReceiver
        // Unlike the confirmation branch, the price model here may be null: a null model or a null
        // totalAmount gives an empty price string.
        contentDescription.contentDescription =
            SemanticUtils.getCartPriceDescription((`$primary` as Context),
                ((`$secondary` as CartPriceInformationUiModel?)?.totalAmount?.price
                ?: ""))
        return Unit
      }
      3 -> {
        // The flag is read from the State's value at call time, not when the callback was built,
        // so toggling disableCartRefresh takes effect on the next call. p1 plays no part in this
        // branch.
        if (!(`$primary` as State<NativeCartViewState>).value.featureFlags.disableCartRefresh) {
          (`$secondary` as NativeCartViewModel).getCartFullWithMonitoring()
        }
        return Unit
      }
      4 -> {
        val field = p1 as FormFieldUiModel
        val valueForSection = `$secondary` as
            Function1<FormSectionTypeUiModel, String?>
        // A null value for the section leaves the field as it is; otherwise a copy carrying that
        // value is sent to the supervisor.
        val fieldValue = valueForSection.invoke(field.sectionType)
        if (fieldValue != null) {
          val updatedField = field.copy(value = fieldValue)
          (`$primary` as DynamicFormSupervisorImpl).updateField(updatedField)
        }
        return Unit
      }
      5 -> {
        val index = p1 as Int
        val viewModel = `$primary` as TheLookTelneTixViewModel
        // p1 indexes immersiveLookList directly, so an out-of-range index throws. viewState.value
        // is read twice, so the key and the item each come from whatever state is current at that
        // read.
        val key = (viewModel.viewState.value as TheLookTelneTixViewState).articleKey
        val item = (viewModel.viewState.value as
            TheLookTelneTixViewState).immersiveLookList[index]
        (`$secondary` as Function2<String, Any, Unit>).invoke(key, item)
        return Unit
      }
      6 -> {
        val db = p1 as SupportSQLiteDatabase
        // Returns the call's result as it is, unlike the Unit-returning branches; `$primary` must
        // be an Array<Any>.
        return db.i1((`$secondary` as ContentValues), (`$primary` as Array<Any>))
      }
      7 -> {
        val expanded = p1 as Boolean
        // Only expanding (true) passes the field's section on; collapsing does nothing.
        if (expanded) {
          val sectionType = (`$primary` as FormFieldUiModel).sectionType
          (`$secondary` as
              Function1<FormSectionTypeUiModel, Unit>).invoke(sectionType)
        }
        return Unit
      }
      8 -> {
        val it = p1 as View
        // Maps the holder's adapter position to a travels index. With a header, position 3 maps to
        // item 2; without one, it maps to item 3. Position 0 with a header gives -1, and getOrNull
        // turns that into an early Unit return.
        val onClick = (`$secondary` as TravelListAdapter).onItemClick
        val item = (`$secondary` as TravelListAdapter).travels.getOrNull(if
              ((`$secondary` as TravelListAdapter).hasHeader)
            ((`$primary` as TravelListAdapter.FlightViewHolder).bindingAdapterPosition - 1)
          else (`$primary` as TravelListAdapter.FlightViewHolder).bindingAdapterPosition)
            ?: return Unit
        onClick.invoke(item)
        return Unit
      }
      9 -> {
        val it = p1 as View
        // Hotel rows use the same index mapping as flight rows, reading the position from the
        // HotelViewHolder when the click happens.
        val onClick = (`$secondary` as TravelListAdapter).onItemClick
        val item = (`$secondary` as TravelListAdapter).travels.getOrNull(if
              ((`$secondary` as TravelListAdapter).hasHeader)
            ((`$primary` as TravelListAdapter.HotelViewHolder).bindingAdapterPosition - 1)
          else (`$primary` as TravelListAdapter.HotelViewHolder).bindingAdapterPosition)
            ?: return Unit
        onClick.invoke(item)
        return Unit
      }
      10 -> {
        val it = p1 as View
        // onItemClick and travels are read from the adapter on every click, so replacing either
        // one is seen by the next click without rebuilding this callback.
        val onClick = (`$secondary` as TravelListAdapter).onItemClick
        // Same header offset as the other rows. A stale or NO_POSITION binding position that
        // falls outside the travels list is ignored here.
        val item = (`$secondary` as TravelListAdapter).travels.getOrNull(if
              ((`$secondary` as TravelListAdapter).hasHeader)
            ((`$primary` as TravelListAdapter.TrainViewHolder).bindingAdapterPosition - 1)
          else (`$primary` as TravelListAdapter.TrainViewHolder).bindingAdapterPosition)
            ?: return Unit
        onClick.invoke(item)
        return Unit
      }
      11 -> {
        val it = p1 as Int
        // p1 is a position in enumValueList, and the value there is passed on; an out-of-range
        // position throws.
        val enumValue = (`$primary` as
            FormFieldTypeUiModel.EnumBasedFormField).enumValueList.get(it)
        (`$secondary` as Function1<Any, Unit>).invoke(enumValue)
        return Unit
      }
      12 -> {
        val it = p1 as Context
        // Builds a fresh PlayerView from the supplied Context on every call, with the next,
        // previous, fast-forward and rewind buttons hidden.
        val playerView = PlayerView(it)
        playerView.apply {
          setShowNextButton(false)
          setShowPreviousButton(false)
          setShowFastForwardButton(false)
          setShowRewindButton(false)
          // Controller visibility changes are reported through a listener that holds the
          // MutableState from `$primary`.
          setControllerVisibilityListener(ControlsVisibilityListener(0,
              `$primary` as MutableState<Boolean>))
          // Subtitle styling is skipped when the view has no subtitle view. Embedded font sizes
          // are not applied, and the caption background comes from the transparent_background
          // colour resource.
          subtitleView?.apply {
            setApplyEmbeddedFontSizes(false)
            a()
            setStyle(CaptionStyleCompat(-1, ContextCompat.getColor(it,
                com.lanteren.android.R.color.transparent_background), 0, 0, 0, null))
          }
          // The ExoPlayer is attached once setup is done. Layout params of -1 by -1 are
          // MATCH_PARENT in both directions.
          player = (`$secondary` as ExoPlayer)
          setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        }
        // Returns the configured view itself rather than Unit.
        return playerView
      }
      13 -> {
        val it = p1 as LPDevice
        (`$secondary` as RoomDetailFragment).meltaLinRouter.showWifiDeviceDetail(
            `$primary` as FragmentActivity, it.upnpUUID)
        return Unit
      }
      14 -> {
        val it = p1 as LPDevice
        val device = (`$secondary` as LPDevice)
        // A device that still has slaves is a group master: dissolve its group; otherwise remove it alone.
        if (LPDeviceManager.getInstance().getSlaveDevices(device.deviceStatus.uuid).size > 0)
            {
          val fragment = (`$primary` as RoomDetailFragment)
          // Both paths require roomSpeaker to be set, because the !! throws if it is null.
          val room = fragment.roomSpeaker!!
          val onSuccess = RoomDeviceLambda(fragment, 0)
          val onError =
              RoomLaunchRunnable(fragment,
              device, 0)
          // The master is handed over as a one-element list, and DeleteMasterFromRoom receives the
          // device, the room and both handlers built above.
          LPMultiroomManager.getInstance().deviceMultiroomWithDeviceList(listOf(device),
              DeleteMasterFromRoom(device, room, onSuccess,
              onError))
        } else  {
          val fragment = (`$primary` as RoomDetailFragment)
          val room = fragment.roomSpeaker!!
          val onSuccess = RoomDeviceLambda(fragment, 1)
          val onError =
              RoomLaunchRunnable(fragment,
              device, 1)
          // No slave list is given when a lone device is removed.
          val slaveDevices = null
          LPMultiroomManager.getInstance().deviceMultiroomWithSlaveDeviceList(listOf(device),
              slaveDevices,
              DeleteDeviceFromRoom(device, room, onSuccess,
              onError))
        }
        return Unit
      }
      15 -> {
        val device = p1 as LPDevice
        (device.player)?.setProgress((`$secondary` as Ref.IntRef).element,
            PlayerProgressCallback((`$primary` as SpeakerTrunkEqualizerFragment),
            (`$secondary` as Ref.IntRef)))
        return Unit
      }
      16 -> {
        val fieldUpdated = p1 as FormFieldUiModel
        // Keeps the latest update for one section in the ObjectRef and ignores updates for other
        // sections. A null `$secondary` matches only fields whose sectionType is null.
        if (fieldUpdated.sectionType == (`$secondary` as FormSectionTypeUiModel?)) {
          (`$primary` as Ref.ObjectRef<FormFieldUiModel>).element =
              fieldUpdated
        }
        return Unit
      }
      17 -> {
        val uiModel = p1 as FormFieldUiModel
        // Looks up the stored field for the incoming model's section in the form's current value
        // and forwards that stored field, not the incoming model. If nothing is found, nothing is
        // called.
        val field = (`$secondary` as StateFlow<FormUiModel>).value.findField(uiModel.sectionType)
        if (field != null) {
          (`$primary` as Function1<FormFieldUiModel, Unit>).invoke(field)
        }
        return Unit
      }
      18 -> {
        val it = p1 as Int
        // Forwards the product's sku on every call, whatever Int arrives.
        val sku = (`$primary` as WardrobingProductUiModel).sku
        (`$secondary` as Function1<SkuIdUiModel, Unit>).invoke(sku)
        return Unit
      }
      19 -> {
        val it = p1 as Long
        // Pairs the board visual's url with the Long received and forwards both.
        val url = (`$primary` as WardrobingBoardVisualUiModel).url
        (`$secondary` as Function2<String, Long, Unit>).invoke(url, it)
        return Unit
      }
      20 -> {
        val it = p1 as IntSize
        // Stores the measured height only while the app bar is fully expanded. With a
        // collapsedFraction of 0, or with no scroll behaviour at all, a size of height 56 stores
        // 56f; any partial collapse keeps the previous value.
        if (((`$secondary` as TopAppBarScrollBehavior?)?.state?.collapsedFraction ?: 0.0f) == 0.0f)
            {
          (`$primary` as
              MutableFloatState).floatValue = it.height.toFloat()
        }
        return Unit
      }
      21 -> {
        val scope = p1 as LazyListScope
        // Emits a header, then one item per list entry, then a footer, in that order. Items get no
        // explicit key. Content type and item content are both built from the same list, and the
        // item content also receives the Function2 from `$primary`.
        scope.item(content = ComposableSingletons.headerContent)
        val list = (`$secondary` as List<*>)
        scope.items(count = list.size, key = null, contentType =
                PerfumeSamplesKeyLambda(list),
            itemContent = PerfumeSamplesItemLambda(list,
            (`$primary` as
                Function2<Int, Int, Unit>)))
        scope.item(content = ComposableSingletons.footerContent)
        return Unit
      }
      22 -> {
        val it = p1 as LPDevice
        // Renames the device to the String in `$secondary`. The fragment from `$primary` backs
        // both handlers passed to setDeviceName.
        val onSuccess = WifiDeviceDetailAction(`$primary` as WifiDeviceDetailFragment,
            0)
        val onError = WifiDeviceDetailAction2(`$primary`
            as WifiDeviceDetailFragment, 1)
        TrunkConfigHelper.setDeviceName(it, (`$secondary` as String), onSuccess, onError)
        return Unit
      }
      23 -> {
        val isSelected = p1 as Boolean
        // Only selection (true) passes the captured reason on; deselection does nothing.
        if (isSelected) {
          (`$secondary` as Function1<OsaReasonUiModel, Unit>).invoke(`$primary` as
              OsaReasonUiModel)
        }
        return Unit
      }
      24 -> {
        val p1 = p1 as Boolean
        // Forwards the functional consent model with the new toggle state. Both true and false
        // reach the callback.
        val functional = `$primary` as ConsentUiModel.FunctionalConsentUiModel
        (`$secondary` as Function2<ConsentUiModel.FunctionalConsentUiModel, Boolean, Unit>).invoke(functional,
            p1)
        return Unit
      }
      25 -> {
        val p1 = p1 as Boolean
        // Same pattern for analytics consent: the model and the Boolean are forwarded together for
        // either state.
        val analytics = `$primary` as ConsentUiModel.AnalyticsConsentUiModel
        (`$secondary` as Function2<ConsentUiModel.AnalyticsConsentUiModel, Boolean, Unit>).invoke(analytics,
            p1)
        return Unit
      }
      26 -> {
        val p1 = p1 as Boolean
        // Same pattern for customisation consent, forwarding every toggle change.
        val customisation = `$primary` as ConsentUiModel.CustomisationConsentUiModel
        (`$secondary` as Function2<ConsentUiModel.CustomisationConsentUiModel, Boolean, Unit>).invoke(customisation,
            p1)
        return Unit
      }
      27 -> {
        val p1 = p1 as Boolean
        // Same pattern for social consent, forwarding every toggle change.
        val social = `$primary` as ConsentUiModel.SocialConsentUiModel
        (`$secondary` as Function2<ConsentUiModel.SocialConsentUiModel, Boolean, Unit>).invoke(social,
            p1)
        return Unit
      }
      28 -> {
        val p1 = p1 as Boolean
        // Same pattern for chat consent, forwarding every toggle change.
        val chat = `$primary` as ConsentUiModel.ChatConsentUiModel
        (`$secondary` as Function2<ConsentUiModel.ChatConsentUiModel, Boolean, Unit>).invoke(chat,
            p1)
        return Unit
      }
      else -> {
        // Reached for id 29 and for any other id not listed above. An unexpected id therefore
        // lands here and fails on these casts unless the captured values happen to fit.
        val p1 = p1 as Boolean
        val telbeRia = `$primary` as ConsentUiModel.TelbeRiaConsentUiModel
        (`$secondary` as Function2<ConsentUiModel.TelbeRiaConsentUiModel, Boolean, Unit>).invoke(telbeRia,
            p1)
        return Unit
      }
    }
  }
}
