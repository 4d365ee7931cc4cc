/*
 * Packages a deferred address fill as a no-argument Kotlin function. When invoked, it copies the
 * profile's main address into the given form section's fields through
 * AddressFormMapperKt.mapAddressField. It does nothing when filling is switched off or the profile
 * has no main address. Every value of kind leads to the same steps, and invoke returns Unit in all
 * cases.
 */
package app.address;

import com.lanteren.android.presentation.screen.account.addresseditor.mappers.AddressFormMapperKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel;
import com.lanteren.foundation.model.domain.model.profile.Address;
import com.lanteren.foundation.model.domain.model.profile.Profile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddressFormFillAction implements Function0 {

    /**
     * Selects a branch in invoke; cases 0, 1 and default run identical steps, so any int gives the
     * same behaviour.
     */
    public final int kind;
    public final boolean fillMainAddress;

    public final Profile profile;
    public final FormSectionTypeUiModel section;
    public final List fields;

    /**
     * Only stores references; the main address is looked up from the profile when invoke runs, not
     * here.
     */
    public AddressFormFillAction(boolean fillMainAddress, Profile profile, FormSectionTypeUiModel formSectionTypeUiModel, List fields, int kind) {
        this.kind = kind;
        this.fillMainAddress = fillMainAddress;
        this.profile = profile;
        this.section = formSectionTypeUiModel;
        this.fields = fields;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag gates the whole fill: when false, the fields are left as they are and
                // Unit is still returned.
                if (this.fillMainAddress) {
                    Address mainAddress = this.profile.getMainAddress();
                    // A profile without a main address leaves the form fields untouched instead of
                    // passing null to the mapper.
                    if (mainAddress != null) {
                        AddressFormMapperKt.mapAddressField(this.section, mainAddress, this.fields);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (this.fillMainAddress) {
                    Address mainAddress = this.profile.getMainAddress();
                    if (mainAddress != null) {
                        AddressFormMapperKt.mapAddressField(this.section, mainAddress, this.fields);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (this.fillMainAddress) {
                    Address mainAddress = this.profile.getMainAddress();
                    if (mainAddress != null) {
                        AddressFormMapperKt.mapAddressField(this.section, mainAddress, this.fields);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
