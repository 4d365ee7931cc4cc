/*
 * Dispatches a view click to one of many handlers, choosing the handler by the integer b and
 * casting the stored receiver c to the type that handler expects. Codes 0 to 21 and the fallback
 * hand c and the view to a method named on the receiver's class and do nothing else. Codes 22 to
 * 26 run their action inline, between Callback.n(v) beforehand and a finally block that calls
 * Callback.o() and SensorsDataAutoTrackHelper.trackViewOnClick(v). The pairing of b with the type
 * of c is fixed when the listener is built; a mismatch surfaces only at click time.
 */
package com.batch.android.listeners

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dynatrace.android.callback.Callback
import com.paypal.android.platform.authsdk.otplogin.ui.error.OtpErrorFragment
import com.paypal.checkout.paymentbutton.PaymentButton
import com.paypal.pyplcheckout.ui.common.AutocompleteOption
import com.paypal.pyplcheckout.ui.feature.addcard.view.customview.PayPalAddCardBody
import com.paypal.pyplcheckout.ui.feature.addcard.view.customview.PayPalAddCardHeader
import com.paypal.pyplcheckout.ui.feature.addcard.view.customview.PayPalAddCardNoFIHeader
import com.paypal.pyplcheckout.ui.feature.address.view.customview.PayPalCountryPickerHeader
import com.paypal.pyplcheckout.ui.feature.addressbook.view.customviews.PayPalAddressBookInfoView
import com.paypal.pyplcheckout.ui.feature.addressbook.view.customviews.PayPalNewShippingAddressReviewView
import com.paypal.pyplcheckout.ui.feature.auth.NativeAuthParentFragment
import com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.PayPalBillingAgreementsInfoHeader
import com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.PayPalBillingAgreementsTermsHeaderView
import com.paypal.pyplcheckout.ui.feature.home.customviews.LinkTextView
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalContinueButton
import com.paypal.pyplcheckout.ui.feature.home.customviews.`PayPalContinueButton$initEvents$4`
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalCryptoCurrencyConversionView
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalPoliciesAndRightsLinkView
import com.paypal.pyplcheckout.ui.feature.transactioninfo.customviews.PYPLTransactionDetailsView
import com.paypal.pyplcheckout.ui.utils.DialogMaker
import com.paypal.pyplcheckout.ui.utils.view.AutocompleteOptionsAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmezo.universal.internal.ui.CallActivity
import com.lanmezo.universal.ui.UniversalLoadingActivity
import com.lanmezo.videoplayer.view.VideoPlayerBar
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementBottomSheet
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailFragment
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.presentation.screen.imagepicker.ImagePickerFragment
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType

// One click listener shared by many views; b selects the handler applied to c
class d(val c:Any, val b:Int) : View.OnClickListener
{
    // The cast is the only check made; a c of the wrong type for b throws ClassCastException when
    // the user clicks, not when the listener is constructed.
    override fun onClick(v:View?)
    {
        // Any code outside 0 to 26, negative ones included, falls through to else; for example, b
        // = 27 or b = -1 calls PYPLTransactionDetailsView.b, so c must then be that view.
        when(b)
        {
            // In the delegating branches, v as View throws if the click arrives with a null view;
            // the inline branches from 22 on pass v on unchanged.
            0 -> a_2.b(c as a_2, v as View)
            1 -> OtpErrorFragment.p(c as OtpErrorFragment, v as View)
            2 -> PaymentButton.d(c as PaymentButton, v as View)
            3 -> PayPalAddCardBody.a(c as PayPalAddCardBody, v as View)
            4 -> PayPalAddCardHeader.a(c as PayPalAddCardHeader, v as View)
            5 -> PayPalAddCardNoFIHeader.a(c as PayPalAddCardNoFIHeader, v as View)
            6 -> PayPalCountryPickerHeader.a(c as PayPalCountryPickerHeader, v as View)
            7 -> PayPalAddressBookInfoView.h(c as PayPalAddressBookInfoView, v as View)
            8 -> PayPalNewShippingAddressReviewView.b(c as PayPalNewShippingAddressReviewView, v as View)
            9 -> NativeAuthParentFragment.p(c as NativeAuthParentFragment, v as View)
            10 -> PayPalBillingAgreementsInfoHeader.b(c as PayPalBillingAgreementsInfoHeader, v as View)
            11 -> PayPalBillingAgreementsTermsHeaderView.a(c as PayPalBillingAgreementsTermsHeaderView, v as View)
            12 -> LinkTextView.b(c as LinkTextView, v as View)
            // This method lives on a separately named type, but c must still be the
            // PayPalContinueButton instance itself.
            13 -> `PayPalContinueButton$initEvents$4`.a(c as PayPalContinueButton, v as View)
            14 -> PayPalCryptoCurrencyConversionView.f(c as PayPalCryptoCurrencyConversionView, v as View)
            15 -> PayPalPoliciesAndRightsLinkView.f(c as PayPalPoliciesAndRightsLinkView, v as View)
            16 -> DialogMaker.q(c as DialogMaker, v as View)
            // The receiver here is the option object AutocompleteOption.Placeholder, not the
            // adapter that owns the called method.
            17 -> AutocompleteOptionsAdapter.a(c as AutocompleteOption.Placeholder, v as View)
            18 -> CallActivity.Q(c as CallActivity, v as View)
            19 -> UniversalLoadingActivity.D(c as UniversalLoadingActivity, v as View)
            20 -> VideoPlayerBar.a(c as VideoPlayerBar, v as View)
            21 -> LightUpDetailFragment.onPowerManagementClick(c as LightUpDetailFragment, v as View)
            22 ->
            {
                val fragment = c as PowerManagementBottomSheet
                // Each inline branch calls n before its action and o in finally, so every n is
                // matched by exactly one o even when the action throws.
                Callback.n(v)
                try
                {
                    fragment.dismiss()
                }
                finally
                {
                    Callback.o()
                    // Tracking sits in finally, so the click is recorded even if dismiss throws;
                    // the exception still propagates afterwards.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            23 ->
            {
                val fragment = c as ImagePickerFragment
                Callback.n(v)
                try
                {
                    // When the fragment has no activity, nothing is finished, but the finally
                    // steps still run.
                    fragment.activity?.finish()
                }
                finally
                {
                    Callback.o()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            24 ->
            {
                val fragment = c as SneakerDetailFragment
                Callback.n(v)
                try
                {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached; the finally steps still run before the exception leaves onClick.
                    val context = fragment.requireContext()
                    // FaqActivity.newIntent receives FaqType.LIGHT_UP_SNEAKERS along with the
                    // context, and that context then starts the activity.
                    context.startActivity(FaqActivity.newIntent(context, FaqType.LIGHT_UP_SNEAKERS))
                }
                finally
                {
                    Callback.o()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            25 ->
            {
                // Only the function's shape is checked here; any other object throws
                // ClassCastException, and whatever the function throws passes through after
                // finally.
                val function = c as () -> Unit
                Callback.n(v)
                try
                {
                    function()
                }
                finally
                {
                    Callback.o()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            26 ->
            {
                val fragment = c as TravelListFragment
                Callback.n(v)
                try
                {
                    // The safe cast yields null when the fragment is detached or its host is not
                    // an AppCompatActivity, and watchActivityRouter.open is then skipped silently.
                    val activity = fragment.activity as? AppCompatActivity
                    if (activity != null)
                    {
                        fragment.watchActivityRouter.open(activity)
                    }
                }
                finally
                {
                    Callback.o()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            else -> PYPLTransactionDetailsView.b(c as PYPLTransactionDetailsView, v as View)
        }
    }
}
