/*
 * Runs one of several calls chosen by b, with d as the single captured object and c as the integer
 * passed along with it. In every branch except 18, p1 must be a Composer, and d is cast to
 * whatever type that branch's callee expects, so a mismatched d or p1 throws ClassCastException at
 * the cast. Branch 18 instead reads p1 as requested Insets and p2 as WindowInsetsCompat, then
 * applies them as padding to d, which it treats as a ViewGroup. The result is whatever the callee
 * returns, or Unit where the branch drops it.
 */
package androidx.navigation.compose

import android.os.Build
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupIndicator
import com.lanteren.android.daltetia.ui.theme.templates.invokeSetLightNavigationBarsIfNeeded
import com.lanteren.android.presentation.compose.components.DetailsHtml
import com.lanteren.android.presentation.compose.components.DetailsNative
import com.lanteren.android.presentation.compose.components.DetailsSections
import com.lanteren.android.presentation.screen.account.myinformation.components.invokeProfileInformationCardView
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.cart.CommercialNotification
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.renderCommercialBottomSheet
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.renderDisclaimerBottomSheet
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartOrderDetail
import com.lanteren.android.presentation.screen.cart.components.sections.renderTaxDetails
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.cart.models.FormattedTaxDetailsUiModel
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateBottomSheetContent
import com.lanteren.android.presentation.screen.certificates.diamonds.add.model.AddCertificateInfoUiModel
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaLoadingScreen
import com.lanteren.android.presentation.screen.onboarding.OnboardingActivity
import com.lanteren.android.presentation.screen.options.notifications.components.previewWithUpdatedFlags
import com.lanteren.android.presentation.screen.orders.components.exchange.recomposeOrderExchangeItemToReturn
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.pdp.bottomsheet.ServerOverloadContentBottomSheet
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoNativeItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoSectionsItem
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.plp.components.subcomponents.recomposeProductPrice
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.search.components.replaySuggestionCarouselLoading
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet

/**
 * All three fields are fixed at construction, so an instance always takes the same branch and
 * passes the same d and c on every call.
 */
class c_2(@JvmField val d: Any, @JvmField val c: Int, @JvmField val b: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Codes 0 to 20 each have their own branch; every other value of b, negatives included,
        // falls to the else branch.
        when (b) {
            0 -> {
                val composer = p1 as Composer
                // This is the only branch that reads p2, which must be a non-null Int here or the
                // cast fails.
                return androidx.navigation.compose.b(d as DialogNavigator, c, composer, p2 as Int)
            }

            1 -> {
                val composer = p1 as Composer
                return GenericBottomSheet.updatePreview(d as GenericBottomSheet, c, composer)
            }

            2 -> {
                val composer = p1 as Composer
                (d as LVButtonGroupIndicator.GreenDot).Content(composer, updateChangedFlags(c or 1))
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                (d as LVButtonGroupIndicator.RedDot).Content(composer, updateChangedFlags(c or 1))
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                NativeCartOrderDetail(d as NativeCartViewState, composer, updateChangedFlags(c or 1))
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                // Here, as in the other extension-style calls, c is handed over unchanged and the
                // callee's return value becomes this function's result.
                return (d as FormattedTaxDetailsUiModel).renderTaxDetails(composer, c)
            }

            6 -> {
                val composer = p1 as Composer
                return OnboardingActivity.recomposeOnboarding(d as OnboardingActivity, c, composer)
            }

            7 -> {
                val composer = p1 as Composer
                return (d as PLPItemUiModel.ProductUiModel.PriceInfoUiModel).recomposeProductPrice(composer, c)
            }

            8 -> {
                val composer = p1 as Composer
                return (d as AddCertificateInfoUiModel).AddCertificateBottomSheetContent(composer, c)
            }

            9 -> {
                val composer = p1 as Composer
                SydaViaLoadingScreen(d as SnackbarHostState, composer, updateChangedFlags(c or 1))
                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                DetailsSections(d as PanelInfoSectionsItem, composer, updateChangedFlags(c or 1))
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                DetailsNative(d as PanelInfoNativeItem, composer, updateChangedFlags(c or 1))
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                DetailsHtml(d as PanelInfoHtmlItem, composer, updateChangedFlags(c or 1))
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                return (d as LazyListState).replaySuggestionCarouselLoading(composer, c)
            }

            14 -> {
                val composer = p1 as Composer
                return (d as PermissionsBottomSheet).previewWithUpdatedFlags(composer, c)
            }

            15 -> {
                val composer = p1 as Composer
                return (d as OrderReturnOrExchangeItemUiModel).recomposeOrderExchangeItemToReturn(composer, c)
            }

            16 -> {
                val composer = p1 as Composer
                return (d as CommercialNotification).renderCommercialBottomSheet(composer, c)
            }

            17 -> {
                val composer = p1 as Composer
                return (d as CartItemUiModel).renderDisclaimerBottomSheet(composer, c)
            }

            18 -> {
                val requestedInsets = p1 as Insets
                val windowInsetsCompat = p2 as WindowInsetsCompat
                // Left, top and right padding come straight from p1; the bottom value that p1
                // carries is never used.
                val left = requestedInsets.left
                // In this branch c acts as the argument to windowInsetsCompat.d rather than as a
                // flag value, and the bottom it yields is the starting bottom padding.
                var bottomPadding = windowInsetsCompat.d(c).bottom
                val view = d as ViewGroup
                // With the IME shown and no navigation bar inset reported, take the navigation bar height off the IME inset
                if (Build.VERSION.SDK_INT >= 30 && c == 8 && windowInsetsCompat.isVisible(8) && windowInsetsCompat.d(2).bottom == 0) {
                    // The elvis fallback of 0 covers a view with no root window insets, which
                    // leaves the bottom unchanged. Worked example: d(c).bottom = 900 and a
                    // navigation bar bottom of 48 give 852; below SDK 30, or for any c other than
                    // 8, it stays 900.
                    bottomPadding -= view.getRootWindowInsets()?.getInsets(WindowInsets.Type.navigationBars())?.bottom ?: 0
                }
                // setPadding replaces all four sides, so padding set on the view earlier is
                // overwritten each time this runs.
                view.setPadding(left, requestedInsets.top, requestedInsets.right, bottomPadding)
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                return (d as MyInformationViewState).invokeProfileInformationCardView(composer, c)
            }

            20 -> {
                val composer = p1 as Composer
                return (d as androidx.compose.foundation.layout.WindowInsets).invokeSetLightNavigationBarsIfNeeded(composer, c)
            }

            else -> {
                // The ServerOverload cast fails for any d of another type, so an unexpected b with
                // a mismatched d throws here instead of doing nothing.
                val composer = p1 as Composer
                ServerOverloadContentBottomSheet(d as PdpBottomSheetType.ServerOverload, composer, updateChangedFlags(c or 1))
                return Unit
            }
        }
    }
}
