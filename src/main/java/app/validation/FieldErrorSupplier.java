/*
 * Builds the error shown for a form field from the current values held by a FieldErrorUiModel,
 * reading them fresh on every invoke. Type 0 reports only the API error, type 1 puts the
 * mandatory-field error ahead of the API error, and any other type returns the raw mandatory flag
 * rather than a UI model.
 */
package app.validation;

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel;
import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel;
import com.lanteren.foundation.model.domain.extensions.StringKtExtKt;
import com.lanteren.foundation.resources.phrase.CoreR;

import kotlin.jvm.functions.Function0;

public final class FieldErrorSupplier implements Function0 {
    public final int type;
    public final FieldErrorUiModel model;

    public FieldErrorSupplier(FieldErrorUiModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String str = (String) this.model.getHasApiError().getValue();
                if (str != null) {
                    // A null string, or one that hasText rejects, yields Empty; otherwise the text
                    // is wrapped unchanged.
                    if (!StringKtExtKt.hasText(str)) {
                        str = null;
                    }
                    if (str != null) {
                        return new StringResourceUiModel.Text(str);
                    }
                }
                return StringResourceUiModel.Empty.INSTANCE;
            case 1:
                // A null flag would throw NullPointerException when unboxed.
                boolean booleanValue = ((Boolean) this.model.getHasMandatoryError().getValue()).booleanValue();
                // The mandatory error wins: when it is set, the API error is not read at all, even
                // if one is present.
                if (booleanValue) {
                    int mylv_lva_sms_phone_number_mandatory_account_creation_error_message = CoreR.string.INSTANCE.getMylv_lva_sms_phone_number_mandatory_account_creation_error_message();
                    // The second constructor parameter is given its default, an empty list.
                    return new StringResourceUiModel.ResId(mylv_lva_sms_phone_number_mandatory_account_creation_error_message, kotlin.collections.CollectionsKt.emptyList());
                }
                String str3 = (String) this.model.getHasApiError().getValue();
                if (str3 != null) {
                    if (!StringKtExtKt.hasText(str3)) {
                        str3 = null;
                    }
                    if (str3 != null) {
                        return new StringResourceUiModel.Text(str3);
                    }
                }
                return StringResourceUiModel.Empty.INSTANCE;
            default:
                // The Boolean comes back boxed as an Object, so callers must cast it.
                return this.model.getHasMandatoryError().getValue();
        }
    }
}
