/*
 * A Function0 whose invoke() returns a value chosen by the int fixed at construction. Some
 * variants return Unit, most others return a kotlinx ObjectSerializer for one of several route
 * singleton objects, and one returns a string resource model. Because the variant never changes,
 * an instance returns the same kind of value on every call. The serializer and resource cases
 * still build a new object each time. Every int is accepted: values outside the listed cases fall
 * to the default branch.
 */
package com.lanteren.android.presentation.screen.account.inbox.components;

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationRoute;
import com.lanteren.android.presentation.screen.cart.NativeCartRoute;
import com.lanteren.android.presentation.screen.certificates.CertificateRoute;
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes;
import com.lanteren.foundation.resources.phrase.CoreR;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class ConstantSerializerSupplier implements Function0 {
    // Selects which value invoke() returns
    public final int variant;

    /**
     * There is no range check. Any int is stored and resolved only when invoke() runs.
     */
    public ConstantSerializerSupplier(int variant) {
        this.variant = variant;
    }

    /**
     * Only the Unit cases return a shared instance; the others construct a new object per call.
     * Example: variant 21 yields a serializer for CertificateRoute.List, while 29 or -1 yields the
     * onboarding Accessibility serializer.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 3 return only Unit, as do 13 to 18 and 24 to 28.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            // Variants 4 to 8 serialize the MyInformationRoute objects. Each ObjectSerializer
            // pairs a serial name string with the singleton instance and an empty annotation
            // array.
            case 4:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.account.myinformation.MyInformationRoute.EditBranchId", MyInformationRoute.EditBranchId.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.account.myinformation.MyInformationRoute.EditMyInfo", MyInformationRoute.EditMyInfo.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.account.myinformation.MyInformationRoute.EditPassword", MyInformationRoute.EditPassword.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.account.myinformation.MyInformationRoute.EditTaxId", MyInformationRoute.EditTaxId.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.account.myinformation.MyInformationRoute.MyInfo", MyInformationRoute.MyInfo.INSTANCE, new Annotation[0]);
            // Variant 9 is the only case that returns a string resource model rather than Unit or
            // a serializer.
            case 9:
                // The second argument is the constructor's default: no format arguments.
                return new StringResourceUiModel.ResId(CoreR.string.INSTANCE.getMylv_lva_sms_phone_number_mandatory_account_creation_error_message(), java.util.Collections.emptyList());
            case 10:
                // Variants 10 to 12 cover the NativeCartRoute objects.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.cart.NativeCartRoute.Cart", NativeCartRoute.Cart.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.cart.NativeCartRoute.Packaging", NativeCartRoute.Packaging.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.cart.NativeCartRoute.PerfumeSamples", NativeCartRoute.PerfumeSamples.INSTANCE, new Annotation[0]);
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                // Variants 19 to 23 cover the CertificateRoute objects, in the same name, instance
                // and no-annotations form.
                return new ObjectSerializer("com.lanteren.android.presentation.screen.certificates.CertificateRoute.Add", CertificateRoute.Add.INSTANCE, new Annotation[0]);
            case 20:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.certificates.CertificateRoute.AddConfirmation", CertificateRoute.AddConfirmation.INSTANCE, new Annotation[0]);
            case 21:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.certificates.CertificateRoute.List", CertificateRoute.List.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.certificates.CertificateRoute.Transfer", CertificateRoute.Transfer.INSTANCE, new Annotation[0]);
            case 23:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.certificates.CertificateRoute.TransferConfirmation", CertificateRoute.TransferConfirmation.INSTANCE, new Annotation[0]);
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Reached by 29 and by every other value outside 0 to 28, negatives included.
            default:
                return new ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Accessibility", OnboardingRoutes.Accessibility.INSTANCE, new Annotation[0]);
        }
    }
}
