/*
 * Returns a value chosen by a fixed index each time invoke runs, so one Function0 class can serve
 * as many lazy providers. Indices 0 to 8 give kotlinx.serialization serializers, mostly list
 * serializers over strings or reinsurance DTO types. Index 21 gives the channel list held by
 * TrunkConfigHelper. Indices 22 to 26 build sample form fields with fixed labels and values. Every
 * other index, including negative ones and values above 28, returns Unit.INSTANCE.
 */
package app.serialization.mock;

import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.text.input.KeyboardType;

import com.lanteren.android.data.dto.config.AppConfigDto;
import com.lanteren.android.data.dto.config.FeedConfigDto;
import com.lanteren.android.data.dto.config.FeedThemeDto;
import com.lanteren.android.data.dto.config.VirtualStudioConfigDto;
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceDto;
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceImageDto;
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceResultDto;
import com.lanteren.android.data.dto.product.reinsurance.ReinsuranceVariationDto;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition.DispositionListBottomSheet;
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkConfigHelper;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldBooleanUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldEnumUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldReadOnlyUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel;
import com.lanteren.android.presentation.screen.dynamicform.model.test.MockKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class SerializerProvider implements Function0 {
    /**
     * Never changes after construction, so repeated invoke calls on one instance always take the
     * same branch.
     */
    public final int index;

    public SerializerProvider(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            // Each call creates a new ArrayListSerializer instance rather than returning a shared
            // one.
            case 0:
                AppConfigDto.Companion companion = AppConfigDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 1:
                FeedConfigDto.Companion companion2 = FeedConfigDto.Companion;
                // Index 1 obtains the serializer from FeedThemeDto's companion, while index 2
                // below calls FeedThemeDto.buildSerializer, so the two indices can differ in how
                // the serializer is produced.
                return FeedThemeDto.Companion.serializer();
            case 2:
                return FeedThemeDto.buildSerializer();
            case 3:
                VirtualStudioConfigDto.Companion companion3 = VirtualStudioConfigDto.Companion;
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 4:
                ReinsuranceDto.Companion companion4 = ReinsuranceDto.Companion;
                // The element serializer decides the list's item type; here a list of
                // ReinsuranceVariationDto, and in index 5 a list of ReinsuranceImageDto.
                return new ArrayListSerializer(ReinsuranceVariationDto.$serializer.INSTANCE);
            case 5:
                ReinsuranceDto.Companion companion5 = ReinsuranceDto.Companion;
                return new ArrayListSerializer(ReinsuranceImageDto.$serializer.INSTANCE);
            // Indices 6 and 7 both give a list serializer over ReinsuranceDto.
            case 6:
                ReinsuranceResultDto.Companion companion6 = ReinsuranceResultDto.Companion;
                return new ArrayListSerializer(ReinsuranceDto.$serializer.INSTANCE);
            case 7:
                ReinsuranceResultDto.Companion companion7 = ReinsuranceResultDto.Companion;
                return new ArrayListSerializer(ReinsuranceDto.$serializer.INSTANCE);
            // Same element type as index 5: a list of ReinsuranceImageDto.
            case 8:
                ReinsuranceVariationDto.Companion companion8 = ReinsuranceVariationDto.Companion;
                return new ArrayListSerializer(ReinsuranceImageDto.$serializer.INSTANCE);
            // Indices 9 to 20 except 17, and also 27 and 28, produce no value beyond Unit.
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                LVModalBottomSheetState.Companion companion9 = LVModalBottomSheetState.Companion;
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                DispositionListBottomSheet.Companion companion10 = DispositionListBottomSheet.companion;
                // Returns whatever the TrunkConfigHelper singleton currently holds, so the result
                // can differ between calls.
                return TrunkConfigHelper.INSTANCE.getChannelList();
            case 22:
                Lazy mock = MockKt.booleanTypeMock;
                FormFieldUiModel.Companion companion11 = FormFieldUiModel.companion;
                FormSectionTypeUiModel sectionType = FormSectionTypeUiModel.ADDRESS1;
                StringResourceUiModel.Text text = new StringResourceUiModel.Text("Newsletter label");
                // Builds a boolean field in the ADDRESS1 section, starting unchecked, with a
                // newsletter label and the same supporting text used by the other form samples.
                return FormFieldUiModel.Companion.create(companion11, false, sectionType, new FormFieldBooleanUiModel(false), text, new StringResourceUiModel.Text("Supporting text"));
            case 23:
                Lazy mock2 = MockKt.booleanTypeMock;
                FormFieldUiModel.Companion companion12 = FormFieldUiModel.companion;
                FormSectionTypeUiModel sectionType2 = FormSectionTypeUiModel.ADDRESS1;
                StringResourceUiModel.Text text2 = new StringResourceUiModel.Text("Address1 label");
                // A read-only field showing the fixed value "street 14", under an address label.
                return FormFieldUiModel.Companion.create(companion12, false, sectionType2, new FormFieldReadOnlyUiModel("street 14", false, 2, null), text2, new StringResourceUiModel.Text("Supporting text"));
            case 24:
                Lazy mock3 = MockKt.booleanTypeMock;
                FormFieldUiModel.Companion companion13 = FormFieldUiModel.companion;
                FormSectionTypeUiModel sectionType3 = FormSectionTypeUiModel.ADDRESS1;
                StringResourceUiModel.Text text3 = new StringResourceUiModel.Text("Address1 label");
                // A freeform address field with an empty first value and "street 14" as its second
                // value. It uses the text keyboard and the street-address autofill content type.
                return FormFieldUiModel.Companion.create(companion13, false, sectionType3, new FormFieldFreeformUiModel("", "street 14", KeyboardType.Companion.getText_PjHm6EE(), ContentType.Companion.getAddressStreet(), null), text3, new StringResourceUiModel.Text("Supporting text"));
            case 25:
                Lazy mock4 = MockKt.booleanTypeMock;
                FormFieldUiModel.Companion companion14 = FormFieldUiModel.companion;
                FormSectionTypeUiModel sectionType4 = FormSectionTypeUiModel.NEW_PASSWORD;
                StringResourceUiModel.Text text4 = new StringResourceUiModel.Text("Password label");
                // A NEW_PASSWORD field with a null first value, sample text "password123", and a
                // password keyboard and password autofill type.
                return FormFieldUiModel.Companion.create(companion14, false, sectionType4, new FormFieldFreeformUiModel(null, "password123", KeyboardType.Companion.getPassword_PjHm6EE(), ContentType.Companion.getPassword(), null), text4, new StringResourceUiModel.Text("Supporting text"));
            case 26:
                Lazy mock5 = MockKt.booleanTypeMock;
                FormFieldUiModel.Companion companion15 = FormFieldUiModel.companion;
                FormSectionTypeUiModel sectionType5 = FormSectionTypeUiModel.STATE;
                StringResourceUiModel.Text text5 = new StringResourceUiModel.Text("State label");
                List countries = MockKt.countries;
                // The selected value is taken from the countries list through CollectionsKt.F and
                // cast to FormEnumValueUiModel. The whole list is then passed as the field's
                // options.
                FormEnumValueUiModel selectedValue = (FormEnumValueUiModel) CollectionsKt.F(countries);
                // The enum field is placed in the STATE section even though its options come from
                // the countries list.
                return FormFieldUiModel.Companion.create(companion15, false, sectionType5, new FormFieldEnumUiModel(selectedValue, countries), text5, new StringResourceUiModel.Text("Supporting text"));
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Negative indices and any index above 28 also fall here and return Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
