// PolymorphicSerializer and DiskLruCache state below is library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.predicates

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.lambdas.SwitchFunction0
import coil3.disk.DiskLruCache
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.data.connectivity.lightup.LightUpProductDao_Impl
import com.lanteren.android.data.connectivity.lightup.LightUpProductEntity
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationRadioButton
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.screen.FashionShowWebViewActivity
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarActivity
import com.lanteren.android.presentation.screen.account.inbox.components.InboxComponentsLambda
import com.lanteren.android.presentation.screen.account.seldaria.SeldaRiaActivity
import com.lanteren.android.presentation.screen.authentication.common.validation.FormPasswordValidationRules
import com.lanteren.android.presentation.screen.authentication.common.validation.EmailValidationRules
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModelImpl
import com.lanteren.android.presentation.screen.certificates.CertificateRoute
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityView
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportListActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment
import com.lanteren.android.presentation.screen.connectivity.views.bottomsheets.BaseListBottomSheet
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.onboarding.OnboardingViewModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingTrackingUiModel
import com.lanteren.android.presentation.screen.options.OptionsViewModel
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.pdp.ar.ProductArActivity
import com.lanteren.android.presentation.screen.plp.activities.ExclusivePLPActivity
import com.lanteren.android.presentation.screen.plp.activities.PLPDestinations
import com.lanteren.android.presentation.screen.plp.activities.toIntent
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressBffFragment
import com.lanteren.android.presentation.screen.repairs.detail.RepairConfirmAddressFragment
import com.lanteren.android.presentation.screen.wardrobing.WardrobingActivity
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * One function object shared by several call sites: [identifier] selects the body to run
 * and [accessor] is the value that body captured.
 */
