/*
 * Result holder with a pd value and a success flag, starting at -1 and false until filled in.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;

@Keep @com.renvivel.annotation.proguard.KeepClassMembers public final class EstimatedPDInfo
{
	public float	pd			= -1.0f;
	public boolean	is_success	= false;
	
    public EstimatedPDInfo() { }
}
