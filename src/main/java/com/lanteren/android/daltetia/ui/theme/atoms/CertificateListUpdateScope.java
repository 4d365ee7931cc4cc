/*
 * Holds the arguments of one of five composable calls and replays that call when Compose invokes
 * it with a Composer, returning Unit or the callee's result. Each constructor fixes classId and
 * stores its arguments in the shared Object slots. invoke switches on classId, casts each slot
 * back to the type that constructor stored there, and forwards the stored changed and defaults
 * masks. All fields are final, so a replay reuses the values captured at construction. The slot
 * layout in each constructor must match the casts in its case, or the replay fails with a
 * ClassCastException.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.HeaderTopBarState;
import com.lanteren.android.presentation.compose.components.LVTagFilterKt;
import com.lanteren.android.presentation.compose.components.TagFilterType;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateScreenKt;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaWelcomeHeaderKt;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CertificateListUpdateScope implements Function2 {
    /**
     * Fixed by the constructor: 0 is the dropdown, 1 the image chip, 2 the welcome header, 3 the
     * tag filter and 4 the certificate list. The switch has no case 4, so classId 4 runs the
     * default branch.
     */
    public final int classId;
    /**
     * updateModifier and the Object slots below are shared storage whose meaning depends on
     * classId. For example, updateModifier holds a HeaderTopBarState rather than a Modifier when
     * classId is 2.
     */
    public final Object updateModifier;
    public final Object firstValue;
    public final Object secondValue;
    public final Object updateContext;
    public final Object thirdValue;
    public final boolean updateEnabled;
    public final boolean updateItalicForSelectedItem;
    public final Object fourthValue;
    /**
     * Holds a Function1 for classIds 0, 1, 2 and 4 and a Function0 for classId 3, which is why it
     * is typed as the general Function.
     */
    public final Function callback;
    /**
     * Changed-flags mask from the original call. Every branch except the classId 4 one sets its
     * lowest bit before passing it on.
     */
    public final int changed;
    /**
     * Default-argument mask from the original call, forwarded unchanged in every branch.
     */
    public final int defaults;

    /**
     * classId 0 stores the color scheme in firstValue and the placeholder in fourthValue. Case 0
     * reads them back in LVDropdown's argument order: color scheme second, placeholder last before
     * the callback.
     */
    public CertificateListUpdateScope(Modifier modifier, LVColorScheme colorScheme, String label, List list, Integer selectedIndex, boolean updateEnabled, boolean updateItalicForSelectedItem, String placeholder, Function1 callback, int changed, int defaults) {
        this.classId = 0;
        this.updateModifier = modifier;
        this.firstValue = colorScheme;
        this.secondValue = label;
        this.updateContext = list;
        this.thirdValue = selectedIndex;
        this.updateEnabled = updateEnabled;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.fourthValue = placeholder;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Worked trace for classId 3: firstText goes into secondValue and secondText into fourthValue.
     * Case 3 passes secondValue and then fourthValue, so the two strings reach LVTagFilter in the
     * order this constructor received them.
     */
    public CertificateListUpdateScope(Modifier modifier, String firstText, String secondText, TagFilterType tagFilterType, String thirdText, boolean updateEnabled, LVColorScheme colorScheme, boolean updateItalicForSelectedItem, Function0 callback, int changed, int defaults) {
        this.classId = 3;
        this.updateModifier = modifier;
        this.secondValue = firstText;
        this.fourthValue = secondText;
        this.updateContext = tagFilterType;
        this.thirdValue = thirdText;
        this.updateEnabled = updateEnabled;
        this.firstValue = colorScheme;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For classId 4, content (a Function2) is kept in thirdValue and the three other callbacks in
     * firstValue, secondValue and fourthValue. The default branch passes them as callback,
     * firstValue, secondValue, fourthValue, thirdValue.
     */
    public CertificateListUpdateScope(Modifier modifier, List list, boolean updateEnabled, boolean updateItalicForSelectedItem, Function1 callback, Function1 secondCallback, Function0 thirdCallback, Function1 fourthCallback, Function2 content, int changed, int defaults) {
        this.classId = 4;
        this.updateModifier = modifier;
        this.updateContext = list;
        this.updateEnabled = updateEnabled;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.callback = callback;
        this.firstValue = secondCallback;
        this.secondValue = thirdCallback;
        this.fourthValue = fourthCallback;
        this.thirdValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For classId 1, the Color value is kept as an Object in fourthValue and cast back to Color in
     * case 1. The Function3 content goes into thirdValue.
     */
    public CertificateListUpdateScope(Modifier modifier, boolean updateEnabled, boolean updateItalicForSelectedItem, LVImageChipSize imageChipSize, Color color, MutableInteractionSource mutableInteractionSource, LVColorScheme colorScheme, Function1 callback, Function3 content, int changed, int defaults) {
        this.classId = 1;
        this.updateModifier = modifier;
        this.updateEnabled = updateEnabled;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.secondValue = imageChipSize;
        this.fourthValue = color;
        this.updateContext = mutableInteractionSource;
        this.firstValue = colorScheme;
        this.callback = callback;
        this.thirdValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first parameter is a HeaderTopBarState, not a Modifier, yet it is stored in
     * updateModifier. The two Function0 callbacks go into updateContext and thirdValue, and case 2
     * passes them either side of the Function1 callback.
     */
    public CertificateListUpdateScope(HeaderTopBarState headerTopBarState, ContactUsUiModel contactUsUiModel, String text, SydaViaThemeUiModel sydaViaThemeUiModel, boolean updateEnabled, boolean updateItalicForSelectedItem, Function0 firstCallback, Function1 callback, Function0 secondCallback, int changed, int defaults) {
        this.classId = 2;
        this.updateModifier = headerTopBarState;
        this.firstValue = contactUsUiModel;
        this.secondValue = text;
        this.fourthValue = sydaViaThemeUiModel;
        this.updateEnabled = updateEnabled;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.updateContext = firstCallback;
        this.callback = callback;
        this.thirdValue = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // classId selects which composable this restart lambda re-invokes
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Replays with bit 0 of the changed mask set, which Compose reads as a forced
                // recomposition of the callee. The mask then passes through updateChangedFlags.
                LVDropdownKt.LVDropdown((Modifier) this.updateModifier, (LVColorScheme) this.firstValue, (String) this.secondValue, (List) this.updateContext, (Integer) this.thirdValue, this.updateEnabled, this.updateItalicForSelectedItem, (String) this.fourthValue, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Same flag handling as case 0. The slots are cast to the image chip's types, so
                // they must come from the classId 1 constructor.
                LVImageChipKt.LVImageChip_eq_XX3s((Modifier) this.updateModifier, this.updateEnabled, this.updateItalicForSelectedItem, (LVImageChipSize) this.secondValue, (Color) this.fourthValue, (MutableInteractionSource) this.updateContext, (LVColorScheme) this.firstValue, (Function1) this.callback, (Function3) this.thirdValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The captured HeaderTopBarState is passed back in first position, where the other
                // cases pass a Modifier.
                SydaViaWelcomeHeaderKt.SydaViaWelcomeHeader((HeaderTopBarState) this.updateModifier, (ContactUsUiModel) this.firstValue, (String) this.secondValue, (SydaViaThemeUiModel) this.fourthValue, this.updateEnabled, this.updateItalicForSelectedItem, (Function0) this.updateContext, (Function1) this.callback, (Function0) this.thirdValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                LVTagFilterKt.LVTagFilter((Modifier) this.updateModifier, (String) this.secondValue, (String) this.fourthValue, (TagFilterType) this.updateContext, (String) this.thirdValue, this.updateEnabled, (LVColorScheme) this.firstValue, this.updateItalicForSelectedItem, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Unlike the other branches, this one passes changed as stored, without setting
                // bit 0 or calling updateChangedFlags. It also returns whatever
                // invokeCertificateList returns instead of Unit.IN
                return CertificateScreenKt.invokeCertificateList((Modifier) this.updateModifier, (List) this.updateContext, this.updateEnabled, this.updateItalicForSelectedItem, (Function1) this.callback, (Function1) this.firstValue, (Function0) this.secondValue, (Function1) this.fourthValue, (Function2) this.thirdValue, composer, this.changed, this.defaults);
            }
        }
    }
}
