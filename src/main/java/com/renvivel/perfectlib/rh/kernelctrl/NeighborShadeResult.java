package com.renvivel.perfectlib.rh.kernelctrl;

import com.renvivel.annotation.proguard.KeepPublicClassMemberNames;
import com.google.common.base.MoreObjects;

/**
 * Neighbor shades of an input shade: their indices and DeltaE values.
 */
@KeepPublicClassMemberNames
public final class NeighborShadeResult
{
    /**
     * the index of the lighter shades. 
     */
    public
    int lighter_item_index;

    /**
     * the index of the darker shades. 
     */
    public
    int darker_item_index;

    /**
     * the index of the warmer shades. 
     */
    public
    int warmer_item_index;

    /**
     * the index of the cooler shades. 
     */
    public
    int cooler_item_index;

    /**
     * the DeltaE value between the input shade and the lighter shades. 
     */
    public
    float lighter_item_delta_e;

    /**
     * the DeltaE value between the input shade and the darker shades. 
     */

    public
    float darker_item_delta_e;

    /**
     * the DeltaE value between the input shade and the warmer shades. 
     */

    public
    float warmer_item_delta_e;

    /**
     * the DeltaE value between the input shade and the cooler shades. 
     */

    public
    float cooler_item_delta_e;

    @Override
    public
    String toString()
    {

        // Builds a labelled dump of all eight fields for logging; it is not parsed back, so the
        // output format may change freely.
        final MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper("NeighborShadeResult");

        // Each call appends one name and value pair, and the pairs appear in call order: the four
        // indices first, then the four DeltaE values. A new field needs its own call here or it
        // will be missing from the output.
        toStringHelper.add("lighter_item_index", lighter_item_index);
        toStringHelper.add("darker_item_index", darker_item_index);
        toStringHelper.add("warmer_item_index", warmer_item_index);
        toStringHelper.add("cooler_item_index", cooler_item_index);
        toStringHelper.add("lighter_item_delta_e", lighter_item_delta_e);
        toStringHelper.add("darker_item_delta_e", darker_item_delta_e);
        toStringHelper.add("warmer_item_delta_e", warmer_item_delta_e);
        toStringHelper.add("cooler_item_delta_e", cooler_item_delta_e);

        return toStringHelper.toString();
    }

}
