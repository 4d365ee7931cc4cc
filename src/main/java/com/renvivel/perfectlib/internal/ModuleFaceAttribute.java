/*
 * Provider that ModuleConfig creates by name; its fixed version string must equal the literal that
 * checkModuleVersions compares against.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleFaceAttribute implements ModuleConfig.Provider {

    public ModuleFaceAttribute() {
    }

    @Override
    public String getModuleName() {
        return "PerfectLibFaceAttribute";
    }

    @Override
    public String getVersionName() {
        return "5.27.2.111031404";
    }
}
