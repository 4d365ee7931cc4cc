/*
 * A Function1 over form sections, bound to one AddressEditorViewModelImpl, with the variant number
 * choosing the behaviour at each call. Variant 0 reads the view model's original address, profile
 * and view type to compute a field's starting value. For an address being created whose value
 * normalizes to null, it falls back to the dispatch region code for the phone-number country
 * section. Every other variant hands the section to the view model's phone validation rules.
 */
package com.lanteren.android.presentation.screen.account.addresseditor;

import app.lambdas.SwitchFunction0;

import com.lanteren.android.presentation.screen.account.addresseditor.mappers.AddressFormMapperKt;
import com.lanteren.android.presentation.screen.account.addresseditor.mappers.ProfileFormMapperKt;
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType;
import com.lanteren.android.presentation.screen.dynamicform.model.ext.FormFieldTypeUiModelExtKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel;
import com.lanteren.foundation.model.domain.model.profile.Address;
import com.lanteren.foundation.model.domain.model.profile.Profile;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

// Case 0 yields the initial value of a form field; other cases delegate to the phone validation rules.
public final class ViewModelCallback implements Function1 {
    /**
     * Fixed at construction; any value other than 0 takes the phone validation path.
     */
    public final int variant;
    public final AddressEditorViewModelImpl viewModel;

    public ViewModelCallback(AddressEditorViewModelImpl addressEditorViewModelImpl, int variant) {
        this.variant = variant;
        this.viewModel = addressEditorViewModelImpl;
    }

    public final Object invoke(Object input) {
        Object fieldValue;
        int variant = this.variant;
        FormSectionTypeUiModel formSectionTypeUiModel = (FormSectionTypeUiModel) input;
        switch (variant) {
            case 0:
                AddressEditorViewModelImpl addressEditorViewModelImpl = this.viewModel;
                Address originalAddressOf = AddressEditorViewModelImpl.originalAddressOf(addressEditorViewModelImpl);
                Profile profile = (Profile) addressEditorViewModelImpl.profile.getValue();
                MutableStateFlow<AddressEditorViewType> mutableStateFlow = addressEditorViewModelImpl.viewType;
                String regionCode = null;
                // Edit mode maps from the original address and creation mode maps from the
                // profile; if the needed source is null, or the view type is neither, the value
                // starts as null.
                if (originalAddressOf != null && ((AddressEditorViewType) mutableStateFlow.getValue()).isAddressEdit()) {
                    fieldValue = AddressFormMapperKt.mapAddressField(formSectionTypeUiModel, originalAddressOf, addressEditorViewModelImpl.civilityMappingList);
                } else if (profile != null && ((AddressEditorViewType) mutableStateFlow.getValue()).isAddressCreation()) {
                    fieldValue = ProfileFormMapperKt.mapProfileField(formSectionTypeUiModel, profile, addressEditorViewModelImpl.civilityMappingList, false, false);
                } else {
                    fieldValue = null;
                }
                // The mapped value is returned as is unless it normalizes to null during creation;
                // for example, creation with a null profile gives null and falls through to the
                // region default below.
                if (FormFieldTypeUiModelExtKt.normalizeValue(fieldValue) != null || !((AddressEditorViewType) mutableStateFlow.getValue()).isAddressCreation()) {
                    return fieldValue;
                }
                // Only the phone-number country section gets the dispatch region code; any other
                // empty field in creation mode returns null.
                if (formSectionTypeUiModel.isPhoneNumberCountry()) {
                    regionCode = addressEditorViewModelImpl.inAppDispatch.getDispatchRegionCode_W2846XU();
                }
                return regionCode;
            default:
                AddressEditorViewModelImpl addressEditorViewModelImpl2 = this.viewModel;
                // The section is passed together with a SwitchFunction0 built over the same view
                // model and a null last argument, and the rules' result is returned unchanged.
                return addressEditorViewModelImpl2.phoneValidationRules.resolve(new SwitchFunction0(addressEditorViewModelImpl2, 17), formSectionTypeUiModel, null);
        }
    }
}
