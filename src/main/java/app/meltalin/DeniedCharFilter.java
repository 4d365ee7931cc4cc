/*
 * Strips denied characters from text as it is typed or pasted into an edit field. Android calls
 * filter for each edit and uses the returned text in place of the inserted text. The text is first
 * checked for special characters, and only then is the shared denied-characters regex from
 * TrunkGeneralHelper run over it. Each variant strips text the same way.
 */
package app.meltalin;

import android.text.InputFilter;
import android.text.Spanned;

import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment;
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper;
import com.lanteren.foundation.model.domain.extensions.StringKtExtKt;

/**
 * The variant chooses which screen's companion is read before filtering; the text result is the
 * same for both.
 */
public final class DeniedCharFilter implements InputFilter {
    public final int variant;

    public DeniedCharFilter(int variant) {
        this.variant = variant;
    }

    /**
     * Never returns null, so the source is always replaced: by the original text when nothing is
     * special, or by the stripped text.
     */
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        switch (this.variant) {
            case 0: {
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                // The cheaper check comes first, so the regex only runs on input that has a
                // special character.
                if (StringKtExtKt.containsSpecialCharacters(charSequence.toString())) {
                    String string = charSequence.toString();
                    // Every regex match is replaced with the empty string, so denied characters
                    // vanish and allowed ones keep their order.
                    charSequence = TrunkGeneralHelper.instance.getDeniedCharactersRegex().replace(string, "");
                }
                break;
            }
            default: {
                WifiDeviceDetailFragment.Companion companion = WifiDeviceDetailFragment.Companion;
                if (StringKtExtKt.containsSpecialCharacters(charSequence.toString())) {
                    String string = charSequence.toString();
                    charSequence = TrunkGeneralHelper.instance.getDeniedCharactersRegex().replace(string, "");
                }
                break;
            }
        }
        return charSequence;
    }
}
