/*
 * Routes one shared callback to one of many unrelated screen actions, picked by the integer kind
 * given at construction. Each call casts receiver, extra and the runtime value to the types its
 * branch expects, then navigates, tracks an event, updates state or registers Compose cleanup. A
 * type that does not match throws ClassCastException at that cast, so the creator must pair each
 * kind with exactly the values its branch reads. Kinds 0 to 28 have their own branches and any
 * other kind falls to the final branch. Branches that delegate return the callee's result; the
 * rest return Unit.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.renvivel.perfectlib.CameraView
import com.lanteren.android.R
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingHelper
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoriesFragment
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoryUi
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialAdapter
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail.WatchTutorialUi
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfaceListAdapter
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.OptionsViewModel
import com.lanteren.android.presentation.screen.options.toIntent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.appinfo.components.AppInfoItem
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.osa.OsaRoutes
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.privacy.models.toConsentUiModel
import com.lanteren.android.presentation.screen.video.VideoActivity
import com.lanteren.android.presentation.screen.webview.WebViewView
import com.lanteren.android.presentation.screen.webview.WebViewViewModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.profile.Profile
import java.time.Instant
import keyboard.KeyboardGlobalLayoutListener
import kotlin.jvm.internal.Ref

/**
 * Shared callback whose behaviour is selected by [kind]; [receiver] and [extra] are the captured values.
 */
