/*
 * Wraps a target object and a selector fixed at construction into a no-argument function whose
 * invoke casts the target to the type the selected branch expects, then runs one action or reads
 * one value. Nothing is stored between calls, so repeated invokes repeat the same branch against
 * the current target state. A target of the wrong type makes the cast throw ClassCastException at
 * invoke time. Any kind outside 0 to 28 falls to the else branch, which treats the target as a
 * SensorDataManager and stops its listening. Branches run for their effect end in Unit, so callers
 * get Unit rather than the last call's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch2

import android.os.Build
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.room.SharedSQLiteStatement
import app.bottomsheet.scope.CustomizationActionLambda
import app.lightup.callback.IntentExtras
import com.dynatrace.agent.OneAgentEventDispatcher
import com.dynatrace.agent.events.enrichment.CachedMetricsSupplier
import com.dynatrace.agent.events.enrichment.StoredMetricsSupplier
import com.dynatrace.agent.lifecycle.VisibilityManagerImpl
import com.dynatrace.agent.storage.preference.MetricsData
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.presentation.redirectlink.LinkEffect
import com.lanteren.android.presentation.redirectlink.LinkViewModelImpl
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.social.SocialRegisterFragment
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing.DeviceDetectedBottomSheet
import com.lanteren.android.presentation.screen.connectivity.travel.FlightUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.HotelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.TrainUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailsFragment
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentBffFragment
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentFragment
import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.SensorDataManager
import com.lanteren.android.presentation.screen.telnetix.models.CarouselArticleSectionUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.time.AbstractLongTimeSource
import kotlin.collections.builders.ListBuilder
import okhttp3.Handshake
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okio.Path.Companion.toPath
import okio.internal.ResourceFileSystem
import okio.internal.openZip

// Runs one of several deferred actions on [target], chosen by [kind].
class SwitchedInvoker(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when(kind) {
        // Calls showAssessmentTerms inside distantRepairRouter's scope with the host activity;
        // requireActivity throws IllegalStateException when the fragment is not attached.
        0 -> (target as DistantRepairAssessmentBffFragment).run { distantRepairRouter.run { showAssessmentTerms(requireActivity()) }; Unit }
        1 -> (target as DistantRepairAssessmentFragment).run { distantRepairRouter.run { showAssessmentTerms(requireActivity()) }; Unit }
        // Each invoke returns a fresh iterator that starts at the first element, here and in the
        // Iterable branch.
        2 -> (target as Array<out Any?>).iterator()
        3 -> (target as Iterable<Any?>).iterator()
        4 -> (target as AbstractLongTimeSource).a()
        5 -> (target as NavBackStackEntry).i.savedStateHandle
        // trySend never suspends; if the channel cannot take the effect, the failed result is
        // discarded and the effect is lost.
        6 -> (target as LinkViewModelImpl).run { effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(null)); Unit }
        // The safe cast makes this a no-op when the fragment has no activity or its activity is
        // not an AuthenticationActivity.
        7 -> (target as SocialRegisterFragment).run { (activity as? AuthenticationActivity)?.handleLoginState(LoginState.LOGGED_IN); Unit }
        8 -> (target as ListBuilder<out Any?>).size
        9 -> (target as SpotlightViewState).spotlights.size
        // Every certificate in the list is cast to X509Certificate, so a non-X509 entry throws
        // ClassCastException.
        10 -> (target as Handshake).a().map { it as X509Certificate }
        11 -> NavHostFragment.p(target as NavHostFragment)
        // From API 33 (TIRAMISU) the value comes from IntentExtras; below that, the deprecated
        // getSerializable reads "LIGHT_UP_DEVICE_TYPE" with a safe cast. The result is null for
        // missing arguments, a missing key or a value of another type.
        12 -> (target as DeviceDetectedBottomSheet).run { arguments?.run { if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU){ IntentExtras.getLightUpDeviceType(this) }else{@Suppress("DEPRECATION") (getSerializable("LIGHT_UP_DEVICE_TYPE") as? LightupDeviceType) } } }
        // True only once the transition has settled, with current and target states equal; false
        // while it is still moving.
        13 -> (target as AnimatedVisibilityScope).run { transition.currentState == transition.targetState }
        // An IOException from the call on z is not rethrown: it is passed to a with PROTOCOL_ERROR
        // as both codes, and the branch still returns Unit.
        14 -> (target as Http2Connection).run { try{z.h(2, 0, false)}catch(ioException:IOException){a(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, ioException)}; Unit }
        15 -> (target as CustomizationActionLambda).run { invoke(); Unit }
        // Reads currentValue, which can differ from the target value while the sheet is animating.
        16 -> (target as BottomSheetScaffoldState).bottomSheetState.currentValue
        17 -> (target as OneAgentEventDispatcher).run { listOf(CachedMetricsSupplier(d.cachedMetrics)) }
        18 -> (target as MetricsData).run { listOf(StoredMetricsSupplier(this)) }
        // Both lists come from getResources on d. First, each root URL for the empty name with
        // protocol "file" becomes a pair of e and its okio Path. Second, each MANIFEST.MF URL
        // starting "jar:file:" and containing "!" is cut to the text between "jar:" and "!". For
        // example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar", which becomes
        // /a/b.jar, is opened with openZip and is paired with ResourceFileSystem.h. Other URLs are
        // skipped. The first list precedes the second.
        19 -> (target as ResourceFileSystem).run { d.run { run { Collections.list(getResources("")).filter{it.protocol == "file"}.map{Pair(e, File(it.toURI()).toPath())} } + run { Collections.list(getResources("META-INF/MANIFEST.MF")).mapNotNull{val uri=it.toString();val bangIndex=uri.indexOf("!");if(!uri.startsWith("jar:file:")||bangIndex==-1)return@mapNotNull null;Pair(openZip(File(URI.create(uri.substring(4,bangIndex))).toPath(),e,okio.internal.a_2()), ResourceFileSystem.h)} } } }
        20 -> (target as Runnable).run()
        // Returns call()'s value; any exception it throws propagates to the invoker.
        21 -> (target as Callable<out Any?>).call()
        // The statement text comes from b() first; database.a() and database.b() then run, in that
        // order, before the writable database is opened and given the text through u0, whose
        // result is returned.
        22 -> (target as SharedSQLiteStatement).run { val sql = b(); val database = a; database.a(); database.b(); database.openHelper.writableDatabase.u0(sql) }
        23 -> (target as CarouselArticleSectionUiModel).assets.size
        24 -> (target as PLPViewModel).run { refresh(); Unit }
        25 -> (target as VisibilityManagerImpl).visibilityStatus
        26 -> (target as NativeCartViewModel).run { selectGiftOption(GiftOption.None); Unit }
        // Invokes the three-argument function with BottomSheetCommercial and two nulls, discarding
        // its result.
        27 -> (target as (Any?, Any?, Any?) -> Any?).run { invoke(NativeCartBottomSheetScreen.BottomSheetCommercial, null, null); Unit }
        // Gives "plane", "train" or "hotel" for a flight, train or hotel model, and "" when travel
        // is null.
        28 -> (target as TravelDetailsFragment).run { travel?.run { when(this){is FlightUiModel->"plane";is TrainUiModel->"train";is HotelUiModel->"hotel"} }?: "" }
        else -> (target as SensorDataManager).run { stopListening(); Unit }
    }
}
