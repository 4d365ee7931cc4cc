/*
 * Turns the API error held by a PasswordUiModel into a StringResourceUiModel each time it is
 * invoked, returning Text for a string with text and Empty otherwise.
 */
package app.validation;

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel;
import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel;
import com.lanteren.foundation.model.domain.extensions.StringKtExtKt;

import kotlin.jvm.functions.Function0;

public final class PasswordErrorSupplier implements Function0 {
    public final int type;
    public final PasswordUiModel model;

    public PasswordErrorSupplier(PasswordUiModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same steps, so every type value yields the same result for the
        // same model state.
        switch (this.type) {
            case 0:
                String str = (String) this.model.getHasApiError().getValue();
                if (str != null) {
                    // hasText decides here: a string it rejects is treated like null, so Empty is
                    // returned instead of Text.
                    if (!StringKtExtKt.hasText(str)) {
                        str = null;
                    }
                    if (str != null) {
                        return new StringResourceUiModel.Text(str);
                    }
                }
                return StringResourceUiModel.Empty.INSTANCE;
            default:
                String str2 = (String) this.model.getHasApiError().getValue();
                if (str2 != null) {
                    if (!StringKtExtKt.hasText(str2)) {
                        str2 = null;
                    }
                    if (str2 != null) {
                        return new StringResourceUiModel.Text(str2);
                    }
                }
                return StringResourceUiModel.Empty.INSTANCE;
        }
    }
}
