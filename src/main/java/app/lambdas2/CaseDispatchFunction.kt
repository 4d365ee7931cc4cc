/*
 * Runs one of several two-argument callbacks, chosen by the integer caseId fixed at construction,
 * so a single Function2 class can serve screens, view models, networking setup and flow checks.
 * Each call casts target, p1 and p2 to the types its case expects, so passing the wrong types for
 * a caseId fails with ClassCastException. Most cases perform side effects such as navigation,
 * analytics, showing sheets or configuring TLS, and return Unit. Case 1 returns a possibly rebuilt
 * form field, and the default case returns an updated count. The file-level suppressions let the
 * default case reach internal kotlinx.coroutines types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.lambdas2

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.telberia.cloud.CreatorProject
import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.ListPickerItem
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.legacy.violation.data.net.factory.RetrofitFactory
import com.lanteren.android.presentation.screen.account.inbox.components.ConstantSerializerSupplier
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationFormLambda
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModelImpl
import com.lanteren.android.presentation.screen.certificates.CertificateRoute
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.ModeOffSelectionListener
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementBottomSheet
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.BravoTorFragment
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.customvalidation.FieldValidationRule
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel
import com.lanteren.android.presentation.screen.wellanix.detail.WellaNixDetailViewModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.repairs.detail.RepairDetailBffFragment
import com.lanteren.android.presentation.screen.spotlight.SpotlightActivity
import com.lanteren.android.presentation.screen.spotlight.SpotlightDestinations
import com.lanteren.android.presentation.screen.spotlight.toIntent
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixActivity
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixTrackingUiModel
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.model.domain.model.product.universal.VariationType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import okhttp3.OkHttpClient
import validationlambdas.FieldValidationFunction
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback that runs one of several behaviours, selected by [caseId], against [target].
 */
