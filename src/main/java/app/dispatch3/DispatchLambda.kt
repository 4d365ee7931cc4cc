/*
 * Routes many unrelated callbacks through one function object: each instance holds a captured
 * target and a case number, and invoke casts both the argument and the target to the types that
 * case expects before acting. The cases cover authentication results, FAQ list building, database
 * hooks, Compose semantics and drawing, tracking events, form field selection and app bar offsets.
 * Cases 2, 9, 10, 15 and 18 return a computed value, and every other case acts only through side
 * effects and returns Unit. Any case index outside 0 to 28 falls to the last branch.
 */
package app.dispatch3

import android.location.Location
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.AnimationScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomConnectionManager
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.batch.android.listeners.d
import com.batch.android.listeners.e_2
import com.zentalia.core.device.LPDevice
import com.lanteren.android.presentation.databinding.FragmentFlightFormBinding
import com.lanteren.android.presentation.databinding.FragmentMeltaLinDetailPageBinding
import com.lanteren.android.presentation.extensions.FragmentViewBindingDelegate
import com.lanteren.android.presentation.extensions.FragmentViewBindingLifecycleObserver
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.screen.authentication.base.AuthenticationSnackbarRunnable
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeFragment
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.OverlayConstants
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailFragment
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.BluetoothInfoListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.BluetoothInfoFragment
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.feed.FeedViewModelImpl
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.BaseLv3dViewerHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerHelper
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerHelper
import com.lanteren.android.presentation.screen.telnetix.models.TextArticleSectionUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ConsentRequirementUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeFeature
import com.lanteren.android.presentation.screen.portal.PortalSliderViewModel
import com.lanteren.android.presentation.screen.portal.PortalSwipeType
import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel
import com.lanteren.foundation.model.domain.model.common.Coordinates
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

/**
 * Shared function object: [caseIndex] selects which body runs, [target] is the captured value.
 */
