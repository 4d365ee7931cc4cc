/*
 * Takes a clicked ValmeFenUiModel, forwards it unchanged to callback, and then reports the
 * enclosing section's key with a one-based position to keyCallback. Variant decides which subtype
 * the stored model is cast to when that key is read: SydaViaBannerCarouselUiModel for 0,
 * SydaViaCuration for 1, SydaViaSlideShowUiModel for 2, and SydaViaArchiveCarouselUiModel for any
 * other value. The switch only picks the key, and the report after it is shared by all variants.
 */
package app.sydavia;

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValmeFenClickAction implements Function1 {
    // Selects which section type the model is read as
    public final int variant;
    /**
     * Receives the clicked ValmeFenUiModel before any section data is read.
     */
    public final Function1 callback;
    /**
     * Receives the section key and index + 1; for index 4 it gets position 5.
     */
    public final Function2 keyCallback;
    public final SydaViaSectionUiModel model;
    public final int index;

    public ValmeFenClickAction(Function1 callback, Function2 keyCallback, SydaViaSectionUiModel model, int index, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.keyCallback = keyCallback;
        this.model = model;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object link) {
        // Each branch assigns this, so the single report after the switch covers every variant.
        String sectionKey;
        switch (this.variant) {
            case 0:
                // The argument must be a ValmeFenUiModel. Because callback runs before the model
                // cast, a model of the wrong subtype throws only after callback has already been
                // invoked, and keyCallback is then skipped.
                ValmeFenUiModel it = (ValmeFenUiModel) link;
                this.callback.invoke(it);
                sectionKey = ((SydaViaSectionUiModel.SydaViaBannerCarouselUiModel) this.model).getKey();
                break;
            case 1:
                ValmeFenUiModel it2 = (ValmeFenUiModel) link;
                this.callback.invoke(it2);
                sectionKey = ((SydaViaSectionUiModel.SydaViaCuration) this.model).getKey();
                break;
            case 2:
                ValmeFenUiModel it3 = (ValmeFenUiModel) link;
                this.callback.invoke(it3);
                sectionKey = ((SydaViaSectionUiModel.SydaViaSlideShowUiModel) this.model).getKey();
                break;
            default:
                ValmeFenUiModel it4 = (ValmeFenUiModel) link;
                this.callback.invoke(it4);
                sectionKey = ((SydaViaSectionUiModel.SydaViaArchiveCarouselUiModel) this.model).getKey();
                break;
        }
        // Reached only when callback and the model cast both complete normally.
        this.keyCallback.invoke(sectionKey, Integer.valueOf(this.index + 1));
        return Unit.INSTANCE;
    }
}
