package app.osa.contact;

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
                Profile profile = viewModel.getProfileState().getValue();
                // Without a loaded profile there is nothing to map
                return profile != null
                        ? ProfileFormMapperKt.mapProfileField(section, profile, viewModel.getFormConfiguration(), true, true)
                        : null;
            }
            default: {
                // No file of this version holds the contact-options builder; the view model
                // builds the mapper with kind 0 only, so other kinds give no initial value.
                return null;
            }
        }
    }
}
