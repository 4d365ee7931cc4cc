/*
 * Decides whether a TLS peer's leaf certificate matches the requested host. verify handles an
 * IP-literal host by comparing it with the certificate's IP address alternative names. Any other
 * host is lowercased and tried against each DNS alternative name through matchesWildcardHost, and
 * the subject common name is used only when the certificate lists no DNS names. getSubjectAltNames
 * supplies both lists.
 */
package com.renvivel.uma.countly;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier instance = new CertificateHostnameVerifier();

    /**
     * A host counts as an IP literal if it has a colon preceded only by hex digits, or if it
     * consists solely of digits and dots.
     */
    public static final Pattern ipAddressPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Entries arrive as lists holding an Integer tag followed by the value. Entries shorter than
     * two items, and entries with a null tag or null value, are skipped. A certificate with no
     * alternative names, or one that fails to parse, yields an empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList<String> names = new ArrayList<>();

        try {
            Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
            if (altNames == null) {
                return Collections.emptyList();
            }

            for (List<?> entry : altNames) {
                if (entry != null && entry.size() >= 2) {
                    Integer entryType = (Integer) entry.get(0);
                    if (entryType != null && entryType.intValue() == type) {
                        String name = (String) entry.get(1);
                        if (name != null) {
                            names.add(name);
                        }
                    }
                }
            }
            return names;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Rejects null, empty, dot-led or double-dot-ended input, then appends a trailing dot to both
     * sides so absolute and relative forms compare alike. Only the pattern is lowercased, so the
     * host must already arrive lowercase. A wildcard is allowed only as a leading "*." with no
     * other '*' (42), and a bare "*." matches nothing.
     */
    public static boolean matchesWildcardHost(String hostname, String pattern) {
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }

                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }

                pattern = pattern.toLowerCase(Locale.US);
                if (!pattern.contains("*")) {
                    return hostname.equals(pattern);
                } else if (pattern.startsWith("*.") && pattern.indexOf(42, 1) == -1) {
                    if (hostname.length() < pattern.length()) {
                        return false;
                    } else if ("*.".equals(pattern)) {
                        return false;
                    } else {
                        // Example: host "api.example.com." and pattern "*.example.com." leave the
                        // suffix ".example.com.". The host ends with it, and the prefix "api"
                        // (length 3) holds no '.' (46), so the result is true. "a.b.example.com."
                        // fails because its prefix "a.b" has a dot at index 1.
                        pattern = pattern.substring(1);
                        if (!hostname.endsWith(pattern)) {
                            return false;
                        } else {
                            // The wildcard may only cover a single label.
                            int prefixLength = hostname.length() - pattern.length();
                            return prefixLength <= 0 || hostname.lastIndexOf(46, prefixLength - 1) == -1;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            if (ipAddressPattern.matcher(host).matches()) {
                // 7 = iPAddress entries of the subject alternative names
                List<String> ipAddresses = getSubjectAltNames(certificate, 7);
                int count = ipAddresses.size();

                for (int i = 0; i < count; ++i) {
                    String ipAddress = ipAddresses.get(i);
                    if (host.equalsIgnoreCase(ipAddress)) {
                        return true;
                    }
                }

                return false;
            }

            // Lowercased here because matchesWildcardHost lowercases only the pattern.
            host = host.toLowerCase(Locale.US);
            // 2 = dNSName entries of the subject alternative names
            List<String> dnsNames = getSubjectAltNames(certificate, 2);
            int count = dnsNames.size();
            boolean hasDnsNames = false;

            for (int i = 0; i < count; ++i) {
                if (matchesWildcardHost(host, dnsNames.get(i))) {
                    return true;
                }
                // Set only after a DNS name fails to match, so the common name is consulted only
                // when the certificate lists no DNS names.
                hasDnsNames = true;
            }

            // Fall back to the common name only when no DNS names are present.
            if (!hasDnsNames) {
                X500Principal principal = certificate.getSubjectX500Principal();
                String commonName = (new CommonNameExtractor(principal)).getCommonName();
                if (commonName != null) {
                    return matchesWildcardHost(host, commonName);
                }
            }
        } catch (SSLException e) {
        }
        // An SSLException while reading the peer certificates, such as from an unverified peer,
        // yields false; other exceptions propagate.
        return false;
    }

    public CertificateHostnameVerifier() {
    }
}
