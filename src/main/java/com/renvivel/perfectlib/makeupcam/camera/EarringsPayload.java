/*
 * Holds an earring set id with a primary and a secondary list of patterns. Both lists are
 * immutable copies taken at construction. validate() passes as long as either list has at least
 * one pattern.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class EarringsPayload implements PayloadValidator
{
    public final String setId;
    public final ImmutableList secondaryPatterns;
    public final ImmutableList patterns;
    
    public EarringsPayload(String setId, List<EarringsPayload.Pattern> allPatterns, List<EarringsPayload.Pattern> secondaryPatterns)
    {
        this.setId = setId;
        // ImmutableList.copyOf throws NullPointerException for a null list or a null element.
        // Copying means later changes to the caller's lists are not seen.
        this.patterns = ImmutableList.copyOf(allPatterns);
        this.secondaryPatterns = ImmutableList.copyOf(secondaryPatterns);

    }

    @Override
    public final void validate()
    {
        // Fails only when both lists are empty; one pattern in either list is enough.
        if (patterns.isEmpty() && secondaryPatterns.isEmpty())
        {
            throw new IllegalArgumentException("no pattern can be used");
        }
    }

    public static final class Pattern
    {
        public final String patternId;
        public final String maskPath;
        public final String thumbnailPath;

        /**
         * colorIndex is accepted but not stored.
         */
        public Pattern(String patternId, String maskPath, String thumbnailPath, int colorIndex)
        {
            this.patternId = patternId;
            this.maskPath = maskPath;
            this.thumbnailPath = thumbnailPath;
        }
    }
}
