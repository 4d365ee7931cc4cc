/*
 * Restart lambda that re-runs one of two CertificateFormField contents with the dispatch,
 * form-update callback and changed mask it captured. Label 0 calls the field's Content directly
 * with a recomputed mask and returns Unit. Any other label delegates to invokePhoneNumberContent,
 * which receives the raw mask and supplies the return value itself.
 */
package app.certificate.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

public final class CertificateFormFieldContent implements Function2 {
    public final int label;
    public final InAppDispatch val$dispatch;
    public final Function1 val$onFormUpdated;
    public final CertificateFormField val$this_PhoneNumberComposable;
    /**
     * Changed mask from the original call; it is separate from the second invoke argument.
     */
    public final int val$updateFormCallback;

    public CertificateFormFieldContent(CertificateFormField certificateFormField, InAppDispatch inAppDispatch, Function1 function1, int i, int i2) {
        this.label = i2;
        this.val$this_PhoneNumberComposable = certificateFormField;
        this.val$dispatch = inAppDispatch;
        this.val$onFormUpdated = function1;
        this.val$updateFormCallback = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        InAppDispatch inAppDispatch = this.val$dispatch;
        int i = this.val$updateFormCallback;
        Function1 function1 = this.val$onFormUpdated;
        CertificateFormField certificateFormField = this.val$this_PhoneNumberComposable;
        // The second argument is only cast and unboxed, so a null or non-Integer value fails
        // there; its value is ignored in favour of the stored mask.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.label) {
            case 0:
                // Sets bit 0 before updateChangedFlags, so a stored mask of 6 becomes 7 and a mask
                // of 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Regex regex = CertificateFormField.DIGITS_REGEX;
                certificateFormField.Content(inAppDispatch, function1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // The mask is passed here without bit 0 being set.
                return CertificateFormField.invokePhoneNumberContent(certificateFormField, inAppDispatch, function1, i, composer);
        }
    }
}
