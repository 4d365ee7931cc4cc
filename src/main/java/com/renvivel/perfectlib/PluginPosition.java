package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Defines the position of a plug-in.
 */
@Keep
@KeepPublicClassMembers
public enum PluginPosition
{
    /**
     * Plug-in placed in front.
     */
    FRONT,
    BACK,
}
