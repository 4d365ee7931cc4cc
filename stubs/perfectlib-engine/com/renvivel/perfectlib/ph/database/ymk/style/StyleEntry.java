// Stand-in for the try-on SDK's style row, which the tree does not hold: a style GUID with its
// inner ratio and feather strength, collected while a template is parsed.
package com.renvivel.perfectlib.ph.database.ymk.style;

public final class StyleEntry {
    public final String guid;
    public final String innerRatio;
    public final String featherStrength;

    public StyleEntry(String guid, String innerRatio, String featherStrength) {
        this.guid = guid;
        this.innerRatio = innerRatio;
        this.featherStrength = featherStrength;
    }
}
