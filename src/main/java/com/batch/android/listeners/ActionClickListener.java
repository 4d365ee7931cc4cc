/*
 * Routes a view click to one of several handlers chosen by an integer kind fixed at construction,
 * passing the stored target and argument objects, cast to the types that case expects, along with
 * the clicked view. Kinds 0 to 7 and the default hand off to static methods. Kinds 8 to 12 do
 * their work inline, bracketing it with Callback.n and Callback.o and reporting the click to
 * SensorsDataAutoTrackHelper in a finally block. Any throwable raised inside leaves onClick
 * unchanged.
 */
package com.batch.android.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.batch.android.listeners.a_2;
import com.dynatrace.android.callback.Callback;
import com.paypal.pyplcheckout.instrumentation.constants.PEnums;
import com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.PayPalBillingAgreementsTermsFooterLink;
import com.paypal.pyplcheckout.ui.feature.billingagreements.viewmodel.BaTermsFooterState;
import com.paypal.pyplcheckout.ui.feature.home.adapters.FundingOptionViewHolder;
import com.paypal.pyplcheckout.ui.feature.home.adapters.NativeAddCardViewHolder;
import com.paypal.pyplcheckout.ui.feature.home.adapters.OfferViewHolder;
import com.paypal.pyplcheckout.ui.feature.home.adapters.WebAddCardViewHolder;
import com.paypal.pyplcheckout.ui.feature.home.customviews.CardUiModel;
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalPoliciesAndRightsLinkView;
import com.paypal.pyplcheckout.ui.utils.PYPLCheckoutUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanmezo.graphik.dialog.UniversalRichDialogFragment;
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailFragment;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementAdapter;
import com.lanteren.android.presentation.screen.connectivity.lightup.keepall.KeepAllDetailFragment;
import com.lanteren.android.presentation.screen.connectivity.lightup.sneakers.SneakerDetailFragment;
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory;
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqPdf;
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode;

