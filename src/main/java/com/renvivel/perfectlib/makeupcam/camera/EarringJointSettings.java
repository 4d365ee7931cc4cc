/*
 * One earring joint: two indices that start at -1, and a position that starts at the origin. Copy
 * duplicates all five fields from another joint, and does nothing when given null.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;

@Keep @com.renvivel.annotation.proguard.KeepClassMembers public class EarringJointSettings
{
	int	  index1       	= -1;
	int	  index2       	= -1;
	float position_x	= 	0f;
	float position_y	= 	0f;
	float position_z	= 	0f;
	
    /**
     * Not referenced inside this class.
     */
    public static final int MAX_JOINT_COUNT = 50;
    
    public EarringJointSettings() { }
    
    public void Copy(EarringJointSettings joint)
    {
        if(joint == null) return;
        
        index1      = joint.index1;
	    index2      = joint.index2;
	    position_x	= joint.position_x;
	    position_y	= joint.position_y;
	    position_z	= joint.position_z;
    }
};
