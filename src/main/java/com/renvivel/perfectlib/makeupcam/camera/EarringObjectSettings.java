/*
 * Physical settings for one earring object: a validity flag, mass, length, three radii, rotation,
 * damping, a parent index, and base and center points. A new instance is invalid, with mass and
 * length 1, parent index -1 and everything else 0. Only is_valid is public; the other fields are
 * package-private. Copy duplicates every field, and does nothing when given null.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;

@Keep @com.renvivel.annotation.proguard.KeepClassMembers public final class EarringObjectSettings
{
	public boolean  is_valid    	= false;
	float 	mass        	= 1.0f;
	float 	length      	= 1.0f;
	float 	radius_x    	= 0.0f;
	float 	radius_y    	= 0.0f;
	float 	radius_z    	= 0.0f;
	float 	rotation    	= 0.0f;
	float 	damping     	= 0.0f;
	int 	parent_index 	=-1;
	float 	base_x      	= 0.0f;
	float 	base_y      	= 0.0f;
	float 	base_z      	= 0.0f;
	float 	center_x        = 0.0f;
	float 	center_y        = 0.0f;
	float 	center_z        = 0.0f;
	
	public static final int MAX_OBJECT_COUNT = 50;
	
    public EarringObjectSettings() { }
	
    /**
     * Copies all fifteen fields, is_valid included, so the copy is valid exactly when the source
     * is.
     */
    public final void Copy(EarringObjectSettings object)
    {
        if(object == null) return;
        
        is_valid      = object.is_valid;
	    mass          = object.mass;
	    length        = object.length;
	    radius_x      = object.radius_x;
	    radius_y      = object.radius_y;
	    radius_z      = object.radius_z;
	    rotation	  = object.rotation;
	    damping		  = object.damping;
	    parent_index  = object.parent_index;
	    base_x        = object.base_x;
	    base_y        = object.base_y;
	    base_z        = object.base_z;
	    center_x      = object.center_x;
	    center_y      = object.center_y;
	    center_z      = object.center_z;
    }
};
