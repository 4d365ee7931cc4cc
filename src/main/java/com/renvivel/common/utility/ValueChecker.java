/*
 * Declares closed Guava Ranges, inclusive at both ends, that callers use to bound percentages and
 * unit fractions. Integer ranges hold boxed ints and float ranges hold boxed floats, so values
 * tested against them should be boxed as the same type.
 */
package com.renvivel.common.utility;

import com.google.common.collect.Range;

public abstract class ValueChecker
{
    /**
     * 0 and 100 both lie inside; signedPercentRange and signedUnitRange extend the same bounds to
     * negative values.
     */
    public static final Range percentRange = Range.closed(Integer.valueOf(0), Integer.valueOf(100));
    public static final Range signedPercentRange = Range.closed(Integer.valueOf(-100), Integer.valueOf(100));
    public static final Range signedUnitRange = Range.closed(Float.valueOf(-1F), Float.valueOf(1.0F));
    public static final Range unitRange = Range.closed(Float.valueOf(0.0F), Float.valueOf(1.0F));
    /**
     * Hair-dye ombre bounds (HairDyePayload clamps into them): the dividing line's offset is signed,
     * its gradient width a unit fraction.
     */
    public static final Range<Float> OMBRE_LINE_OFFSET_BOUNDS = Range.closed(Float.valueOf(-1F), Float.valueOf(1.0F));
    public static final Range<Float> OMBRE_RANGE_BOUNDS = Range.closed(Float.valueOf(0.0F), Float.valueOf(1.0F));

    static
    {
        Range.closed(Integer.valueOf(0), Integer.valueOf(255));
        Range.closed(Integer.valueOf(0), Integer.valueOf(150));
        Range.closed(Integer.valueOf(0), Integer.valueOf(300));
        Range.closed(Float.valueOf(0.5F), Float.valueOf(1.5F));
        Range.closed(Integer.valueOf(-100), Integer.valueOf(100));
    }
}
