/*
 * Captures every argument of CertificateComposable so it can be run later as a function of a
 * Composer and an int. Calling invoke passes the stored modifier, view model, callbacks and
 * content slots back unchanged, with the composer supplied by the caller. Only the flag words are
 * adjusted on the way through, so the stored values fix what each run receives.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.certificates.CertificateViewModel;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CertificateComposableContent implements Function2 {

    /**
     * First flag word; invoke sets its lowest bit and sends the result through updateChangedFlags,
     * so a stored 6 becomes 7 before that call and a stored 7 stays 7.
     */
    public final int changedFlags;
    /**
     * Second flag word; it goes through updateChangedFlags without its lowest bit being set,
     * unlike changedFlags.
     */
    public final int changedFlagsExtra;
    /**
     * Forwarded to CertificateComposable untouched.
     */
    public final int defaultsFlags;
    public final Modifier modifier;
    public final CertificateViewModel viewModel;
    public final Function0 onBack;
    public final Function1 onOpenCertificate;
    public final Function1 onDownload;
    public final Function1 onShare;
    public final Function1 onCopy;
    public final Function1 onDismiss;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function1 onItemSelected;
    public final Function3 bodyContent;
    public final Function0 onEmpty;
    public final Function2 footer;

    /**
     * Arguments must line up with the call in invoke position by position; several parameters
     * share the Function1 or Function0 type, so swapping two of them compiles without error.
     */
    public CertificateComposableContent(Modifier modifier, CertificateViewModel viewModel, Function0 onBack, Function1 onOpenCertificate, Function1 onDownload, Function1 onShare, Function1 onCopy, Function1 onDismiss, Function0 onRefresh, Function0 onRetry, Function1 onItemSelected, Function3 bodyContent, Function0 onEmpty, Function2 footer, int changedFlags, int changedFlagsExtra, int defaultsFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onOpenCertificate = onOpenCertificate;
        this.onDownload = onDownload;
        this.onShare = onShare;
        this.onCopy = onCopy;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onItemSelected = onItemSelected;
        this.bodyContent = bodyContent;
        this.onEmpty = onEmpty;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * The second argument is unboxed only as a check: a null or non-Number value throws before
     * anything composes, and its number is otherwise ignored.
     */
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        Composer composer2 = (Composer) composer;
        CertificateComposableKt.CertificateComposable(
                this.modifier,
                this.viewModel,
                this.onBack,
                this.onOpenCertificate,
                this.onDownload,
                this.onShare,
                this.onCopy,
                this.onDismiss,
                this.onRefresh,
                this.onRetry,
                this.onItemSelected,
                this.bodyContent,
                this.onEmpty,
                this.footer,
                composer2,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra),
                this.defaultsFlags
        );
        return Unit.INSTANCE;
    }
}
