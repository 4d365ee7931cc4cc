/*
 * Maps a numeric kind to one of several three-argument callbacks behind a single Function3 type,
 * so the caller fixes the behaviour when it constructs the object. Kind 5 builds a new OkHttp
 * Request whose existing token headers carry one new token. The other branches return Unit after
 * casting, so a caller passing the wrong argument types fails at once.
 */
package app.callbacks

import com.lanteren.android.data.repository.toBearerHeader
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.PreprodAuthorizationInterceptor
import com.lanteren.android.presentation.screen.authentication.register.Step
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import okhttp3.Request

// Three-argument callbacks selected by kind; all but kind 5 are no-ops that only validate their arguments.
class ActionDispatcher3(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The kind never changes after construction, so an instance always runs the same branch; any
     * kind outside 0 to 13, negative values included, falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // A cast to a non-null type such as String throws on null as well as on a wrong type, so
        // this branch needs all three arguments present.
        0 -> {
            p1 as TransactionUiModel
            p2 as TransactionItemUiModel
            p3 as String
            Unit
        }

        1 -> {
            p1 as NativeCartBottomSheetScreen
            // The nullable casts let a missing cart item or reinsurance model through; kinds 1 to
            // 4 and 12 share this exact signature and body.
            p2 as CartItemUiModel?
            p3 as ReinsuranceUiModel?
            Unit
        }

        2 -> {
            p1 as NativeCartBottomSheetScreen
            p2 as CartItemUiModel?
            p3 as ReinsuranceUiModel?
            Unit
        }

        3 -> {
            p1 as NativeCartBottomSheetScreen
            p2 as CartItemUiModel?
            p3 as ReinsuranceUiModel?
            Unit
        }

        4 -> {
            p1 as NativeCartBottomSheetScreen
            p2 as CartItemUiModel?
            p3 as ReinsuranceUiModel?
            Unit
        }

        5 -> {
            // The second argument must be a String but is never read; the third is the token
            // written into each matching header.
            val request = p1 as Request
            p2 as String
            val sfidAccessToken = p3 as String
            // newBuilder starts from the request's current state and the branch returns the
            // rebuilt copy, so the caller must use the returned Request.
            val builder = request.newBuilder()
            val headers = request.headers
            // Only token headers already present on the request are replaced.
            if (headers["clientToken"] != null) {
                // OkHttp's header() replaces every existing value under the name, so a request
                // that carried two clientToken values leaves with one.
                builder.header("clientToken", sfidAccessToken)
            }
            if (headers["accessToken"] != null) {
                builder.header("accessToken", sfidAccessToken)
            }
            if (headers["Authorization"] != null) {
                // The check runs on the incoming request, before the Authorization value is
                // swapped.
                PreprodAuthorizationInterceptor.validateAuthorization(request)
                // Unlike the other two headers, Authorization gets the token through
                // toBearerHeader rather than as the raw string.
                builder.header("Authorization", sfidAccessToken.toBearerHeader())
            }
            // A request carrying none of the three headers comes back as an unchanged copy.
            builder.build()
        }

        6 -> {
            p1 as ContactUsMethod
            p2 as Int
            p3 as Int
            Unit
        }

        7 -> {
            p1 as Step
            p2 as FormSectionTypeUiModel
            // The third argument may be of any type; only null is rejected, by the !! which throws
            // a NullPointerException.
            p3!!
            Unit
        }

        8 -> {
            p1 as ProductExchangeCategoryUiModel
            p2 as CategoryOptionUiModel
            p3 as Int
            Unit
        }

        9 -> {
            p1 as String?
            p2 as String?
            p3 as String
            Unit
        }

        10 -> {
            p1 as PurchasedOrderUiModel
            p2 as TransactionUiModel
            p3 as TransactionItemUiModel
            Unit
        }

        11 -> {
            p1 as String?
            p2 as String?
            p3 as String
            Unit
        }

        12 -> {
            p1 as NativeCartBottomSheetScreen
            p2 as CartItemUiModel?
            p3 as ReinsuranceUiModel?
            Unit
        }

        13 -> {
            p1 as String
            p2 as String
            p3 as String
            Unit
        }

        else -> {
            p1 as String
            p2 as Boolean
            p3 as CustomizationType
            Unit
        }
    }
}