class DispatchLambda(val target: Any?, val caseIndex: Int) :
    (Any?) -> Any? {
    /**
     * Each case casts the argument and the target to the types it expects, and a mismatch throws
     * ClassCastException at that cast. The List cast is unchecked because of type erasure, so a
     * list with the wrong element type fails only when an element is read inside the loop.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Passes the Boolean result to the view model returned by
            // WelcomeFragment.socialLoginViewModelOf, and always tags the origin as onboarding.
            0 -> {
                val view = this.target as WelcomeFragment
                val navigate = (p1 as Boolean)
                val viewModel = WelcomeFragment.socialLoginViewModelOf(view)
                viewModel.onAuthenticationResult(
                    navigate,
                    TrackingAuthOrigin.ONBOARDING
                )
            }
            // Builds the selection list on a KeepAllDetailFragment. For each category it adds one
            // item per PDF, then one FAQ item if the category has entries. With two categories,
            // where the first has two PDFs and entries and the second has neither, the fragment
            // gets three items in that order.
            1 -> {
                val categories = (p1 as List<FaqCategory>)
                for (category in categories) {
                    val pdfList = category.pdf
                    val fragment = this.target as KeepAllDetailFragment
                    // A null PDF list is skipped, and an empty list adds nothing.
                    if (pdfList != null) {
                        for (pdf in pdfList) {
                            fragment.addSelectableItem(
                                pdf.title,
                                e_2(10, fragment, pdf)
                            )
                        }
                    }
                    // The FAQ item label comes from the rml_faq string resource, and its action
                    // captures the whole category rather than a single entry.
                    if (category.items.isNotEmpty()) {
                        fragment.addSelectableItem(
                            fragment.getString(CoreR.string.rml_faq),
                            e_2(11, fragment, category)
                        )
                    }
                }
            }
            // The argument must be an SQLiteConnection, but the returned value comes only from
            // calling the captured Callable.
            2 -> {
                (p1 as SQLiteConnection)
                return (this.target as Callable<*>).call()
            }
            // Stores the database argument in the connection manager's g field.
            3 -> {
                val db = p1 as SupportSQLiteDatabase
                (this.target as RoomConnectionManager).g = db
            }
            // Repeats the list building of case 1 for a SneakerDetailFragment, using different
            // action objects for the PDF and FAQ items.
            4 -> {
                val categories = (p1 as List<FaqCategory>)
                for (category in categories) {
                    val pdfList = category.pdf
                    val fragment = this.target as SneakerDetailFragment
                    if (pdfList != null) {
                        for (pdf in pdfList) {
                            fragment.addSelectableItem(
                                pdf.title,
                                e_2(12, fragment, pdf)
                            )
                        }
                    }
                    if (category.items.isNotEmpty()) {
                        fragment.addSelectableItem(
                            fragment.getString(CoreR.string.rml_faq),
                            d(fragment, 24)
                        )
                    }
                }
            }
            // Sets the button role only when the disclaimer has a call to action whose valmeFen is
            // non-null, and otherwise leaves the role untouched.
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val section = this.target as TextArticleSectionUiModel
                val cta = section.disclaimer.cta
                if (cta != null && cta.valmeFen != null) {
                    receiver.role = Role.Button
                }
            }
            // Reports a screenshot event that carries the list name, and case 7 does the same for
            // PLPViewModel.
            6 -> {
                val plpName = p1 as String
                val viewModel2 = this.target as PLPCategoryViewModel
                viewModel2.trackPlp(
                    PLPTrackingUiModel.ScreenshotTakenEvent(plpName)
                )
            }
            7 -> {
                val plpName = p1 as String
                val viewModel3 = this.target as PLPViewModel
                viewModel3.trackPlp(
                    PLPTrackingUiModel.ScreenshotTakenEvent(plpName)
                )
            }
            // Content updates are dropped while store mode is disabled.
            8 -> {
                val it = p1 as StoreModeContentUIModel
                val viewModel4: PLPStoreModeFeature = this.target as PLPStoreModeViewModel
                if (viewModel4.isStoreModeEnabled()) {
                    viewModel4.updateStoreMode(it)
                }
            }
            // Acts as a reduce step. With target A and argument B, it returns A when both share a
            // section type and B otherwise. For example, if A is in section X, a B in X gives A,
            // while a B in section Y gives B.
            9 -> {
                val field = p1 as FormFieldUiModel
                val firstField = this.target as FormFieldUiModel
                return if (field.sectionType == firstField.sectionType) firstField else field
            }
            // Acts as a filter step. It returns the field when its section type is not among the
            // captured types and null when it is. With a captured array holding only type X, a
            // field of type X maps to null and a field of any other type is returned.
            10 -> {
                val field = p1 as FormFieldUiModel
                val sectionType = field.sectionType
                return if (sectionType !in (this.target as Array<FormSectionTypeUiModel>)) field else null
            }
            // Passes the captured array to D0 on the database argument.
            11 -> {
                (p1 as SupportSQLiteDatabase).D0(
                    (this.target as Array<Any?>)
                )
            }
            // Forces the flight code input to upper case. Because of the comparison, setText runs
            // only when the text actually changes, so a call on text that is already upper case
            // does nothing. Locale.ROOT keeps the mapping independent of the device language.
            // Typing "ab12" becomes "AB12" with the cursor moved to index 4.
            12 -> {
                p1 as Editable
                val binding = this.target as FragmentFlightFormBinding
                val currentText = binding.flightCodeInput.text.toString()
                val upperCaseText = currentText.uppercase(Locale.ROOT)
                if (currentText != upperCaseText) {
                    val upperCaseText2 = currentText.uppercase(Locale.ROOT)
                    val input: EditText = binding.flightCodeInput
                    input.setText(upperCaseText2)
                    // Replacing the text moves the cursor, so the selection is put back at the
                    // end.
                    input.setSelection(
                        input.text.length
                    )
                }
            }
            13 -> {
                p1 as View
                (this.target as HotelFormFragment).launchPlaceSearch()
            }
            // Describes the form to accessibility services as a single column with one row per
            // field, so a form with 5 fields reports 5 rows and 1 column.
            14 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val uiModel = this.target as FormUiModel
                receiver.collectionInfo = CollectionInfo(
                    rowCount = uiModel.fieldList.size,
                    columnCount = 1
                )
            }
            // Loads the named asset for the card viewer's surface view and returns the result, and
            // case 18 does the same for Lv3dViewerHelper.
            15 -> {
                return BaseLv3dViewerHelper.loadAssetBuffer(
                    (this.target as Lv3dCardViewerHelper).surfaceView,
                    (p1 as String)
                )
            }
            // Builds a FragmentViewBindingLifecycleObserver from the captured delegate and passes
            // it to the a member of the given owner's lifecycle.
            16 -> {
                val delegate = this.target as FragmentViewBindingDelegate<*>
                (p1 as LifecycleOwner).lifecycle.a(
                    FragmentViewBindingLifecycleObserver(delegate)
                )
            }
            17 -> {
                val travel = p1 as Travel
                val fragment = this.target as TravelListFragment
                // The safe cast leaves the travel unopened when the fragment has no activity or
                // its activity is not an AppCompatActivity.
                val activity = fragment.activity as? AppCompatActivity
                if (activity != null) {
                    fragment.watchActivityRouter.openTravel(activity, travel)
                }
            }
            18 -> {
                return BaseLv3dViewerHelper.loadAssetBuffer(
                    (this.target as Lv3dViewerHelper).surfaceView,
                    (p1 as String)
                )
            }
            // Any error shows an authentication snackbar through a runnable built with the value
            // 6. runOnUiThread runs it at once when already on the main thread and otherwise posts
            // it there.
            19 -> {
                p1 as Throwable
                val activity = this.target as FragmentActivity
                activity.runOnUiThread(AuthenticationSnackbarRunnable(activity, 6))
            }
            // Any error sets the shared Ref flag to false, and whoever holds the same Ref reads
            // the change after this callback.
            20 -> {
                p1 as Throwable
                (this.target as Ref.BooleanRef).element = false
            }
            21 -> {
                // Wraps the swipe type in a portal tracking event.
                val type = p1 as PortalSwipeType
                (this.target as PortalSliderViewModel).trackPortalEvent(
                    PortalTrackingUiModel.OnPortalSwipeEvent(type)
                )
            }
            22 -> {
                // Reads the animation value as a Number, so both Int and Float animations can
                // drive the app bar height offset.
                val scope = p1 as AnimationScope<*, *>
                val offset = (scope.value as Number).toFloat()
                (this.target as TopAppBarState).heightOffset = offset
            }
            // Adds the delta to the current offset, so an offset of -20 and a delta of -8 give
            // -28.
            23 -> {
                val delta = p1 as Float
                val state = (this.target as TopAppBarScrollBehavior).state
                state.heightOffset = state.heightOffset + delta
            }
            // Shows the battery view with the device's battery percent only for the PM speaker
            // type, and hides it for every other type.
            24 -> {
                val device = p1 as LPDevice
                val type = TrunkGeneralHelper.speakerTrunkTypeOf(device)
                val binding = this.target as FragmentMeltaLinDetailPageBinding
                if (type == TrunkGeneralHelper.SpeakerTrunkType.PM) {
                    binding.batteryView.show()
                    binding.batteryView.setBatteryLevel(device.deviceStatus.batteryPercent)
                } else {
                    binding.batteryView.hide()
                }
            }
            // Draws the composable's own content first and then a full-size rectangle on top, so
            // the overlay covers the content rather than sitting beneath it. The overlay color
            // keeps its RGB values but takes overlayOpacity as alpha, so an opacity of 0.4 gives a
            // 40% tint.
            25 -> {
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                val constants = this.target as OverlayConstants
                val color = constants.overlayColor.copy(alpha = constants.overlayOpacity)
                scope.drawRect(SolidColor(color))
            }
            26 -> {
                // Writes the consent choice into the model's accepted holder.
                val accepted = p1 as Boolean
                (this.target as ConsentRequirementUiModel).accepted.value = accepted
            }
            // Opens BluetoothInfoFragment in the sheet's child fragment manager under its TAG. Its
            // listener carries the chosen type and the sheet, and the final true is passed to the
            // router unchanged.
            27 -> {
                val type = p1 as MeltaLinTypeEnum
                val sheet = this.target as ScanMainBottomSheet
                val listener = BluetoothInfoListener(type, sheet)
                val helper = sheet.scanNavigationHelper
                val childFragmentManager = sheet.childFragmentManager
                val fragment = BluetoothInfoFragment()
                fragment.listener = listener
                val tag = BluetoothInfoFragment.TAG
                helper.router.show(childFragmentManager, fragment, tag, true)
            }
            // The coordinates are stored on the view model before refreshFeed is called.
            28 -> {
                val location = p1 as Location
                val coordinates = Coordinates(location.latitude, location.longitude)
                val feedViewModel = this.target as FeedViewModelImpl
                feedViewModel.currentCoordinates = coordinates
                feedViewModel.refreshFeed()
            }
            else -> {
                // Reached for every case index not listed above, negatives included. It marks the
                // theme item as a button whose selected state follows the item's isSelected.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                receiver.selected = (this.target as QuaroVoThemeItemUiModel).isSelected
            }
        }
        // Cases that return early never reach this line, and every other case yields Unit.
        return Unit
    }
}
