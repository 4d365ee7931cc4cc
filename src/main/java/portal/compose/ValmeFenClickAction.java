/*
 * Passes the link of the stored portal CTA to the stored click handler when called, returning
 * Unit; both kind branches behave identically.
 */
package portal.compose;

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.screen.portal.models.PortalCtaUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValmeFenClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final PortalCtaUiModel cta;

    public ValmeFenClickAction(Function1 onClick, PortalCtaUiModel cta, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.cta = cta;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The link is read through getLink on every invoke rather than captured by the
                // constructor, so each call asks the CTA afresh.
                ValmeFenUiModel link = this.cta.getLink();
                this.onClick.invoke(link);
                return Unit.INSTANCE;
            }
            default: {
                ValmeFenUiModel link = this.cta.getLink();
                this.onClick.invoke(link);
                return Unit.INSTANCE;
            }
        }
    }
}
