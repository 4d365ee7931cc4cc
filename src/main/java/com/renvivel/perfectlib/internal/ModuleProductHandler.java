/*
 * Implements ModuleConfig.Provider with two constant strings, a module name and a version; it has
 * no state and a public no-argument constructor.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleProductHandler implements ModuleConfig.Provider
{

    public ModuleProductHandler()
    {
    }

    @Override
    final public String getModuleName()
    {
        return "PerfectLibProductHandler";
    }

    @Override
    final public String getVersionName()
    {
        return "5.27.2.111031404";
    }
}