class CaseDispatchFunction(val target: Any?, val caseId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The when result is the callback's return value; branches that end in apply would otherwise
     * return the target, so side-effect cases end with an explicit Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        // Forwards the result key and bundle to the fragment's handler, and whatever that handler
        // returns becomes the callback's result.
        0 -> RepairDetailBffFragment.handleAddressResult(target as RepairDetailBffFragment, p1 as String, p2 as Bundle)
        1 -> {
            // The form is cast only to check its type and is not otherwise used.
            p1 as FormUiModel
            var field = p2 as FormFieldGenericUiModel
            // Non-phone fields, and phone fields in any section other than PHONE_BLOC, are
            // returned unchanged.
            if (field is FormFieldPhoneUiModel) {
                when (field.sectionType) {
                    FormSectionTypeUiModel.PHONE_BLOC -> {
                        // Only the first phone number field of a phone block gets the custom validation rule
                        val phoneFields = field.phoneFieldList.map { phoneField ->
                            when (phoneField.sectionType) {
                                // copyWith builds a new field and leaves the original in the list
                                // untouched; the attached rule wraps a MyInformationFormLambda
                                // bound to the same target view model.
                                FormSectionTypeUiModel.PHONE_NUMBER1 -> FormFieldUiModel.copyWith(
                                    phoneField, true, null, null,
                                    FieldValidationRule(
                                        MyInformationFormLambda(target as MyInformationViewModelImpl, 4),
                                        ConstantSerializerSupplier(9),
                                        FieldValidationFunction(19)
                                    ),
                                    null, false, false, 478
                                )
                                else -> phoneField
                            }
                        }
                        // The copy carrying the rebuilt phone list replaces the local field, and
                        // that copy is what this case returns.
                        field = FormFieldPhoneUiModel.withPhoneFields(field, phoneFields)
                    }
                    else -> {}
                }
            }
            field
        }
        2 -> {
            val owner = p1 as String
            val keyword = p2 as String
            val controller = target as NavHostController
            // The values are written on the current entry before navigate, because afterwards the
            // current entry is the confirmation destination, which can read them from its previous
            // entry. If there is no current entry, nothing is stored but navigation still happens.
            controller.currentBackStackEntry?.savedStateHandle?.set("owner", owner)
            controller.currentBackStackEntry?.savedStateHandle?.set("keyword", keyword)
            controller.navigate(CertificateRoute.TransferConfirmation)
            Unit
        }
        // Forwards the category string and device type to the activity's tracking helper.
        3 -> FaqCategoriesActivity.trackLightUpFaqCategoryClick(target as FaqCategoriesActivity, p1 as String, p2 as LVLightUpDeviceType)
        // Passes the chosen project and the integer argument to the fragment's preset selection.
        4 -> LightUpDetailFragment.selectPreset(target as LightUpDetailFragment, p1 as CreatorProject, p2 as Int)

        5 -> {
            val from = p1 as LVLightUpPowerMode
            val to = p2 as LVLightUpPowerMode
            (target as PowerManagementBottomSheet).apply {
                // When the first mode is OFF, a confirmation sheet is shown instead of reporting
                // the change, and its positive button gets a listener bound to this sheet.
                if (LVLightUpPowerMode.OFF == from) {
                    val popup = getString(CoreR.string.light_up_mode_off_info)
                    val negativeButtonText = getString(CoreR.string.button_no)
                    val positiveButtonText = getString(CoreR.string.button_yes)

                    val genericBottomSheet = GenericBottomSheet.newInstance(
                        popup, negativeButtonText, positiveButtonText
                    )
                    genericBottomSheet.positiveClickListener = ModeOffSelectionListener(this)
                    // The sheet is shown on the activity's fragment manager, not as a child of
                    // this sheet; requireActivity throws if this sheet is detached.
                    genericBottomSheet.show(requireActivity().supportFragmentManager, GenericBottomSheet.TAG)
                } else {
                    // The callback runs before dismiss, so it still sees this sheet attached.
                    onModeSelected.invoke(from, to)
                    dismiss()
                }
            }
            Unit
        }

        6 -> {
            (target as WellaNixDetailViewModel).updateWishlist(
                PLPWishlistUpdateUiModel(
                    (p1 as PLPItemUiModel.ProductUiModel).toProductForWishlist(), (p2 as Boolean)
                )
            )
            Unit
        }

        7 -> {
            val slideIndex = p1 as Int
            val hotspotIndex = p2 as Int
            val activity = target as SpotlightActivity
            val spotlights = activity.viewModel.viewState.value.spotlights
            // A product page opens only for a valid slide index. For example, with 3 spotlights,
            // index 3 skips navigation. For a valid slide whose hotspot has no product, the intent
            // carries SkuIdUiModel.EMPTY.
            if (slideIndex >= 0 && slideIndex < spotlights.size) {
                val product = spotlights.getOrNull(slideIndex)?.hotspots?.get(hotspotIndex)?.content?.product
                activity.startIntentActivity(
                    SpotlightDestinations.ToProductPage(product?.skuId ?: SkuIdUiModel.EMPTY).toIntent(activity)
                )
            }
            // The click is reported even when the slide index is out of range and no page opened.
            activity.viewModel.onHotspotClicked(slideIndex, hotspotIndex)
            Unit
        }

        8 -> {
            // Passes the string and the look card to the activity's share helper.
            TheLookTelneTixActivity.shareLook(
                target as TheLookTelneTixActivity, p1 as String, p2 as TelneTixLookCardUiModel
            )
            Unit
        }
        9 -> {
            val lookPosition = p1 as Int
            val hotspotId = p2 as Int
            (target as ChatLifecycleObserver).run {
                // Both hits are sent on every call, with the hotspot analytics first.
                analytics.analyzeHotspotClick(lookPosition, hotspotId)
                analyticsTracker.trackEvent(
                    ContactUsTrackingUiModel.OnZenberixNotificationClickEvent.toHit()
                )
            }
            Unit
        }

        10 -> {
            val builder = p1 as OkHttpClient.Builder
            val keyManagers = p2 as Array<KeyManager>
            val factory = target as RetrofitFactory
            // Initialising with a null KeyStore loads the platform default trust anchors; the cast
            // selects the KeyStore overload of init over the ManagerFactoryParameters one.
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Exactly one X509TrustManager is required. This check sits outside runCatching, so
            // its exception reaches the caller instead of being logged.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException(
                    b0.B("Unexpected default trust managers:", trustManagers.contentToString())
                )
            }
            val trustManager = trustManagers[0] as X509TrustManager
            // Client certificates from the key managers, server trust from the platform defaults
            runCatching {
                val sslContext = SSLContext.getInstance("TLS")
                // A null SecureRandom makes the context use its default source of randomness.
                sslContext.init(keyManagers, arrayOf<TrustManager>(trustManager), null)
                // The socket factory is only set if context setup succeeds; on any exception the
                // builder keeps its previous settings and the error is logged.
                builder.sslSocketFactory(sslContext.socketFactory, trustManager)
            }.exceptionOrNull()?.let {
                factory.logger.logSafeE(RetrofitFactory.TAG, "setCustomCertificates", it)
            }
            Unit
        }

        11 -> {
            // The index argument is ignored and only the chosen item is stored in the state.
            p1 as Int
            (target as MutableState<ListPickerItem>).value = p2 as ListPickerItem
            Unit
        }

        12 -> {
            val oldMode = p1 as LVLightUpPowerMode
            val newMode = p2 as LVLightUpPowerMode
            (target as KeepAllDetailFragment).apply {
                // The mode change is handled before it is tracked. The event records the old
                // mode's name with KEEPALL, so a change away from OFF records "OFF".
                onPowerModeClick(oldMode, newMode)
                viewModel.trackEvent(
                    LVLightUpTrackingUiModel.OnModeClickedEvent(
                        oldMode.name, LVLightUpDeviceType.KEEPALL
                    )
                )
            }
            Unit
        }

        13 -> {
            val oldMode = p1 as LVLightUpPowerMode
            val newMode = p2 as LVLightUpPowerMode
            (target as SneakerDetailFragment).apply {
                // Same as case 12, but tagged with the X408PAIR device type.
                onPowerModeClick(oldMode, newMode)
                viewModel.trackEvent(
                    LVLightUpTrackingUiModel.OnModeClickedEvent(
                        oldMode.name, LVLightUpDeviceType.X408PAIR
                    )
                )
            }
            Unit
        }

        14 -> {
            p1 as String
            p2 as Bundle
            (target as BravoTorFragment).viewModel.getPairedObjects()
            Unit
        }
        15 -> {
            val lookId = p1 as String
            val storyId = p2 as String
            // Tracks the look and story identifiers as one look-screen event.
            val trackingModel = TheLookTelneTixTrackingUiModel.LookScreenTelneTix(
                lookId, storyId
            )
            (target as TheLookTelneTixViewModel).trackEvent(trackingModel)
            Unit
        }

        16 -> {
            val list = p1 as List<VariationUiModel>
            val variationType = p2 as VariationType
            // Every variation's sku is sent, in list order, together with the clicked variation
            // type.
            val skuList = list.map { it.sku }
            val event = PdpTrackingUiModel.OnMoreVariationClickedEvent(
                skuList, variationType
            )
            (target as PdpViewModel).trackPdpEvent(event)
            Unit
        }

        else -> {
            // Counts the emission context's elements and checks that emissions come from the collector's coroutine
            var count = p1 as Int
            // The (count, element) shape fits CoroutineContext.fold, so count is the running total
            // over the emission context's elements.
            val element = p2 as CoroutineContext.Element
            val key = element.key
            // Looks up the collector's element under the same key so the two contexts can be
            // compared.
            val collectElement = (target as SafeCollector<*>).collectContext[key]
            // Jobs are compared by ancestry rather than identity, because emission may run inside
            // scope coroutines nested under the collector.
            if (key === Job) {
                val collectJob = collectElement as Job?
                var emissionParentJob: Job? = null
                var job: Job? = element as Job?
                while (job != null) {
                    // Climbs past ScopeCoroutine jobs until it reaches the collector's job or the
                    // first other job. An emission in a ScopeCoroutine whose parent is collectJob
                    // stops at collectJob and passes; one in a launched child job stops at that
                    // child and fails.
                    if (job === collectJob || job !is ScopeCoroutine<*>) {
                        emissionParentJob = job
                        break
                    }
                    job = job.parent
                }
                // If the walk ends at null and the collector has no Job either, both are null and
                // no exception is thrown.
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionParentJob + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // A Job counts as a match only when the collector's context has one.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // Int.MIN_VALUE marks a mismatch; later increments are at most one per element, so
                // the total stays negative and cannot look like a full match.
                count = Int.MIN_VALUE
            } else {
                // An element identical in both contexts counts as a match.
                count++
            }
            count
        }
    }
}
