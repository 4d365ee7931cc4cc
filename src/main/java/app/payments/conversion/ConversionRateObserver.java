/*
 * A LiveData Observer that forwards each new String value to one of six static methods on
 * PayPalConversionRateInfoView, along with the view it was built with. The variant chosen at
 * construction fixes which method is called for the observer's whole life. Each value is cast to
 * String before dispatch.
 */
package app.payments.conversion;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.ui.feature.conversionrate.customviews.PayPalConversionRateInfoView;

public final class ConversionRateObserver implements Observer {
    /**
     * 0 to 4 select c, b, d, a and f; any other value selects e.
     */
    public final int variant;
    public final PayPalConversionRateInfoView view;

    public ConversionRateObserver(PayPalConversionRateInfoView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        PayPalConversionRateInfoView infoView = this.view;
        // A non-String value throws ClassCastException here, before any method is chosen.
        String text = (String) value;
        switch (this.variant) {
            case 0:
                PayPalConversionRateInfoView.c(infoView, text);
                return;
            case 1:
                PayPalConversionRateInfoView.b(infoView, text);
                return;
            case 2:
                PayPalConversionRateInfoView.d(infoView, text);
                return;
            case 3:
                PayPalConversionRateInfoView.a(infoView, text);
                return;
            case 4:
                PayPalConversionRateInfoView.f(infoView, text);
                return;
            default:
                PayPalConversionRateInfoView.e(infoView, text);
                return;
        }
    }
}
