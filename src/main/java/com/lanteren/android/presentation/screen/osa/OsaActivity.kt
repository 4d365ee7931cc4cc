/*
 * Hosts the appointment-booking flow in Compose. onCreate reads the launch extras to seed the
 * location and reasons view models and to choose the start route. It then hands OsaNavHost the
 * activity's view models along with callbacks for place search, calendar insertion, login,
 * registration, privacy policy and finishing. Place-search results flow back into the location
 * form view model, while launchers created inside setContent route other results to the nav
 * controller. The companion builds the launch intents, and its extras keys must match the ones
 * onCreate and the root-screen lookup read.
 */
package com.lanteren.android.presentation.screen.osa

import app.actions.ActionDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import androidx.activity.SystemBarStyle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.onboarding.ActivityResultHandler
import com.lanteren.android.presentation.screen.options.OptionsDispatchLambda
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModelImpl
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModelImpl
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModelImpl
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZoneOffset
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.lambdas.ActionRunner

/**
 * Hilt injects fields during super.onCreate, so authenticationActivityRouter must not be read
 * before that call.
 */
@AndroidEntryPoint
class OsaActivity : Hilt_OsaActivity() {
    @Inject
    internal lateinit var authenticationActivityRouter: AuthenticationActivityRouter

    /**
     * These view models are activity-scoped through viewModels, so they survive configuration
     * changes. The same instances are shared by onCreate's extras seeding, the place-search
     * callback and OsaNavHost.
     */
    private val osaLocationFormViewModel: OsaLocationFormViewModel by viewModels<OsaLocationFormViewModelImpl>()
    internal val osaContactFormViewModel: OsaContactFormViewModel by viewModels<OsaContactFormViewModelImpl>()
    internal val osaReasonsFormViewModel: OsaReasonsFormViewModel by viewModels<OsaReasonsFormViewModelImpl>()
    private val socialLoginViewModel: SocialLoginViewModel by viewModels<SocialLoginViewModelImpl>()

