/*
 * Mutable record of one earring chain: an anchor index, a base point, three axis vectors and a
 * scale for each axis. The Keep annotations keep the class and its members from being renamed or
 * removed by ProGuard. Copy makes this instance a field-by-field duplicate of another.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;

@Keep @com.renvivel.annotation.proguard.KeepClassMembers public class EarringChainSettings
{
    /**
     * A new instance has anchor -1 and every float at 0, so all axes and scales start as zero.
     */
    int	 anchor		= -1;
	float base_x 	= 0f;
	float base_y 	= 0f;
	float base_z 	= 0f;
	float axis1_x 	= 0f;
	float axis1_y 	= 0f;
	float axis1_z 	= 0f;
	float axis2_x 	= 0f;
	float axis2_y 	= 0f;
	float axis2_z 	= 0f;
	float axis3_x 	= 0f;
	float axis3_y 	= 0f;
	float axis3_z 	= 0f;
    float axis_scale_x  = 0f;
    float axis_scale_y  = 0f;
    float axis_scale_z  = 0f;
    
    /**
     * Not referenced inside this class.
     */
    public static final int MAX_CHAIN_COUNT = 50;
    
    public EarringChainSettings() { }
    
    /**
     * Overwrites all sixteen fields from the source; a null source leaves this instance unchanged.
     */
    public void Copy(EarringChainSettings chain)
    {
        if(chain == null) return;
        
        anchor      = chain.anchor;
        base_x		= chain.base_x;
        base_y 	    = chain.base_y;
        base_z 	    = chain.base_z;
        axis1_x 	= chain.axis1_x;
        axis1_y 	= chain.axis1_y;
        axis1_z 	= chain.axis1_z;
        axis2_x 	= chain.axis2_x;
        axis2_y 	= chain.axis2_y;
        axis2_z 	= chain.axis2_z;
        axis3_x 	= chain.axis3_x;
        axis3_y 	= chain.axis3_y;
        axis3_z 	= chain.axis3_z;
        axis_scale_x= chain.axis_scale_x;
        axis_scale_y= chain.axis_scale_y;
        axis_scale_z= chain.axis_scale_z;
    }
};