class ActivityResultHandler(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * The casts to function types and to generic List, State and Ref are unchecked, so a wrong
     * type argument only fails later, when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // Returns whatever handleAuthResult returns; value must be the ActivityResult and extra
        // the NavHostController it navigates with.
        0 -> (receiver as OnboardingActivity).handleAuthResult(extra as NavHostController, value as ActivityResult)
        1 -> {
            val triggerIntent = value as Boolean
            val state = extra as OrderViewState
            // A missing current transaction still calls the callback, with an empty identifier
            // instead of skipping it.
            val identifier = state.currentTransaction?.identifier ?: ""
            (receiver as (String, TransactionItemUiModel?, Boolean) -> Unit)(identifier, state.currentItem, triggerIntent)
        }
        2 -> {
            val result = value as ActivityResult
            // Only RESULT_OK reloads the form and navigates; any other result code leaves state
            // and the back stack untouched. launchSingleTop keeps ContactForm from being stacked
            // twice when it is already on top.
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                (receiver as OsaActivity).osaContactFormViewModel.reloadViewState()
                (extra as NavHostController).navigate(OsaRoutes.ContactForm, navOptions { launchSingleTop = true })
            }
            // Unit is needed because an if without an else cannot be the value of the block.
            Unit
        }
        // Login and register clicks (kinds 3 and 4) both record the tracking event with isOsa true
        // before running the extra callback; for login the callback receives false.
        3 -> {
            (receiver as OsaLocationFormViewModel).trackAuthentication(AuthenticationTrackingUiModel.LoginInClickEvent(isOsa = true))
            (extra as (Boolean) -> Unit)(false)
        }
        4 -> {
            (receiver as OsaLocationFormViewModel).trackAuthentication(AuthenticationTrackingUiModel.RegisterClickEvent(isOsa = true))
            (extra as () -> Unit)()
        }
        5 -> {
            val safeNewOffset = value as Float
            // The comparison position is offset times scale plus 0.5, so offset 0.2 with scale 1.0
            // gives 0.7 and offset -0.5 gives 0.0; with no makeupCam nothing is set.
            val scale = (extra as MutableFloatState).floatValue
            (receiver as BeautyVtoActivity).makeupCam?.setComparisonPosition(safeNewOffset * scale + 0.5f)
            Unit
        }
        6 -> {
            val consentItems = value as WebViewView
            val model = receiver as WebViewViewModel
            // Each Consent is mapped to its UI model and copied into an ArrayList before it is
            // handed to the view together with the view model's dispatch and config.
            val consents = (extra as List<Consent>).map { it.toConsentUiModel() }
            consentItems.showInAppDispatch(model.inAppDispatch, model.appConfig, ArrayList(consents))
            Unit
        }
        7 -> {
            val input = value as String
            // Input that is neither empty nor a DIGITS_REGEX match is dropped, leaving every state
            // field unchanged.
            if (CertificateFormField.DIGITS_REGEX.matches(input) || input.isEmpty()) {
                // Newlines are removed and then the text is cut to 15 characters, so a 17-digit
                // paste keeps its first 15.
                val trimmed = input.replace("\n", "").take(15)
                val field = receiver as CertificateFormField
                // An empty result is stored as null rather than an empty string.
                field.textState.value = if (trimmed.isNotEmpty()) trimmed else null
                // The error state is cleared before validate runs, so validate decides afresh
                // whether an error is shown.
                field.errorMessageState.value = ""
                field.hasErrorState.value = false
                // onValueChanged is told whether the raw input was non-empty, not the trimmed
                // text; the extra callback then gets the validate result.
                field.onValueChanged?.invoke(input.isNotEmpty())
                (extra as (Boolean) -> Unit)(field.validate())
            }
            Unit
        }
        8 -> {
            // The callback may be null; validate still runs.
            val onValidated = receiver as ((Any?) -> Unit)?
            val stateParameter = extra as CertificateFormState
            onValidated?.invoke(stateParameter.validate())
            stateParameter.validate()
            Unit
        }
        9 -> (receiver as (VariationUiModel) -> Unit).invoke(extra as VariationUiModel)
        10 -> {
            val view = receiver as View
            // One listener instance is created so that the exact object added here can be removed
            // on dispose.
            val listener = KeyboardGlobalLayoutListener(view, extra as MutableState<*>)
            // The branch returns the onDispose result, so it must serve as a DisposableEffect
            // body, and value must be that effect's scope.
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            (value as DisposableEffectScope).onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        11 -> (receiver as WatchDetailsFragment).onSeeAllWatchfacesClick(extra as WatchUiModel)
        12 -> {
            // The forgot-password event is tracked before the callback receives the email
            // currently entered.
            val currentEmail = value as String
            (receiver as NativeLoginViewModel).trackEvent(NativeLoginTrackingUiModel.OnHitForgetPasswordEvent)
            (extra as (String) -> Unit)(currentEmail)
        }
        13 -> (receiver as WatchSettingsFragment).bindAddressLabels(extra as WatchUiModel, value as Profile)
        14 -> {
            val state = receiver as AppInfoViewState
            val appInfoList = state.appInfoList
            // Every entry gets an item with 16 spacing horizontally and on top; all but the last
            // show a divider, so with three entries indices 0 and 1 have one and 2 does not. An
            // empty list emits nothing.
            val onItemClick = extra as (AppInfo) -> Unit
            (value as LazyListScope).itemsIndexed(appInfoList) { index, appInfo ->
                AppInfoItem(
                    modifier = Modifier
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                    info = appInfo,
                    showDivider = index < appInfoList.size - 1,
                    onInfoClick = onItemClick,
                )
            }
            Unit
        }
        15 -> (receiver as (LookUiModel) -> Unit).invoke(extra as LookUiModel)
        16 -> {
            // The receiver callback gets the offset first, then the view model stores it as the
            // dual separator offset.
            val newOffset = value as Float
            (receiver as (Float) -> Unit).invoke(newOffset)
            (extra as BeautyVtoViewModel).setDualSeparatorOffset(newOffset)
            Unit
        }
        17 -> {
            val model = value as BeautyAddToCartUiModel
            // The consent flag is read from the state's current value at click time, not captured
            // when the callback was made.
            val isLegalConsentRequired = (extra as State<BeautyVtoViewState>).value.featureFlags.isBackInStockLegalConsentEnabled
            (receiver as BeautyVtoViewModel).showBottomSheet(BeautyBottomSheet.BackInStock(model, isLegalConsentRequired), false)
            Unit
        }
        18 -> {
            val makeupCamRef = receiver as Ref.ObjectRef<Any?>
            // Nothing is registered here; on dispose the camera is paused and the shared ref is
            // cleared, so code reading the ref afterwards sees null.
            val cameraView = extra as CameraView
            (value as DisposableEffectScope).onDispose {
                cameraView.onPause()
                makeupCamRef.element = null
            }
        }
        // The countdown text is built from the context and instant once, when these semantics are
        // applied.
        19 -> {
            (value as SemanticsPropertyReceiver).contentDescription =
                AccessibilityUtils.getEventCountdownText(receiver as Context, extra as Instant)
            Unit
        }
        20 -> {
            val activity = receiver as AppCompatActivity
            val observer = extra as ScreenshotObserver
            // Adding the observer here and removing it on dispose ties its lifetime to the
            // composition instead of to the whole activity.
            activity.lifecycle.addObserver(observer)
            (value as DisposableEffectScope).onDispose {
                activity.lifecycle.removeObserver(observer)
            }
        }
        21 -> {
            val clickedCategory = extra as WatchTutorialCategoryUi
            val detailsFragment = WatchTutorialDetailsFragment()
            // The category travels under the CATEGORY key; the replace goes on the back stack
            // under TAG, so back returns to the categories, using the enter, exit, pop-enter and
            // pop-exit animations.
            detailsFragment.arguments = Bundle().apply { putParcelable("CATEGORY", clickedCategory) }
            (receiver as WatchTutorialCategoriesFragment).requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.push_left_in, R.anim.fade_out, R.anim.no_animation, R.anim.push_right_out)
                .replace(R.id.fragment_container, detailsFragment, WatchTutorialDetailsFragment.TAG)
                .addToBackStack(WatchTutorialDetailsFragment.TAG)
                .commit()
            Unit
        }
        22 -> {
            // The contact tracking event is sent before the URL is checked, so it is recorded even
            // when the URL is rejected.
            val contactUrl = value as String
            (receiver as OptionsViewModel).trackOptionsEvent(OptionsTrackingUiModel.ContactScreen)
            // When validUrlOrNull yields null no page opens; the raw URL is only logged.
            val safeContactUrl = contactUrl.validUrlOrNull()
            if (safeContactUrl != null) {
                val context = extra as Context
                OptionsDestinations.ToContactPage(safeContactUrl).toIntent(context).startIntentActivity(context)
            } else {
                LegacyLogger.logSafeE("OptionsComposable", "Invalid URL : " + contactUrl, null)
            }
            Unit
        }
        23 -> {
            (receiver as CertificateNfcScanViewModel).stopScan(extra as Context)
            // Stops the NFC scan with the context passed as extra.
            Unit
        }
        // Returns whatever the adapter's openTutorialScreen callback returns.
        24 -> (receiver as WatchTutorialAdapter).openTutorialScreen.invoke(extra as WatchTutorialUi)
        25 -> {
            // The intent is built from the RecyclerView's context but started from the fragment's
            // requireContext, which throws if the fragment is not attached.
            val watchTutorialUi = value as WatchTutorialUi
            (receiver as WatchTutorialDetailsFragment).requireContext().startActivity(
                VideoActivity.createIntentWithTrackingName(
                    (extra as RecyclerView).context,
                    WatchTrackingHelper.watchTutorialVideoTrackingFrom,
                    watchTutorialUi.videoUrl,
                    watchTutorialUi.videoSubtitlesUrl,
                    watchTutorialUi.title,
                )
            )
            Unit
        }
        // The item's valmeFen is passed as is, null included.
        26 -> (receiver as (ValmeFenUiModel?) -> Unit).invoke((extra as FeedCurationItemUiModel).valmeFen)
        // The dispatch click goes to the view model before the bottom sheet is shown.
        27 -> {
            (receiver as DispatchCountryViewModel).onDispatchClick(value as InAppDispatch)
            (extra as LVModalBottomSheetState).show()
            Unit
        }
        28 -> {
            val adapter = receiver as WatchfaceListAdapter
            // bindingAdapterPosition is NO_POSITION while the holder is unbound or awaiting
            // layout; such clicks are ignored, otherwise the watchface at that position is passed
            // on.
            val position = (extra as WatchfaceListAdapter.ViewHolder).bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.onWatchfaceClicked.invoke(adapter.watchfaces[position])
            }
            Unit
        }
        else -> {
            (extra as WatchFacePresentationUiModel).presentationVideo?.let { (receiver as WatchfacePresentationFragment).playVideo(it) }
            // Any kind outside 0 to 28 ends here; the video plays only when the model has a
            // presentation video, and otherwise nothing happens.
            Unit
        }
    }
}
