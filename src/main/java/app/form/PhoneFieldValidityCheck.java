/*
 * Answers one of two yes/no questions about how many phone numbers a phone form field model holds,
 * choosing the question by mode.
 */
package app.form;

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel;

import kotlin.jvm.functions.Function0;

public final class PhoneFieldValidityCheck implements Function0 {

    public final FormFieldPhoneUiModel model;
    public final int mode;

    public PhoneFieldValidityCheck(FormFieldPhoneUiModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns true only when a second phone is present and no third one exists. Any
        // other mode returns whether a third phone exists. With second and third both present,
        // mode 0 gives false and mode 1 gives true.
        switch (this.mode) {
            case 0:
                return this.model.hasSecondPhone() && !this.model.hasThirdPhone();
            default:
                return this.model.hasThirdPhone();
        }
    }
}