/**
 * The kind must match the runtime types of target and argument; a mismatch shows up only on click,
 * as a ClassCastException from the cast in that case.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object argument;

    public final int kind;

    /**
     * Usually the object that owns the handler, but for kinds 6 and 7 it is a value (a string or
     * an event code), and for kind 9 it is the power mode the click selects.
     */
    public final Object target;

    /**
     * Parameters arrive as kind, target, argument, which is not the order the fields are declared
     * in.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates as is; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) throwable;
    }

    @Override
    public final void onClick(View view) {
        try {
            Object obj = this.argument;
            Object obj2 = this.target;
            // Any kind outside 0 to 12, negative ones included, falls through to the dialog
            // handler in the default branch.
            switch(this.kind) {
                case 0:
                    a_2.d((a_2)obj2, (com.batch.android.g0.c_2.a_2)obj, view);
                    break;
                case 1:
                    PayPalBillingAgreementsTermsFooterLink.b((PayPalBillingAgreementsTermsFooterLink)obj2, (BaTermsFooterState.ShowLink)obj, view);
                    break;
                case 2:
                    FundingOptionViewHolder.a((FundingOptionViewHolder)obj2, (CardUiModel.PaymentSourceUiModel)obj, view);
                    break;
                case 3:
                    NativeAddCardViewHolder.a((NativeAddCardViewHolder)obj2, (CardUiModel.AddCardUiModel.Native)obj, view);
                    break;
                case 4:
                    OfferViewHolder.a((OfferViewHolder)obj2, (CardUiModel.OfferCardUiModel)obj, view);
                    break;
                case 5:
                    WebAddCardViewHolder.a((WebAddCardViewHolder)obj2, (CardUiModel.AddCardUiModel.Web)obj, view);
                    break;
                case 6:
                    PayPalPoliciesAndRightsLinkView.k((String)obj2, (PayPalPoliciesAndRightsLinkView)obj, view);
                    break;
                case 7:
                    PYPLCheckoutUtils.b((PEnums.EventCode)obj2, (PYPLCheckoutUtils)obj, view);
                    break;
                case 8:
                    FaqCategoriesActivity faqCategoriesActivity = (FaqCategoriesActivity)obj2;
                    FaqPdf faqPdf = (FaqPdf)obj;
                    FaqCategoriesActivity.Companion companion = FaqCategoriesActivity.companion;
                    // The finally pairs Callback.o with this call and tracks the click, so both
                    // run even when the chooser launch throws.
                    Callback.n(view);
                    try {
                        String l_2 = faqPdf.getFile();
                        // The result is unused; the call dereferences the activity, so a null
                        // target fails here with a NullPointerException before any intent is
                        // built.
                        faqCategoriesActivity.getClass();
                        // The PDF's file string is parsed as a URI and wrapped in a chooser with
                        // no title, so the user picks which app views it.
                        faqCategoriesActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(l_2)), null));
                        break;
                    } finally {
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                case 9:
                    PowerManagementAdapter powerManagementAdapter = (PowerManagementAdapter)obj;
                    int i2 = PowerManagementAdapter.FLAGS;
                    Callback.n(view);
                    try {
                        LVLightUpPowerMode lVLightUpPowerMode = powerManagementAdapter.selectedMode;
                        LVLightUpPowerMode lVLightUpPowerMode2 = (LVLightUpPowerMode)obj2;
                        // This is an identity comparison; tapping the mode that is already
                        // selected only tracks the click, while a different mode calls
                        // onModeChanged with the new mode first and the previous one second.
                        if (lVLightUpPowerMode2 != lVLightUpPowerMode) {
                            powerManagementAdapter.onModeChanged.invoke(lVLightUpPowerMode2, lVLightUpPowerMode);
                            break;
                        }
                        break;
                    } finally {
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                case 10:
                    // The cast to KeepAllDetailFragment is assigned to a LightUpDetailFragment
                    // variable, so it must be a subclass; kind 12 does the same with
                    // SneakerDetailFragment, and both show the PDF through the shared displayPdf.
                    LightUpDetailFragment lightUpDetailFragment = (KeepAllDetailFragment)obj2;
                    FaqPdf faqPdf2 = (FaqPdf)obj;
                    KeepAllDetailFragment.Companion companion2 = KeepAllDetailFragment.companion;
                    Callback.n(view);
                    try {
                        lightUpDetailFragment.displayPdf(faqPdf2.getFile());
                        break;
                    } finally {
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                case 11:
                    KeepAllDetailFragment keepAllDetailFragment = (KeepAllDetailFragment)obj2;
                    FaqCategory faqCategory = (FaqCategory)obj;
                    KeepAllDetailFragment.Companion companion3 = KeepAllDetailFragment.companion;
                    Callback.n(view);
                    try {
                        // Unlike kind 10, which shows a PDF from the same fragment type, kind 11
                        // opens a FAQ category through a static helper.
                        KeepAllDetailFragment.openFaq(keepAllDetailFragment, faqCategory);
                        break;
                    } finally {
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                case 12:
                    LightUpDetailFragment lightUpDetailFragment2 = (SneakerDetailFragment)obj2;
                    FaqPdf faqPdf3 = (FaqPdf)obj;
                    SneakerDetailFragment.Companion companion4 = SneakerDetailFragment.companion;
                    Callback.n(view);
                    try {
                        lightUpDetailFragment2.displayPdf(faqPdf3.getFile());
                        break;
                    } finally {
                        Callback.o();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                default:
                    UniversalRichDialogFragment.q((UniversalRichDialogFragment)obj2, (UniversalRichDialogFragment.Action)obj, view);
                    break;
            }
        } catch (Throwable throwable) {
            // Wrapping every case means a checked exception from any handler escapes onClick,
            // which cannot declare it, without being wrapped.
            throw rethrow(throwable);
        }
    }

}
