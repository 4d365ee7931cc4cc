// Stand-in for the monitoring agent's Compose toggle wrapper, which no registry serves: it holds
// the app's onValueChange and adds no tracking.
package com.dynatrace.android.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleableComposeCallback_1_7 {

    public final Function1<Boolean, Unit> b;

    public ToggleableComposeCallback_1_7(Function1<Boolean, Unit> onValueChange) {
        this.b = onValueChange;
    }
}
