/*
 * Bundles many unrelated three-argument callbacks into one function object, picking the behaviour
 * from an integer kind fixed at construction. Each branch casts the untyped target and arguments
 * to the types it needs. The branches cover mutex and semaphore release, contact-us navigation
 * from several activities, bitmap and file sharing, token-header injection into OkHttp requests,
 * analytics events, a Compose measure step that trims text width, and channel select cancellation.
 * Most branches act only for side effects and yield Unit. Kinds 0, 7, 9 and 12 return a computed
 * object.
 */
package app.actions2

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import channels.SelectCancellationCallback
import com.lanteren.android.data.net.interceptor.addTokenHeaders
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.catalog.CatalogViewModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.CertificateActivity
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.wellanix.WellaNixActivity
import com.lanteren.android.presentation.screen.plp.activities.CatalogPLPActivity
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixActivity
import com.lanteren.android.presentation.utils.shareBitmap
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.resources.phrase.CoreR
import java.io.File
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import okhttp3.Request

/**
 * The caller must pair each kind with a target of the matching type, because every branch casts it
 * unchecked and a mismatch throws ClassCastException at call time, not at construction.
 */
internal class MultiActionFunction(
    private val kind: Int,
    private val target: Any
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The argument casts differ per branch, so the same three slots can be a select instance, a
     * bitmap, a request or a measure scope depending on kind.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the type and the value is not used afterwards; the returned
                // function unlocks the mutex for the owner passed in second.
                first as SelectInstance<*>
                // Unlocks for the given owner once the select clause is cancelled
                return ShareActionFunction(0, target as MutexImpl, second)
            }

            // Ignores all three arguments and releases one permit on the target.
            1 -> {
                (target as SemaphoreAndMutexImpl).release()
            }

            // Kinds 2, 3 and 4 run the same contact-us flow for different screens: first is the
            // method, second and third are integers passed through unchanged, and the activity's
            // chatAttachable goes last.
            2 -> {
                val certificateActivity = target as CertificateActivity
                certificateActivity.contactUsNavigator.navigate(
                    certificateActivity,
                    first as ContactUsMethod,
                    second as Int,
                    third as Int,
                    certificateActivity.chatAttachable
                )
            }

            3 -> {
                val mainActivity = target as MainActivity
                mainActivity.contactUsNavigator.navigate(
                    mainActivity,
                    first as ContactUsMethod,
                    second as Int,
                    third as Int,
                    mainActivity.chatAttachable
                )
            }

            // Unlike kinds 2 and 3, this screen routes through its linkHandler rather than a
            // contactUsNavigator.
            4 -> {
                val wellaNixActivity = target as WellaNixActivity
                wellaNixActivity.linkHandler.handleContactUs(
                    wellaNixActivity,
                    first as ContactUsMethod,
                    second as Int,
                    third as Int,
                    wellaNixActivity.chatAttachable
                )
            }

            // The share description embeds an app link built from three path segments in order:
            // catalog host, category host, then categoryKey; title is passed both as the share
            // title and as the last argument.
            5 -> {
                val bitmap = first as Bitmap
                val title = second as String
                val categoryKey = third as String
                val plpActivity = target as CatalogPLPActivity
                shareBitmap(
                    plpActivity,
                    bitmap,
                    title,
                    plpActivity.getString(
                        CoreR.string.native_share_pdp_text,
                        title,
                        plpActivity.passAppLinkBuilder.buildAppLink(
                            listOf(
                                DeepLink.CATALOG.host,
                                DeepLink.CATEGORY.host,
                                categoryKey
                            )
                        )
                    ),
                    title
                )
            }

            6 -> {
                val path = first as String
                val currentPositionKey = second as String
                val showNameKey = third as String
                val activity = target as TheLookTelneTixActivity
                val shareUrl = TheLookTelneTixActivity.viewModelOf(activity).shareUrl(currentPositionKey)
                val shareText = activity.getString(CoreR.string.fashionshow_share_text)
                // Parts are joined with CRLF, so show "Spring" at position "12" starts with
                // "Northwind Atelier - Spring - 12", followed by the localized share text and the
                // URL on separate lines.
                val text = "Northwind Atelier - $showNameKey - $currentPositionKey\r\n$shareText\r\n$shareUrl"
                val packageName = activity.packageName
                val file = File(path)
                // Declared as a nullable var because it is assigned inside the runCatching block.
                var uri: Uri? = null
                val error = runCatching {
                    // The authority is the package name plus ".fileprovider"; getUriForFile throws
                    // when the file lies outside the provider's configured paths, and runCatching
                    // turns that into error.
                    uri = FileProvider.getUriForFile(activity, "$packageName.fileprovider", file)
                }.exceptionOrNull()
                // The chooser opens only when a URI was obtained; on failure nothing is shown and
                // the error is only logged.
                if (error == null) {
                    ShareCompat.IntentBuilder(activity)
                        .setChooserTitle(text)
                        .setText(text)
                        .setStream(uri)
                        .setType("image/*")
                        .startChooser()
                } else {
                    LegacyLogger.logSafeE("ShareUtils", error.message, error)
                }
            }

            7 -> {
                val request = first as Request
                val slasAccessToken = second as String
                val sfidAccessToken = third as String
                // Tokens are only filled in when the request already carries one of the token headers
                return if (
                    request.headers["slas_access_token"] != null ||
                    request.headers["sfid_access_token"] != null
                ) {
                    // The returned request replaces the original; when neither header is present
                    // the request passes through untouched.
                    addTokenHeaders(request, target as Logger, slasAccessToken, sfidAccessToken)
                } else {
                    request
                }
            }

            // Builds a card-click event from two strings and an int, in argument order, and hands
            // it to the view model for tracking.
            8 -> {
                (target as SydaViaViewModel).trackEvent(
                    SydaViaTrackingUiModel.CardClickEvent(
                        first as String,
                        second as String,
                        third as Int
                    )
                )
            }

            // Acts as a layout measure step: the target state must already hold a text layout,
            // because the !! throws if measurement runs before the first text layout.
            9 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val contentConstraints = third as Constraints
                val placeable = measurable.measure(contentConstraints)
                @Suppress("UNCHECKED_CAST")
                val textLayout = (target as MutableState<TextLayoutResult?>).value!!
                // With no lines there is nothing to trim, so the child keeps its measured size.
                return if (textLayout.lineCount == 0) {
                    scope.layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                } else {
                    // Narrows the width to the horizontal extent actually covered by the text lines
                    val contentStart = (0 until textLayout.lineCount).minOf { textLayout.getLineLeft(it) }
                    // Lines spanning 10–90 and 4–100 give start 4 and end 100, so the width
                    // becomes ceil(96) = 96.
                    val contentEnd = (0 until textLayout.lineCount).maxOf { textLayout.getLineRight(it) }

                    scope.layout(
                        width = ceil(contentEnd - contentStart).toInt(),
                        height = placeable.height
                    ) {
                        // Shifting left by contentStart moves the leftmost glyph to x = 0, pushing
                        // the unused leading space outside the bounds.
                        placeable.place(-contentStart.roundToInt(), 0)
                    }
                }
            }

            // Forwards the throwable to the target error callback.
            10 -> {
                (target as (Throwable) -> Unit).invoke(first as Throwable)
            }

            // Wraps the three strings, in argument order, into a category-click event for catalog
            // tracking.
            11 -> {
                (target as CatalogViewModel).trackCatalog(
                    CatalogTrackingUiModel.OnCategoryL2ClickEvent(
                        first as String,
                        second as String,
                        third as String
                    )
                )
            }

            12 -> {
                val select = first as SelectInstance<*>
                // The third argument becomes the element handed to the cancellation callback for
                // this channel and select instance.
                return SelectCancellationCallback(third, target as BufferedChannel<*>, select, 1)
            }

            else -> {
                // Every kind not listed above, including negative values, is treated as a
                // transaction-item callback taking the first two arguments.
                @Suppress("UNCHECKED_CAST")
                (target as Function2<TransactionUiModel, TransactionItemUiModel, Unit>)
                    .invoke(first as TransactionUiModel, second as TransactionItemUiModel)
            }
        }
        // Branches that did not return a value end here, so callers get Unit.
        return Unit
    }
}
