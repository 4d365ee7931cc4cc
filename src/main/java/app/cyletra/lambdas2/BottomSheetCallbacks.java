/*
 * Holds one no-argument callback whose kind picks a constant to send to a single untyped
 * Function1. invoke() resolves the constant for the stored kind, passes it to callback and returns
 * Unit. The constants differ in type: bottom-sheet screens, a contact method, a story close
 * action, form steps, booleans, phone types, a form section type and a tracking event. The
 * receiving function therefore has to accept whatever object its paired kind produces. The
 * constructor stores only the callback and the kind; nothing is computed until invoke() runs.
 */
package app.cyletra.lambdas2;

import com.lanteren.android.presentation.contact.compose.ContactUsMethod;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreen;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.cyletra.form.models.Step;
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType;
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel;
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BottomSheetCallbacks implements Function0 {

    /**
     * Fixed at construction and read only in invoke(). Values outside 0 to 21, including
     * negatives, behave like the default branch.
     */
    public final int kind;
    /**
     * Untyped Kotlin function. A receiver written for one kind's value type can fail with a cast
     * error if it is paired with a kind that sends a different type.
     */
    public final Function1 callback;

    public BottomSheetCallbacks(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        Object obj;
        ContactUsMethod.Chat instance;
        // Several kinds send the same value. Kinds 0 and 2 both send the excluded-region sheet.
        // Kinds 3, 4, 8, 9, 19, 20 and 21 send the chat method, and so does the default. Kinds 10
        // and 11 send FALSE, while 12 and 13 send TRUE. Renumbering a kind changes what an
        // existing caller receives.
        switch (this.kind) {
            case 0:
                obj = DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion.INSTANCE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 1:
                obj = DistantRepairFormBottomSheetScreen.BottomSheetPrepare.INSTANCE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 2:
                obj = DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion.INSTANCE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 3:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            case 4:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            case 5:
                obj = StoryCloseUiModel.CLOSE_CTA;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 6:
                // Kinds 6 and 7 send a form step. For example, kind 6 passes Step.TWO, so the
                // receiver moves to or opens that step.
                obj = Step.TWO;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 7:
                obj = Step.FOUR;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 8:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            case 9:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            case 10:
                obj = Boolean.FALSE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 11:
                obj = Boolean.FALSE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 12:
                obj = Boolean.TRUE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 13:
                obj = Boolean.TRUE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 14:
                // Kinds 14 and 15 select which extra phone field the receiver acts on:
                // SECOND_PHONE for 14 and THIRD_PHONE for 15.
                obj = PhoneType.SECOND_PHONE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 15:
                obj = PhoneType.THIRD_PHONE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 16:
                obj = FormSectionTypeUiModel.EMAIL;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 17:
                obj = MyInformationBottomSheetScreen.DeleteAccount.INSTANCE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 18:
                obj = TelneTixTrackingUiModel.OnExpandedPlayerPlayEvent.INSTANCE;
                this.callback.invoke(obj);
                return Unit.INSTANCE;
            case 19:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            case 20:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            case 21:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
            // Any unlisted kind, such as 22 or -1, sends the chat contact method rather than
            // failing.
            default:
                instance = ContactUsMethod.Chat.INSTANCE;
                this.callback.invoke(instance);
                return Unit.INSTANCE;
        }
    }
}
