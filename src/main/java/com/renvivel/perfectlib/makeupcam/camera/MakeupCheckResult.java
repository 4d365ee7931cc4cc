/*
 * A serializable result holding a validity flag and a lighting quality score. The fixed
 * serialVersionUID keeps serialized forms compatible across rebuilds.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

import java.io.Serializable;

@Keep
@KeepClassMembers
public class MakeupCheckResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean m_is_check_result_valid;
    public int m_lighting_quality;
}
