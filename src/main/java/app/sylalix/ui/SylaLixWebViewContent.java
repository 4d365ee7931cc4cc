/*
 * Holds every argument of SylaLixWebView_4xrXkXE and replays them on invoke with the supplied
 * Composer. Those arguments include the view model, JavaScript callback, environment provider,
 * Json instance and security helper. There is no variant: invoke always makes this one call and
 * returns Unit.
 */
package app.sylalix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.domain.provider.environment.EnvironmentProvider;
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel;
import com.lanteren.android.presentation.screen.sylalix.JavaScriptCallback;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixWebViewKt;
import com.lanteren.android.presentation.security.AkamaiSecurityHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.json.Json;

public final class SylaLixWebViewContent implements Function2 {
    public final Modifier modifier;
    public final String primaryText;
    public final SylaLixViewModel viewModel;
    public final String secondaryText;
    public final JavaScriptCallback javaScriptCallback;
    public final int intValue;
    public final EnvironmentProvider environmentProvider;
    public final Json json;
    public final AkamaiSecurityHelper akamaiSecurityHelper;
    public final int changed;
    /**
     * defaults is passed to the callee unchanged as its last argument, while changed is ORed with
     * 1 and run through updateChangedFlags first.
     */
    public final int defaults;

    public SylaLixWebViewContent(Modifier modifier, String str, SylaLixViewModel sylaLixViewModel, String str2, JavaScriptCallback javaScriptCallback, int i, EnvironmentProvider environmentProvider, Json json, AkamaiSecurityHelper akamaiSecurityHelper, int i2, int i3) {
        this.modifier = modifier;
        this.primaryText = str;
        this.viewModel = sylaLixViewModel;
        this.secondaryText = str2;
        this.javaScriptCallback = javaScriptCallback;
        this.intValue = i;
        this.environmentProvider = environmentProvider;
        this.json = json;
        this.akamaiSecurityHelper = akamaiSecurityHelper;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The argument order must match the callee exactly: the two Strings are separated by the
        // view model, and intValue sits between the JavaScript callback and the environment
        // provider. For example, changed 2 reaches updateChangedFlags as 3.
        SylaLixWebViewKt.SylaLixWebView_4xrXkXE(this.modifier, this.primaryText, this.viewModel, this.secondaryText, this.javaScriptCallback, this.intValue, this.environmentProvider, this.json, this.akamaiSecurityHelper, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
