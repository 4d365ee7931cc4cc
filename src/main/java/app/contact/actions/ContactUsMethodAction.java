/*
 * Turns a click on one contact option into a tracking call followed by a selection callback. The
 * constructor fixes which option this instance stands for through kind. invoke() first reports a
 * value-less ContactUsMethod of that type to the ContactUsTracker. It then hands onSelect a method
 * of the same type carrying the matching contact detail from the ContactUsUiModel. Every branch
 * returns Unit, so the object fits anywhere a Kotlin no-argument function is expected.
 */
package app.contact.actions;

import com.lanteren.android.presentation.contact.ContactUsTracker;
import com.lanteren.android.presentation.contact.compose.ContactUsMethod;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContactUsMethodAction implements Function0 {


    /**
     * Selects the option. 0 is SMS, 1 is phone call, 2 is email and 3 is WhatsApp; any other
     * value, including negatives, falls to KakaoTalk.
     */
    public final int kind;
    public final ContactUsTracker tracker;
    public final Function1 onSelect;
    public final ContactUsUiModel model;

    @Override
    public Object invoke() {
        ContactUsMethod method;
        switch (kind) {
            case 0:
                // The tracker receives a method built with null, so the tracking event identifies
                // only the type and never the contact value. The callback below receives a
                // separate instance that carries the model's value.
                method = new ContactUsMethod.Sms(null);
                this.tracker.trackContactMethodClick(method);
                // The model getter is read at click time, not at construction, so a value changed
                // on the same model object after construction is what gets passed.
                onSelect.invoke(new ContactUsMethod.Sms(model.getSms()));
                return Unit.INSTANCE;
            case 1:
                method = new ContactUsMethod.PhoneCall(null);
                tracker.trackContactMethodClick(method);
                onSelect.invoke(new ContactUsMethod.PhoneCall(model.getPhoneNumber()));
                return Unit.INSTANCE;
            case 2:
                method = new ContactUsMethod.Email(null);
                tracker.trackContactMethodClick(method);
                onSelect.invoke(new ContactUsMethod.Email(model.getEmail()));
                return Unit.INSTANCE;
            case 3:
                method = new ContactUsMethod.WhatsApp(null);
                tracker.trackContactMethodClick(method);
                onSelect.invoke(new ContactUsMethod.WhatsApp(model.getWhatsappNumber()));
                return Unit.INSTANCE;
            default:
                method = new ContactUsMethod.KakaoTalk(null);
                tracker.trackContactMethodClick(method);
                onSelect.invoke(new ContactUsMethod.KakaoTalk(model.getKakaoTalkId()));
                return Unit.INSTANCE;
        }
    }

    public ContactUsMethodAction(ContactUsTracker tracker, Function1 onSelect, ContactUsUiModel model, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.onSelect = onSelect;
        this.model = model;
    }
}
