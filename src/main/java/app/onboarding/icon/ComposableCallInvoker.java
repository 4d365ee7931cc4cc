/*
 * Holds the arguments for one of three Compose calls and replays that call each time invoke
 * receives a Composer and an Integer. The kind field picks the target: 0 goes to
 * OnboardingPreferencesComposableKt.recomposeAuthorization, 1 to
 * NativeCartComponentsKt.renderNativeCartQuantityIcon, and any other value to
 * MainNavBarKt.lottieNavBarIconAnimation. The fields are set once in a constructor and only read
 * afterwards, so repeated invocations pass identical arguments.
 */
package app.onboarding.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.model.common.AssetVideoUiModel;
import com.lanteren.android.presentation.screen.cart.components.NativeCartComponentsKt;
import com.lanteren.android.presentation.screen.main.components.MainNavBarKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingPreferencesComposableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final int position;
    public final boolean enabled;
    /**
     * Typed as Object because its runtime type depends on kind: a Function0 for kind 0 and the
     * default branch, a String for kind 1.
     */
    public final Object action;
    public final int flagsA;
    public final int flagsB;

    public ComposableCallInvoker(Modifier modifier, int i, boolean z, Object obj2, int i2, int i3, int i4) {
        this.kind = i4;
        this.target = modifier;
        this.position = i;
        this.enabled = z;
        this.action = obj2;
        this.flagsA = i2;
        this.flagsB = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and null-checked through getClass; its value is
        // ignored, and the stored flagsA and flagsB are forwarded unchanged.
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                return OnboardingPreferencesComposableKt.recomposeAuthorization((AssetVideoUiModel) this.target, this.enabled, this.position, (Function0) this.action, composer, this.flagsA, this.flagsB);
            case 1:
                return NativeCartComponentsKt.renderNativeCartQuantityIcon((Modifier) this.target, this.position, this.enabled, (String) this.action, composer, this.flagsA, this.flagsB);
            default:
                return MainNavBarKt.lottieNavBarIconAnimation((Modifier) this.target, this.position, this.enabled, (Function0) this.action, composer, this.flagsA, this.flagsB);
        }
    }

    /**
     * Fixes kind to 0, so it only builds the recomposeAuthorization call; it takes enabled before
     * position, the reverse of the other constructor.
     */
    public ComposableCallInvoker(AssetVideoUiModel assetVideoUiModel, boolean z, int i, Function0 function0, int i2, int i3) {
        this.kind = 0;
        this.target = assetVideoUiModel;
        this.enabled = z;
        this.position = i;
        this.action = function0;
        this.flagsA = i2;
        this.flagsB = i3;
    }
}
