/*
 * A single no-argument supplier whose integer mode, fixed at construction, selects one of several
 * unrelated results. Some modes throw an IllegalStateException naming a composition local that was
 * not provided. Others build avatar preview models or kotlinx list serializers for catalog and
 * portal data, and the rest return Unit. The models and serializers it returns are created anew on
 * each call, apart from items fetched through AvatarMocksKt getters.
 */
package app.ui.drawing;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.font.FontFamily;

import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeDto;
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeItemDto;
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemeShortDto;
import com.lanteren.android.data.dto.catalog.quarovo.QuaroVoThemesDto;
import com.lanteren.android.data.dto.portal.PortalDto;
import com.lanteren.android.data.dto.portal.SlideDtoSerializer;
import com.lanteren.android.daltetia.ui.theme.TypographyKt;
import com.lanteren.android.presentation.screen.account.editavatar.mocks.AvatarMocksKt;
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarItemUiModel;
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarLibraryUiModel;
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerComposableKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerUiModel;
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackerKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class MockDataProvider implements Function0 {
    public final int mode;

    public MockDataProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 28 are listed, and any other value, negative ones included, falls to default
        // and returns Unit.
        switch (this.mode) {
            case 0:
                {
                    // Reading the static field initializes TypographyKt if that has not happened
                    // yet; mode 0 then always throws, so it never yields a value.
                    FontFamily defaultFontFamily = TypographyKt.defaultFontFamily;
                    throw new IllegalStateException("no local Acme typography provided");
                }
            case 1:
                {
                    // Modes 1 to 4 each return a new avatar item. Only the id, image URL,
                    // description and the two flags differ, with the flags false/false,
                    // true/false, true/true and true/false in that order.
                    Lazy mockAvatarItemWithImage = AvatarMocksKt.mockAvatarItemWithImage;
                    return new AvatarItemUiModel("avatar_1", "https://example.com/avatar1.jpg",
                            "User avatar with image", false, false);
                }
            case 2:
                {
                    Lazy mockAvatarItemWithImage = AvatarMocksKt.mockAvatarItemWithImage;
                    return new AvatarItemUiModel("avatar_2", "https://example.com/avatar2.jpg",
                            "User avatar with initials", true, false);
                }
            case 3:
                {
                    Lazy mockAvatarItemWithImage = AvatarMocksKt.mockAvatarItemWithImage;
                    return new AvatarItemUiModel("avatar_3", "https://example.com/avatar3.jpg", "Selected user avatar",
                            true, true);
                }
            case 4:
                {
                    Lazy mockAvatarItemWithImage = AvatarMocksKt.mockAvatarItemWithImage;
                    return new AvatarItemUiModel("avatar_4", "https://example.com/avatar4.jpg", "Small avatar", true,
                            false);
                }
            case 5:
                {
                    // Three shared mock items, in the order image, initials, selected, become the
                    // items of a section titled Animals.
                    List items = CollectionsKt.S(new AvatarItemUiModel[]{AvatarMocksKt.getMockAvatarItemWithImage(),
                            AvatarMocksKt.getMockAvatarItemWithInitials(), AvatarMocksKt.getMockAvatarItemSelected()});
                    return new AvatarSectionUiModel("Animals", items);
                }
            case 6:
                {
                    // Builds a two-section library: slot 0 holds the shared mock section and slot
                    // 1 a new Icons section with two icon items. The mock initials item is passed
                    // as the library's second argument.
                    AvatarSectionUiModel mockAvatarSectionUiModel = AvatarMocksKt.getMockAvatarSectionUiModel();
                    AvatarItemUiModel firstIcon = new AvatarItemUiModel("icon_1", "https://example.com/icon1.jpg",
                            "Icon avatar 1", false, false);
                    AvatarSectionUiModel[] sections = new AvatarSectionUiModel[2];
                    sections[0] = mockAvatarSectionUiModel;
                    List icons = CollectionsKt.S(new AvatarItemUiModel[]{firstIcon,
                            new AvatarItemUiModel("icon_2", "https://example.com/icon2.jpg", "Icon avatar 2", false,
                            false)});
                    sections[1] = new AvatarSectionUiModel("Icons", icons);
                    List sectionList = CollectionsKt.S(sections);
                    AvatarItemUiModel mockAvatarItemWithInitials = AvatarMocksKt.getMockAvatarItemWithInitials();
                    return new AvatarLibraryUiModel(sectionList, mockAvatarItemWithInitials);
                }
            // Modes 7 to 13 have no effect and return Unit.
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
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
                {
                    // Modes 14 and 15 only read the default card viewer model, which initializes
                    // its holder class if needed, and then return Unit.
                    Lv3dCardViewerUiModel defaultCardViewerUiModel = Lv3dCardViewerComposableKt.defaultCardViewerUiModel;
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Lv3dCardViewerUiModel defaultCardViewerUiModel = Lv3dCardViewerComposableKt.defaultCardViewerUiModel;
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ProvidableCompositionLocal localLegalConsentsTracker = LegalConsentsTrackerKt.LocalLegalConsentsTracker;
                    // Like mode 0, mode 16 always throws, here naming the legal consents tracker
                    // local.
                    throw new IllegalStateException("no local LegalConsentsTracker provided");
                }
            case 17:
                {
                    // Modes 17 to 20 each return a new ArrayListSerializer, which serializes a
                    // list by applying the given element serializer to each element. Modes 17 and
                    // 18 both use the theme item serializer, 19 the theme serializer and 20 the
                    // slide serializer.
                    QuaroVoThemeDto.Companion companion = QuaroVoThemeDto.Companion;
                    QuaroVoThemeItemDto.$serializer itemSerializer = QuaroVoThemeItemDto.$serializer.INSTANCE;
                    return new ArrayListSerializer<>(itemSerializer);
                }
            case 18:
                {
                    QuaroVoThemeShortDto.Companion companion = QuaroVoThemeShortDto.Companion;
                    QuaroVoThemeItemDto.$serializer itemSerializer = QuaroVoThemeItemDto.$serializer.INSTANCE;
                    return new ArrayListSerializer<>(itemSerializer);
                }
            case 19:
                {
                    QuaroVoThemesDto.Companion companion = QuaroVoThemesDto.Companion;
                    QuaroVoThemeDto.$serializer themeSerializer = QuaroVoThemeDto.$serializer.INSTANCE;
                    return new ArrayListSerializer<>(themeSerializer);
                }
            case 20:
                {
                    PortalDto.Companion companion = PortalDto.Companion;
                    SlideDtoSerializer slideSerializer = SlideDtoSerializer.INSTANCE;
                    return new ArrayListSerializer<>(slideSerializer);
                }
            case 21:
                // Modes 21 to 28 behave exactly like the default branch.
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
