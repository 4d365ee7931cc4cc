// Stand-in for the try-on SDK's certificate common-name reader, which the tree does not hold:
// reads the CN attribute of an X.500 principal's RFC 2253 name.
package com.renvivel.uma.countly;

import javax.security.auth.x500.X500Principal;

final class CommonNameExtractor {
    private final X500Principal principal;

    CommonNameExtractor(X500Principal principal) {
        this.principal = principal;
    }

    String getCommonName() {
        for (String part : principal.getName(X500Principal.RFC2253).split("(?<!\\\\),")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "CN=", 0, 3)) {
                return p.substring(3);
            }
        }
        return null;
    }
}
