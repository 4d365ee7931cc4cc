package app.selectors;

import com.renvivel.perfectlib.core.VenusModel$Assets;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The pattern's expected class depends on type: a String for cases 0 to 2, a VenusModel$Assets
 * otherwise. A mismatch throws ClassCastException.
 */
public final class PatternFilenameFilter implements FilenameFilter {
    public final int type;
    public final Object pattern;

    public PatternFilenameFilter(Object pattern, int type) {
        this.type = type;
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File dir, String name) {
        Object pattern = this.pattern;
        switch (this.type) {
            case 0:
                return name.startsWith((String) pattern);
            case 1:
                // This accepts every .obb file except the one named by the pattern, ignoring case.
                return name.endsWith(".obb") && !name.equalsIgnoreCase((String) pattern);
            case 2:
                return name.equalsIgnoreCase((String) pattern);
            default:
                VenusModel$Assets assets = (VenusModel$Assets) pattern;
                // The name must start with the prefix and end with the postfix, but must not equal
                // the versioned name exactly. Here, unlike cases 1 and 2, case matters.
                return name.startsWith(assets.prefix) && name.endsWith(assets.postfix) && !name.equals(assets.versionedName);
        }
    }
}
