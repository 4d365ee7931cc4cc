/*
 * Collider geometry stored as five parallel flat lists: vertex counts, vertex coordinates,
 * triangle counts, triangle indices and ellipsoid parameters. The lists start empty, and the Keep
 * annotations protect their names from ProGuard. Copy replaces the contents of each list with the
 * source's entries.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;

import java.util.ArrayList;

@Keep @com.renvivel.annotation.proguard.KeepClassMembers public class EarringConvexColliders
{
	ArrayList<Integer>	vertex_counts		= new ArrayList<Integer>();
	ArrayList<Float>	vertices			= new ArrayList<Float>();
	ArrayList<Integer>	triangle_counts		= new ArrayList<Integer>();
	ArrayList<Integer>	triangle_indices	= new ArrayList<Integer>();
	
    ArrayList<Float>    ellipsoid_params    = new ArrayList<Float>();
    
    public EarringConvexColliders() { }
    
    /**
     * Keeps this instance's own list objects and refills each one. Only the boxed Integer and
     * Float values are shared, and those cannot change. A null source changes nothing.
     */
    public void Copy(EarringConvexColliders colliders)
    {
        if(colliders == null) return;
        
        // Clearing first makes each list end up holding exactly the source's entries instead of
        // having them appended to old data.
        vertex_counts.clear();
        
        for(int i = 0; i < colliders.vertex_counts.size(); i++)
        {
            vertex_counts.add(colliders.vertex_counts.get(i));
        }
        
        vertices.clear();
        
        for(int i = 0; i < colliders.vertices.size(); i++)
        {
            vertices.add(colliders.vertices.get(i));
        }
        
        triangle_counts.clear();
        
        for(int i = 0; i < colliders.triangle_counts.size(); i++)
        {
            triangle_counts.add(colliders.triangle_counts.get(i));
        }
        
        triangle_indices.clear();
        
        for(int i = 0; i < colliders.triangle_indices.size(); i++)
        {
            triangle_indices.add(colliders.triangle_indices.get(i));
        }
        
        ellipsoid_params.clear();

        for(int i = 0; i < colliders.ellipsoid_params.size(); i++)
        {
            ellipsoid_params.add(colliders.ellipsoid_params.get(i));
        }        
    }
};
