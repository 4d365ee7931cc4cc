/*
 * Provider that ModuleConfig creates by name through this public no-argument constructor; its
 * version literal must match what checkModuleVersions expects.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleCosmetic implements ModuleConfig.Provider {
    public ModuleCosmetic() {}

    @Override
    public String getModuleName() {
        return "PerfectLibMakeup";
    }

    @Override
    public String getVersionName() {
        return "5.27.2.111031404";
    }
}