@Suppress("unused")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class DispatchingLambda(val accessor: Any, val identifier: Int) : (Any?) -> Any? {

    /**
     * Each branch casts accessor, and p1 where it is used, to the types that branch expects, so a
     * mismatched pair throws ClassCastException before any work is done. Branches 0 through 2
     * return a Boolean, branch 7 a list and branch 10 a color filter, while most others end in an
     * explicit Unit. Every identifier outside 0 through 28, negatives included, falls to the else
     * branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (identifier) {
            // Matches only product entries with the same sku. Because && short-circuits, a text
            // entry in p1 gives false without accessor ever being cast.
            0 -> {val item = p1 as HistoryItem
                (item is HistoryItem.HistoryProduct && item.sku == (accessor as HistoryItem.HistoryProduct).sku)
            }
            // Compares labels across every HistoryItem kind, so a product entry whose label equals
            // the captured text search also matches. For example, a captured label "bag" matches
            // any entry labelled "bag".
            1 -> {val item = p1 as HistoryItem
                (item.label == (accessor as HistoryItem.HistoryTextResearch).label)
            }
            // Ignores p1 entirely and reads the rules' current state on each call.
            2 -> {
                // True only when no email has been typed (null, empty or whitespace) and no error
                // has been flagged. A blank email that already carries an error gives false.
                val emailValidationRules = accessor as EmailValidationRules
                (emailValidationRules.email.isNullOrBlank() && !emailValidationRules.emailError)
            }
            3 -> {
                // The rule is built from the password model's value at the moment of the call, not
                // from a later emission of the flow.
                val forgetPasswordViewModelImpl = accessor as ForgetPasswordViewModelImpl
                val formSectionTypeUiModel = p1 as FormSectionTypeUiModel
                // The result of the validation rule is what invoke returns for this identifier.
                FormPasswordValidationRules.passwordValidationRule(
                    SwitchFunction0(forgetPasswordViewModelImpl, 8),
                    forgetPasswordViewModelImpl.passwordUiModelFlow.value,
                    formSectionTypeUiModel,
                )
            }
            4 -> {
                // p1 must be the pay-by-link String. The fragment must be attached, because
                // requireContext throws otherwise.
                val repairConfirmAddressBffFragment = accessor as RepairConfirmAddressBffFragment
                RepairRouter.openPayByLink(
                    repairConfirmAddressBffFragment.requireContext(),
                    repairConfirmAddressBffFragment.paymentLauncher,
                    p1 as String,
                )
                // The branch returns Unit whatever openPayByLink itself returns.
                Unit
            }
            5 -> {
                // Same routing as identifier 4, except that the result goes to this fragment's
                // launcher rather than its paymentLauncher.
                val repairConfirmAddressFragment = accessor as RepairConfirmAddressFragment
                RepairRouter.openPayByLink(
                    repairConfirmAddressFragment.requireContext(),
                    repairConfirmAddressFragment.launcher,
                    p1 as String,
                )
                Unit
            }
            6 -> {
                (accessor as PermissionUtils.PermissionListener).onSuccess()
                Unit
            }
            /**
             * @param p1 SQLiteConnection
             * @return List<LightUpProductEntity>
             */
            7 -> {
                // Reads every row of the LightUp table through the DAO's connection and returns
                // one entity per row, in the order the statement yields them. An empty table gives
                // an empty list.
                val lightUpProductDaoImpl = accessor as LightUpProductDao_Impl
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val _sql: String = "SELECT * FROM LightUp"
                // use closes the prepared statement even when a row fails to map and an exception
                // leaves the block.
                connection.prepare(_sql).use { _stmt ->
                    val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "DEVICE_ID")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "TYPE")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "NAME")
                    val _columnIndexOfPowerMode: Int = getColumnIndexOrThrow(_stmt, "POWER_MODE")
                    val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "PRESET_NAME")
                    val _columnIndexOfPresetImage: Int = getColumnIndexOrThrow(_stmt, "PRESET_IMAGE")
                    val _columnIndexOfPresetId: Int = getColumnIndexOrThrow(_stmt, "PRESET_ID")
                    val _columnIndexOfDeviceToString: Int = getColumnIndexOrThrow(_stmt, "DEVICE_TO_STRING")
                    val _result: MutableList<LightUpProductEntity> = mutableListOf<LightUpProductEntity>()
                    // step() moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val _item: LightUpProductEntity
                        val _tmpDeviceId: String
                        // DEVICE_ID is read without a null check, unlike NAME and the PRESET
                        // columns.
                        _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                        val _tmpType: LVLightUpDeviceType
                        val _tmp: Long
                        _tmp = _stmt.getLong(_columnIndexOfType)
                        // Only stored values 1 and 2 map to a device type. A row holding 3, for
                        // example, throws and aborts the whole read, so no partial list is
                        // returned.
                        _tmpType = when (_tmp.toInt()) {
                            1 -> LVLightUpDeviceType.KEEPALL
                            2 -> LVLightUpDeviceType.X408PAIR
                            else -> throw IllegalStateException("Unhandled Light Up product type")
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpPowerMode: LVLightUpPowerMode
                        val _tmp_1: Long
                        _tmp_1 = _stmt.getLong(_columnIndexOfPowerMode)
                        // Unlike TYPE, the power mode goes through the DAO's converter, which
                        // turns the stored Int into the enum.
                        _tmpPowerMode = lightUpProductDaoImpl.__converter.toEnumType(_tmp_1.toInt())
                        val _tmpPresetName: String?
                        if (_stmt.isNull(_columnIndexOfPresetName)) {
                            _tmpPresetName = null
                        } else {
                            _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
                        }
                        val _tmpPresetImage: String?
                        if (_stmt.isNull(_columnIndexOfPresetImage)) {
                            _tmpPresetImage = null
                        } else {
                            _tmpPresetImage = _stmt.getText(_columnIndexOfPresetImage)
                        }
                        val _tmpPresetId: String?
                        if (_stmt.isNull(_columnIndexOfPresetId)) {
                            _tmpPresetId = null
                        } else {
                            _tmpPresetId = _stmt.getText(_columnIndexOfPresetId)
                        }
                        val _tmpDeviceToString: String
                        // DEVICE_TO_STRING is read without a null check, like DEVICE_ID.
                        _tmpDeviceToString = _stmt.getText(_columnIndexOfDeviceToString)
                        // Constructor arguments follow the entity's parameter order, which differs
                        // from nothing but must stay aligned if columns are added.
                        _item = LightUpProductEntity(_tmpDeviceId,_tmpType,_tmpName,_tmpPowerMode,_tmpPresetName,_tmpPresetImage,_tmpPresetId,_tmpDeviceToString)
                        _result.add(_item)
                    }
                    _result
                }
            }
            8 -> {
                // The bare cast smart-casts p1, so the next lines set semantics properties on it
                // directly.
                p1 as SemanticsPropertyReceiver
                // An assertive live region asks accessibility services to announce changes at
                // once.
                p1.liveRegion = LiveRegionMode.Assertive
                // Takes the message of the snackbar currently showing. With none showing, the
                // description becomes an empty string.
                p1.contentDescription = (accessor as SnackbarHostState).currentSnackbarData?.visuals?.message ?: ""
                Unit
            }
            9 -> {
                // Returns whatever trackTutorialClick returns. p1 is the clicked item as a String.
                TutorialFragment.trackTutorialClick(
                    (accessor as TutorialFragment),
                    (p1 as String),
                )
            }
            10 -> {
                // Builds a new filter on each call from the button's current color. SRC_ATOP tints
                // the drawn pixels while keeping their alpha.
                PorterDuffColorFilter((accessor as ConfigurationRadioButton).internalColor.toArgb(), PorterDuff.Mode.SRC_ATOP)
            }
            11 -> {
                (accessor as FashionShowWebViewActivity).finish()
            }
            12 -> {
                // A fresh Intent carries p1 back to the caller under "extra_success_message".
                val intent = Intent()
                intent.putExtra("extra_success_message", p1 as String)
                val activity: Activity = accessor as EditAvatarActivity
                // setResult has to come before finish, or the caller would not receive RESULT_OK
                // and the message.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            13 -> {
                (accessor as SeldaRiaActivity).viewModelMyLv.trackEvent(
                    MyLvTrackingUiModel.IconsConfirmEvent(p1 as String),
                )
                Unit
            }
            14 -> {
                // The bare cast smart-casts the captured route, so certificateId below is read
                // from it.
                accessor as CertificateRoute.NfcScan
                (p1 as NavOptionsBuilder).popUpTo(
                    CertificateRoute.NfcScan(accessor.certificateId),
                ) { InboxComponentsLambda(24)(this) }
            }
            15 -> {
                (accessor as FaqCategoriesActivity).trackEarphoneFaqCategoryClick(
                    (p1 as String),
                )
            }
            16 -> {
                accessor as PairWatchV2Ui
                (p1 as ConnectivityView).showToast(accessor.serialNumber)
                p1.hideLoading()
                Unit
            }
            17 -> {
                accessor as AirportListActivity
                // Reapplies the activity's current query to its fragments, then hides the keyboard
                // using the search field's window token.
                accessor.applyQueryToFragments(accessor.query)
                accessor.hideKeyboard(accessor.binding.airportSearchText.windowToken)
                Unit
            }
            18 -> {
                // Passes the fragment's activity property as it is, without requiring the fragment
                // to be attached.
                LVTrunkSpotifyHelper.openSpotify((accessor as WifiDeviceListFragment).activity)
                Unit
            }
            19 -> {
                // Returns whatever configureNavOptions returns for the given builder and captured
                // state.
                MainNavigationState.configureNavOptions(
                    (accessor as MainNavigationState),
                    (p1 as NavOptionsBuilder),
                )
            }
            20 -> {
                (accessor as OnboardingViewModel).trackOnboarding(
                    OnboardingTrackingUiModel.IconsConfirmClickEvent(
                        p1 as String
                    )
                )
                Unit
            }
            21 -> {
                // A cancelled or failed result leaves the preferences as they are.
                if ((p1 as ActivityResult).resultCode == Activity.RESULT_OK) {
                    (accessor as NotificationsPreferencesViewModel).refreshPreferences()
                }
                Unit
            }
            22 -> {
                (accessor as OptionsViewModel).refreshFeatureFlags()
                Unit
            }
            23 -> {
                (accessor as ProductArActivity).finish()
            }
            24 -> {
                // Wraps the tapped product in an exclusive-page destination, turns it into an
                // Intent for this activity and starts it.
                val exclusive = PLPDestinations.PageFromExclusive(p1 as PLPItemUiModel.ProductUiModel)
                val activity = accessor as ExclusivePLPActivity
                exclusive.toIntent(activity).startIntentActivity(activity)
                Unit
            }
            25 -> {
                // A cancelled result skips the refresh.
                if ((p1 as ActivityResult).resultCode == Activity.RESULT_OK) {
                    (accessor as WardrobingActivity).viewModelDetail.reload()
                }
                Unit
            }
            26 -> {
                (accessor as CertificateFormField).run {
                    // p1 is the field's new text, and each call resets the field's error state.
                    val text = p1 as String
                    // An empty entry is stored as null.
                    textState.value = text.takeIf { it.isNotEmpty() }
                    // Any previous error is cleared on every edit. For example, typing "" sets
                    // text to null, clears the error and invokes the callback with false.
                    errorMessageState.value = ""
                    hasErrorState.value = false
                    // onValueChanged is optional. When it is set, it learns only whether the field
                    // is non-empty, not the text itself.
                    onValueChanged?.invoke(text.isNotEmpty())
                }
                Unit
            }
            27 -> {
                (accessor as BaseListBottomSheet).dismiss()
            }
            28 -> {
                // Fills the class descriptor being built with two elements, a String "type" and a
                // contextual "value".
                val serializer = accessor as PolymorphicSerializer<*>
                with(p1 as ClassSerialDescriptorBuilder) {
                    element(elementName = "type", descriptor = String.serializer().descriptor)
                    // The value descriptor is named after the base class's simple name. For a base
                    // class Shape it is "kotlinx.serialization.Polymorphic<Shape>", and a class
                    // with no simple name gives "Polymorphic<null>".
                    element(elementName = "value",
                        descriptor = buildSerialDescriptor(
                            "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                            SerialKind.CONTEXTUAL,
                        ),
                    )
                    // The descriptor's annotations are copied from the serializer's private
                    // _annotations field through reflection, with access forced open first.
                    @Suppress("UNCHECKED_CAST")
                    annotations = PolymorphicSerializer::class.java.getDeclaredField("_annotations").apply { isAccessible = true }.get(serializer) as List<Annotation>
                }
                Unit
            }
            else -> {
                // The setter is private to the cache: the flag is set on its field.
                DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }.setBoolean(accessor, true)
                // accessor must be a DiskLruCache. For any other object, setBoolean throws
                // IllegalArgumentException.
                Unit
            }
        }

}
