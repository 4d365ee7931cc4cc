/*
 * Routes many unrelated one-argument callbacks through one class. Each instance pairs a captured
 * object with an integer selector. invoke picks a branch by that selector, casts both the argument
 * and the captured object to the types that branch expects, and runs its work. Branches cover
 * Compose semantics setup, view-model and fragment calls for clicks, focus and toggles, tracking,
 * serialization descriptor building, and string rendering for collections, maps and type
 * projections. Only the two constructor values are stored, and the selector must match the
 * captured object's type or the casts fail.
 */
package dispatch

import android.view.View
import androidx.compose.material3.SliderState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.core.view.d
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselItemTitlesUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselLMultipleItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.joinTitles
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginUiModel
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.DiscoverConnectivityView
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.options.OptionsDispatchLambda
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import okhttp3.internal.cache.DiskLruCache

// One-argument callback whose body is chosen by [kind]; [captured] is the object that body works on.
class SwitchLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Branches return what their work yields: a validation rule, a String, a Boolean, or Unit for
     * branches that only cause side effects. Nothing checks the selector against the types, so a
     * kind paired with the wrong captured object, or called with the wrong argument, fails with an
     * exception at a non-generic cast.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val sectionType = arg as FormSectionTypeUiModel
            val viewModel = captured as NativeLoginViewModelImpl
            // The section type at ordinal 10 takes the e-mail rule, every other one a password rule
            when (sectionType.ordinal) {
                10 -> viewModel.emailValidationRules.emailValidationRule

                else -> {
                    // Reads the current login state, and its passwordUiModel becomes the user data
                    // for the password rule; the cast fails if modelState holds another type.
                    val state = viewModel.modelState.value as NativeLoginUiModel
                    val passwordUiModel = state.passwordUiModel
                    // A new callback with selector 13, bound to the same view model, is built on
                    // every call and handed to the password rule.
                    val getConfirmPasswordFieldState = OptionsDispatchLambda(viewModel, 13)

                    viewModel.passwordValidationRules.passwordValidationRule(
                        getConfirmPasswordFieldState = getConfirmPasswordFieldState,
                        userDataUiModel = passwordUiModel,
                        sectionType = sectionType
                    )
                }
            }
        }

        1 -> {
            val index = arg as Int
            // Formats the entry at index as two parts joined by a colon, the second being the
            // serialName of the element at that index in g; an index out of range throws.
            val descriptor = captured as SerialDescriptorImpl
            "${descriptor.f[index]}: ${descriptor.g[index].serialName}"
        }

        2 -> {
            val semantics = arg as SemanticsPropertyReceiver
            // Reports one row with one column per look, so three looks yield CollectionInfo(1, 3);
            // a null model or a null looks list gives zero columns.
            val tryOnProductUiModel = captured as TryOnProductUiModel?
            semantics.collectionInfo = CollectionInfo(1, tryOnProductUiModel?.looks?.size ?: 0)
        }

        3 -> {
            val skus = arg as List<String>
            val viewModel = captured as BeautyVtoViewModel
            // showBottomSheet is called with null and false before the new SKU list is applied,
            // and the branch returns Unit explicitly.
            viewModel.showBottomSheet(null, false)
            viewModel.setLooks(skus)
            Unit
        }

        4 -> {
            val descriptor = arg as ClassSerialDescriptorBuilder
            // An assignment is the last statement here, so this branch yields Unit.
            descriptor.b = (captured as ObjectSerializer<*>).b
        }

        5 -> {
            val index = arg as Int
            val descriptor = captured as PluginGeneratedSerialDescriptor
            "${descriptor.e[index]}: ${descriptor.e(index).serialName}"
        }

        6 -> {
            val descriptor = arg as ClassSerialDescriptorBuilder
            val triple = captured as TripleSerializer<*, *, *>
            // Three calls in fixed order pass the names first, second and third, each with the
            // descriptor of the matching component serializer of the triple and an empty list.
            descriptor.a("first", triple.a.descriptor, emptyList())
            descriptor.a("second", triple.b.descriptor, emptyList())
            descriptor.a("third", triple.c.descriptor, emptyList())
        }

        7 -> {
            // Tracking fires only when the argument is true; false does nothing.
            if (arg as Boolean) {
                (captured as PanelInfoItem).tracking.invoke()
            }
            Unit
        }

        8 -> {
            val semantics = arg as SemanticsPropertyReceiver
            semantics.role = Role.Button
            // The role is always Button, but contentDescription is left unset when altText is
            // null.
            val altText = (captured as AvatarItemUiModel).altText
            if (altText != null) {
                semantics.contentDescription = altText
            }
            Unit
        }

        // True when the argument does not exceed the slider value: with value 3.0, the arguments 2
        // and 3 give true and 4 gives false.
        9 -> {
            (arg as Int) <= (captured as SliderState).value
        }

        10 -> {
            val semantics = arg as SemanticsPropertyReceiver
            val carouselSItem = captured as CarouselSItemUiModel
            // With a color, the name is followed by the result of b0.B applied to ", " and that
            // color. Without one, the description is the bare name, so name "Bag" with a null
            // color gives "Bag".
            val concat = if (carouselSItem.color != null) {
                b0.B(", ", carouselSItem.color)
            } else {
                ""
            }
            semantics.contentDescription = "${carouselSItem.name}$concat"
            semantics.role = Role.Button
        }

        11 -> {
            val userMail = arg as String
            val target = captured as NativeRegisterFragment
            target.authenticationActivityRouter.redirectToForgetPassword(
                activity = target.activity,
                email = userMail
            )
            Unit
        }

        12 -> {
            // The selection is forwarded with false as the second argument.
            val dispatchSelected = arg as InAppDispatch
            (captured as DispatchCountryViewModel).setDispatchSelected(dispatchSelected, false)
            Unit
        }

        0xd -> {
            // Delegates to the fragment's static handler and returns whatever it returns.
            QrCodeScanFragment.onTutorialClosed(captured as QrCodeScanFragment, arg as View)
        }

        0xe -> {
            val tracking = arg as NativeRegisterTrackingUiModel
            (captured as NativeRegisterViewModel).trackRegister(tracking)
            Unit
        }

        0xf -> {
            val view = arg as View
            val fragment = captured as WatchfacePresentationFragment
            val title = fragment.watchFaceUiModel?.title
            // The click is tracked first, with a title that is null when no model is set. The
            // video plays only if the model has one, so a missing model still produces a tracking
            // hit.
            fragment.tracker.track(WatchTrackingUiModel.HowToGetWatchfaceClickEvent(title).toHit())
            val howToGetWatchVideo = fragment.watchFaceUiModel?.howToGetWatchVideo
            if (howToGetWatchVideo != null) {
                fragment.playVideo(howToGetWatchVideo)
            }
            Unit
        }

        0x10 -> {
            // Forwards the clicked model to the pager fragment unchanged.
            val watchFacePresentationUiModel = arg as WatchFacePresentationUiModel
            (captured as WatchfacePresentationPagerFragment).onWatchfaceClick(watchFacePresentationUiModel)
            Unit
        }

        0x11 -> {
            val semantics = arg as SemanticsPropertyReceiver
            // Reports one row per history item in a single column, so five items give
            // CollectionInfo(5, 1).
            val size = (captured as HistoryUiModel).items.size
            semantics.collectionInfo = CollectionInfo(size, 1)
        }

        0x12 -> {
            val state = arg as FocusState
            // Only gaining focus is tracked, and each time the field becomes focused again a new
            // OnHitOnBottomSearchBar hit is sent.
            if (state.isFocused) {
                val tracking = SearchTrackingUiModel.OnHitOnBottomSearchBar
                (captured as SearchViewModel).trackSearch(tracking)
            }
            Unit
        }

        0x13 -> {
            val types = arg as List<*>
            captured as KSerializer<*>
        }

        0x14 -> {
            val semantics = arg as SemanticsPropertyReceiver
            semantics.role = Role.Button
            val titles = (captured as CarouselLMultipleItemUiModel).titles
            // A null titles value yields an empty description rather than leaving it unset.
            semantics.contentDescription = titles?.joinTitles() ?: ""
        }

        0x15 -> {
            val semantics = arg as SemanticsPropertyReceiver
            semantics.role = Role.Button
            // Unlike the previous branch, the captured model itself may be null, which also gives
            // an empty description.
            val titles = captured as CarouselItemTitlesUiModel?
            val contentDescription = titles?.joinTitles() ?: ""
            semantics.contentDescription = contentDescription
        }

        0x16 -> {
            // An element that is the collection itself is written as "(this Collection)" instead
            // of calling the collection's toString again, which would re-enter the same rendering.
            // Other elements, including null, use toString.
            if (arg === (captured as AbstractCollection<*>)) "(this Collection)" else arg.toString()
        }

        0x17 -> {
            val entry = arg as Map.Entry<*, *>
            val map = captured as AbstractMap<*, *>
            // Key and value are checked separately against the map itself, so key "a" with the map
            // as its value renders "a=(this Map)".
            val key = if (entry.key === map) "(this Map)" else entry.key.toString()
            val value = if (entry.value === map) "(this Map)" else entry.value.toString()
            "$key=$value"
        }

        0x18 -> {
            val projection = arg as KTypeProjection
            // A null variance marks a star projection, which is rendered as "*".
            val variance = projection.variance
            when {
                variance != null -> {
                    // A type that is a TypeReference is rendered through its g(true) call; any
                    // other type falls back to toString.
                    val processedKtType =
                        ((projection.type as? TypeReference)?.g(true)
                            ?: projection.type.toString())
                    // The variance adds a prefix: IN with rendered type T gives "in T", OUT gives
                    // "out T", and INVARIANT leaves T unchanged.
                    when (variance) {
                        KVariance.INVARIANT -> processedKtType
                        KVariance.IN -> "in $processedKtType"
                        KVariance.OUT -> "out $processedKtType"
                    }
                }

                else -> "*"
            }
        }

        0x19 -> {
            val isChecked = arg as Boolean
            // The event carries the new toggle state, so switching on and switching off are both
            // tracked.
            val tracking = SettingsTrackingUiModel.SmsConsentToggleEvent(isChecked)
            (captured as SettingsViewModel).trackSettingChange(tracking)
            Unit
        }

        0x1a -> {
            // Any IOException passed here sets n on the captured cache to true.
            val exception = arg as IOException
            (captured as DiskLruCache).n = true
        }

        0x1b -> {
            // Clicks do nothing when no discover listener is set.
            val view = arg as View
            (captured as DiscoverConnectivityView).onDiscoverButtonClickListener?.invoke()
            Unit
        }

        0x1c -> {
            val backStackEntry = arg as NavBackStackEntry
            d(5, captured as FragmentNavigator, backStackEntry)
        }

        else -> {
            // Every selector not matched above, including negative ones and any above 28, lands
            // here and needs a ProductFilterDataTypeUiModel.Simple. Its value count becomes the
            // row count in a single column, so four values give CollectionInfo(4, 1).
            val semantics = arg as SemanticsPropertyReceiver
            val size = (captured as ProductFilterDataTypeUiModel.Simple).values.size
            semantics.collectionInfo = CollectionInfo(size, 1)
        }
    }
}
