/*
 * Turns one captured target and an integer mode into a parameterless callback, so that one class
 * can serve as many unrelated UI actions. Each call to invoke casts the target to the type that
 * its mode expects, then runs one action or reads one value and returns it. Action branches return
 * Unit, while the others return a count, a flag, a form, an adapter or a channel. No state is kept
 * between calls, and a target of the wrong type for its mode throws a ClassCastException as soon
 * as it is cast.
 */
package app.ui.actions4

import android.os.Build
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import app.dispatch3.DispatchLambda
import app.lightup.callback.IntentExtras
import app.meltalin.RoomLaunchRunnable
import com.zentalia.core.status.LPPlayChannel
import com.squareup.wire.ReverseProtoWriter
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.databinding.AlertViewBinding
import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListAdapter
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition.DispositionListBottomSheet
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.feed.FeedViewModelImpl
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModelImpl
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.plp.fragments.SkusPLPFragment
import com.lanteren.android.presentation.screen.portal.models.PortalUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.foundation.model.domain.extensions.withLocale
import java.io.Serializable
import java.util.Locale

/**
 * The mode is fixed at construction, so each instance always runs the same branch, and any value
 * not listed below, negatives included, falls through to the else branch.
 */
class SwitchAction0(private val target: Any?, private val mode: Int) : kotlin.Function0<Any?> {
    override operator fun invoke(): Any? {
        when (mode) {
            0 -> return (target as TheLookTelneTixViewState).immersiveLookList.size
            1 -> {
                val text = (target as AlertViewBinding).textView.text
                // Yields true only when the alert text has at least one character, so an empty
                // text gives false.
                return text.length > 0
            }
            2 -> return (target as OsaContactFormViewModelImpl).formDelegate.form.value as FormUiModel?
            3 -> {
                (target as SkusPLPFragment).requireActivity().onBackPressed()
                return Unit
            }
            4 -> {
                val owner = target as SavedStateRegistryOwner
                // Attaches a Recreator built from the same owner to that owner's lifecycle, so the
                // owner serves both as the observer's source and as the lifecycle it watches.
                owner.lifecycle.addObserver(Recreator(owner))
                return Unit
            }
            // Builds a new adapter on every call, wrapping the fragment in a DispatchLambda with
            // mode 17.
            5 -> return TravelListAdapter(true, DispatchLambda(target as TravelListFragment, 17))
            6 -> {
                (target as FormFieldUiModel).accessibilityCustomAction?.invoke()
                // Returns true whether or not an accessibility action was set, because a null
                // action is skipped by the safe call.
                return true
            }
            // Counts one more than the number of slides, so a portal with 3 slides gives 4.
            7 -> return (target as PortalUiModel).slides.size + 1
            8 -> return (target as WardrobingProductUiModel).thumbnails.size

            // Returns the captured target unchanged, with no cast.
            9 -> return target
            10 -> {
                // Arguments that are missing, a value absent under the key, or on older APIs a
                // value of another type all lead to a null channel here.
                val arguments = (target as DispositionListBottomSheet).arguments
                val lPPlayChannel: LPPlayChannel?
                if (arguments != null) {
                    // API 33+ reads the selected mode through the typed helper
                    val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getSelectedMode(arguments)
                    } else {
                        arguments.getSerializable("SELECTED_MODE") as? LPPlayChannel
                    }
                    lPPlayChannel = serializable as LPPlayChannel?
                } else {
                    lPPlayChannel = null
                }
                if (lPPlayChannel != null) {
                    return lPPlayChannel
                }
                // Falls back to stereo whenever no channel could be read from the arguments.
                return LPPlayChannel.LP_CHANNEL_STEREO
            }
            11 -> {
                (target as OsaListViewModel).trackOsaEvent(
                    OsaTrackingUiModel.PrepareAppointmentEvent,
                )
                return Unit
            }
            12 -> {
                (target as CatalogViewModel).trackCatalog(
                    CatalogTrackingUiModel.CatalogL1Screen,
                )
                (target as CatalogViewModel).openContactUs(
                    ContactUsOrigin.CATALOG.value.withLocale(
                        Locale.getDefault(),
                    ),
                    null,
                )
                return Unit
            }
            13 -> {
                (target as RoomLaunchRunnable).invoke()
                return Unit
            }
            14 -> return ReverseProtoWriter.a(target as ReverseProtoWriter)
            15 -> {
                (target as FeedViewModelImpl).startObservers()
                return Unit
            }
            else -> {
                (target as MainTopLevelDestination).hasShownAnimation = true
                // Marks the destination so that its animation is recorded as already shown.
                return Unit
            }
        }
    }
}
