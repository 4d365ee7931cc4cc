package app.osa.contact;

import app.osa.options.ContactOptionCallback;

import com.lanteren.android.presentation.screen.account.addresseditor.mappers.ProfileFormMapperKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModelImpl;
import com.lanteren.foundation.model.domain.model.profile.Profile;

import kotlin.jvm.functions.Function1;

/**
 * Section mapper for the contact form: kind 0 fills sections from the loaded profile, any other
 * kind builds contact options.
 */
public final class OsaContactProfileMapperLambda implements Function1 {
    public final int kind;
    public final OsaContactFormViewModelImpl viewModel;

    public OsaContactProfileMapperLambda(OsaContactFormViewModelImpl viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FormSectionTypeUiModel section = (FormSectionTypeUiModel) obj;
        switch (kind) {
            case 0: {
                OsaContactFormViewModelImpl viewModel = this.viewModel;
                // Reads the current profile state, so the result reflects whatever is loaded when
                // the mapper runs, and may be null.
                Profile profile = (Profile) viewModel.profileState.getValue();
                // Without a loaded profile there is nothing to map
                return profile != null
                        ? ProfileFormMapperKt.mapProfileSection(section, profile, viewModel.formConfiguration, true, true)
                        : null;
            }
            default: {
                OsaContactFormViewModelImpl viewModel = this.viewModel;
                // The callback is created with kind 2, which picks its branch inside
                // ContactOptionCallback.
                ContactOptionCallback callback = new ContactOptionCallback(viewModel, 2);
                return viewModel.contactOptionsBuilder.build(callback, section, null);
            }
        }
    }
}
