package com.lanteren.android.domain.model;

import com.lanteren.android.R;

import kotlin.NoWhenBranchMatchedException;

/**
 * Each constant pairs a display-name string resource with a tracking tag; both intense constants
 * share one title resource and differ only by tag.
 */
public enum Flagrance {
    FLORAL  (R.string.name_floral, "Floral"),
    SWEET   (R.string.name_sweet, "Sweet"),
    INTENSE_WOMEN(R.string.name_intense, "Intense women"),
    FRESH   (R.string.name_fresh, "Fresh"),
    WOODY   (R.string.name_woody, "Woody"),
    INTENSE_MEN (R.string.name_intense, "Intense men");

    /**
     * This property contains the titleResourceId and must be set during the enum's constructor
     *
     * @see Flagrance#Flagrance(int, String) Constructor with titleResourceId as parameter
     */
    private final int titleResourceId;
    private final String trackingTagName;

    /**
     * Constructor for the Flagrance enum
     * Set the {@link Flagrance#titleResourceId} property
     * @param titleResourceId String resource id of the flagrance name
     * @param tagName         Name used for tracking
     */
    Flagrance(int titleResourceId, String tagName) {
        this.titleResourceId = titleResourceId;
        this.trackingTagName = tagName;
    }

    /**
     * Builds a new array on every call, so callers may modify the result without affecting later
     * calls. Order is fixed per family, e.g. FLORAL yields four scents starting with ROSE.
     */
    public final Scent[] getScents() {
        Scent[] scents;
        switch(this) {
            case FLORAL:
                scents = new Scent[] { Scent.ROSE, Scent.TUBEROSE, Scent.LILY_OF_THE_VALLEY, Scent.MANDARIN };
                break;
            case SWEET:
                scents = new Scent[] { Scent.FRESH_VANILLA, Scent.RASPBERRY, Scent.COCOA };
                break;
            case INTENSE_WOMEN:
                scents = new Scent[] { Scent.LEATHER_INFUSION, Scent.AGARWOOD_FROM_LAOS };
                break;
            case FRESH:
                scents = new Scent[] { Scent.GINGER, Scent.CITRUS };
                break;
            case WOODY:
                scents = new Scent[] { Scent.PATCHOULI, Scent.SANDALWOOD };
                break;
            case INTENSE_MEN:
                scents = new Scent[] { Scent.OUD_WOOD };
                break;
            // Unreachable while every constant has a case; adding a constant without a case makes
            // this throw at runtime.
            default: throw new NoWhenBranchMatchedException();
        }
        return scents;
    }

    /**
     * Returns the resource id, which must be resolved through Android resources before display.
     */
    public final int getTitleResourceId() {
        /**
         * Retrieves the {@link Flagrance#titleResourceId} property
         * @return android resource id linked to the flagrance name
         */
        return this.titleResourceId;
    }

    public final String getTrackingTagName() {
        return this.trackingTagName;
    }
}
