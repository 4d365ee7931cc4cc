/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.teleal.cling.model.message.header.UpnpHeader;

/** HTTP/SSDP headers by case-insensitive name, each with its list of values. */
public class UpnpHeaders extends LinkedHashMap<String, List<String>> {

    private static String key(Object k) {
        return k == null ? null : k.toString().toUpperCase(Locale.ROOT);
    }

    @Override
    public boolean containsKey(Object k) {
        return super.containsKey(key(k));
    }

    @Override
    public List<String> get(Object k) {
        return super.get(key(k));
    }

    public void add(String name, String value) {
        List<String> l = super.get(key(name));
        if (l == null) {
            l = new ArrayList<>();
            super.put(key(name), l);
        }
        l.add(value);
    }

    public String getFirstHeader(String name) {
        List<String> l = get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** Sets a typed header, replacing an earlier one of that type. */
    public void g(UpnpHeader.Type type, UpnpHeader header) {
        List<String> l = new ArrayList<>();
        l.add(header.getString());
        super.put(key(type.getHttpName()), l);
    }
}