    /**
     * This launcher is registered as a property initializer because registerForActivityResult must
     * run before the activity is started. Any result other than RESULT_OK, or an OK result with no
     * data intent, leaves the location form untouched.
     */
    private val placeSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val place = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra("PLACE", PlaceGeocodingUiModel::class.java)
                else
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("PLACE") as? PlaceGeocodingUiModel
                // An OK result whose PLACE extra is missing or unreadable refreshes the location
                // form instead of resolving a place.
                if (place != null) osaLocationFormViewModel.onLocationResolved(place)
                else clearLocation()
            }
        }
    }

    /**
     * Public entry that only asks the location view model to refresh. It is also the fallback when
     * place search returns no usable place.
     */
    fun clearLocation() {
        osaLocationFormViewModel.refresh()
    }

    private fun openPlaceSearch() {
        // The currently geocoded address is passed as the initial search value. It is null until a
        // location has been resolved.
        placeSearchLauncher.launch(
            PlaceSearchActivity.createIntent(
                this,
                PlaceSearchActivity.PlaceInfoType.GEOCODING,
                osaLocationFormViewModel.viewState.value.userGeocodedLocation?.address,
            )
        )
    }

    /**
     * Builds an ACTION_INSERT intent on the calendar events URI, pre-filled from the appointment,
     * and hands it to whichever calendar app responds.
     */
    private fun onAddToCalendar(dispatch: InAppDispatch, osaUiModel: OsaItemUiModel) {
        // Only DISTANT appointments get the virtual location label; every other appointment type
        // gets the in-store label.
        val eventLocation = if (osaUiModel.appointmentType == AppointmentTypeUiModel.DISTANT) {
            getString(CoreR.string.osa_appointment_form_virtual_cta)
        } else {
            getString(CoreR.string.osa_appointment_form_instore_cta)
        }

        // The store-local start time is used only for the human-readable description text; the
        // event's begin time comes from the GMT value below.
        val formattedDate = DateTimeUtils.formatFullDateTime(osaUiModel.localStoreStartDateTime, dispatch)
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            // gmtStartDateTime is read as UTC regardless of the device zone. For example, a GMT
            // value of 14:00 becomes the epoch milliseconds of 14:00 UTC.
            putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                ZonedDateTime.of(osaUiModel.gmtStartDateTime, ZoneOffset.UTC).toInstant().toEpochMilli(),
            )
            // When the appointment has no store information, the title falls back to a generic
            // calendar title string.
            putExtra(
                CalendarContract.Events.TITLE,
                osaUiModel.storeInformation?.name ?: getString(CoreR.string.dr_calendar_title)
            )
            // orEmpty makes a missing store name fill the description's first placeholder with an
            // empty string rather than the text null.
            putExtra(
                CalendarContract.Events.DESCRIPTION,
                getString(
                    CoreR.string.osa_event_description,
                    osaUiModel.storeInformation?.name.orEmpty(),
                    formattedDate
                )
            )
            putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
            // The appointment's own time zone is passed through unchanged, so the calendar shows
            // the event in that zone.
            putExtra(CalendarContract.Events.EVENT_TIMEZONE, osaUiModel.timeZone)
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        }
        startActivity(intent)
    }

    private fun navigateToPrivacyPolicy() {
        OsaDestinations.ToPrivacyPolicy.toIntent(this).startIntentActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. A transparent scrim is given for both the
        // light and dark navigation bar.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)

        // This seeding runs on every onCreate, including recreation. The reason is read only when
        // a store-codes array is present, so OSA_REASON without store codes is ignored here.
        intent.extras?.let { bundle ->
            bundle.getStringArray("VIRTUAL_STUDIO_STORE_CODES")?.let { storeCodeArray ->
                osaLocationFormViewModel.updateStoreCodes(storeCodeArray.asList())
                val osaReason = bundle.getString("OSA_REASON")
                osaReason?.let {
                    osaReasonsFormViewModel.setVirtualStudioReason(osaReason)
                }
            }
        }

        setContent {
            LVAppDalteTiaTheme {
                val navController = rememberNavController()

                // Each launcher's callback is wrapped in remember keyed on navController, so the
                // same callback instance is reused across recompositions.
                val osaOnboardingLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult(),
                    onResult = remember(navController) { navController.osaMakeKisaResultCallback() }
                )
                val navigateLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult(),
                    onResult = remember(this@OsaActivity, navController) {
                        // The handler is built once per key set and wrapped in a lambda typed on
                        // ActivityResult to match the launcher's onResult parameter.
                        val handler = ActivityResultHandler(2, this@OsaActivity, navController)
                        ({ result: ActivityResult -> handler(result) })
                    }
                )
                val stateActionLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartActivityForResult(),
                    onResult = remember(navController) { navController.osaMakeOrderListResultCallback() }
                )

                // The effect is keyed on Unit, so collection starts once while this content stays
                // composed. collectLatest cancels the handling of an earlier event when a newer
                // one arrives, and null events are skipped.
                LaunchedEffect(Unit) {
                    socialLoginViewModel.navToSocialRegisterEvent.collectLatest {
                        if (it == null) return@collectLatest
                        this@OsaActivity.authenticationActivityRouter.showSocialRegister(
                            this@OsaActivity,
                            it.email,
                            it.firstName,
                            it.lastName,
                            it.identityToken,
                            it.rawNonce,
                            it.origin,
                            it.entryPoint
                        )
                    }
                }

                // Computes the optional start route from the launch extras. With no extras the
                // argument is null.
                OsaNavHost(
                    intent.extras?.let { bundle ->
                        val rootScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ExtrasReader.getRootScreen(bundle)
                        } else {
                            bundle.getSerializable("rootScreen") as? OsaRoutesName
                        }

                        // Only LOGIN, LIST and LOCATION_FORM map to routes; any other name, or a
                        // missing or unreadable one, gives null.
                        when (rootScreen) {
                            OsaRoutesName.LOGIN -> OsaRoutes.Login
                            OsaRoutesName.LIST -> OsaRoutes.List
                            OsaRoutesName.LOCATION_FORM -> OsaRoutes.LocationForm
                            else -> null
                        }
                    },
                    navController,
                    this.osaLocationFormViewModel,
                    this.osaContactFormViewModel,
                    this.osaReasonsFormViewModel,
                    this.socialLoginViewModel,
                    ::openPlaceSearch,
                    ::onAddToCalendar,
                    remember(this@OsaActivity, navigateLauncher, osaOnboardingLauncher) {
                        { isLoggedIn: Boolean -> osaGoToLogin(this@OsaActivity, isLoggedIn, navigateLauncher, osaOnboardingLauncher) }
                    },
                    remember(this@OsaActivity, osaOnboardingLauncher) {
                        ActionRunner(23, this@OsaActivity, osaOnboardingLauncher)
                    },
                    ::navigateToPrivacyPolicy,
                    remember(this@OsaActivity, stateActionLauncher, osaOnboardingLauncher, navController) {
                        ActionDispatcher(this@OsaActivity, stateActionLauncher, osaOnboardingLauncher, navController, 3)
                    },
                    remember(this@OsaActivity, navigateLauncher, osaOnboardingLauncher) {
                        { osaGoToRegister(this@OsaActivity, navigateLauncher, osaOnboardingLauncher) }
                    },
                    remember(this@OsaActivity) { OptionsDispatchLambda(this@OsaActivity, 4) },
                    remember(this@OsaActivity, navController) { ActionRunner(24, this@OsaActivity, navController) },
                    this::finish,
                )
            }
        }
    }

    companion object {
        /**
         * Sets only the rootScreen extra, so onCreate seeds no store codes or reason.
         */
        fun newIntent(context: Context, rootScreen: OsaRoutesName): Intent {
            return Intent(context, OsaActivity::class.java).apply {
                putExtra("rootScreen", rootScreen)
            }
        }

        /**
         * With non-empty store codes and a reason, the given rootScreen is overridden. For
         * example, codes ["A"] with reason "r" open LOCATION_FORM. An empty list with reason "r"
         * keeps rootScreen, yet still stores an empty array, so onCreate calls updateStoreCodes
         * with an empty list and sets the reason.
         */
        fun newIntentWithStoreCodes(
            context: Context,
            rootScreen: OsaRoutesName,
            storeCodes: List<String>?,
            osaReason: String?,
        ): Intent {
            return Intent(context, OsaActivity::class.java).apply {
                // Store codes together with a reason open the location form directly
                val osaRootScreen = if (!storeCodes.isNullOrEmpty() && osaReason != null) {
                    OsaRoutesName.LOCATION_FORM
                } else {
                    rootScreen
                }
                putExtra("rootScreen", osaRootScreen)
                storeCodes?.let {
                    // Stored as an array because onCreate reads this key with getStringArray.
                    putExtra("VIRTUAL_STUDIO_STORE_CODES", it.toTypedArray())
                }
                // A null reason is simply not written, so onCreate's getString returns null and
                // the reasons view model is left alone.
                osaReason?.let { putExtra("OSA_REASON", it) }
            }
        }
    }
}
