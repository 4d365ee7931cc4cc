/*
 * Holds one LinkedHashMap, which keeps insertion order; the field is final, but the map's contents
 * stay mutable.
 */
package app.playlist;

import java.util.LinkedHashMap;

public class MapHolder {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
