/*
 * Maps the texts "and" and "or" to two operators that combine a pair of booleans. Each constant
 * carries the identity value for its operation, true for AND and false for OR, so a chain of
 * conditions can start from getNeutral() and fold each result in with process().
 */
package com.dorbevex.android.internal.object.campaigns.trigger;

/**
 * Representation of boolean logic
 */
public enum BooleanLogic {

    AND("and", true),
    OR("or", false);

    private final boolean neutral;
    private final String representation;

    BooleanLogic(String representation, boolean neutral) {
        this.representation = representation;
        this.neutral = neutral;
    }

    /**
     * The match ignores case, so "AND" and "And" both give AND. Any other text, including null,
     * returns null rather than throwing.
     */
    public static BooleanLogic fromString(String value) {
        for (BooleanLogic booleanLogic : BooleanLogic.values()) {
            if (booleanLogic.getRepresentation().equalsIgnoreCase(value)) return booleanLogic;
        }
        return null;
    }

    public boolean getNeutral() {
        return neutral;
    }

    public String getRepresentation() {
        return representation;
    }

    public boolean process(boolean a, boolean b) {
        switch (this) {
            case AND:
                return (a) && (b);
            case OR:
            default:
                return (a) || (b);
        }
    }

}
