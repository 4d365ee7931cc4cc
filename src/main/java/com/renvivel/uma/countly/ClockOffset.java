/*
 * Records the wall-clock start time and the local zone offset at construction, and formats that
 * offset as text. Two nested types serve HTTPS connections. PinnedHostnameVerifier installs itself
 * on a connection and lets the shared CertificateHostnameVerifier decide. Until a fixed expiry
 * instant it then compares the peer chain with built-in subject, issuer, signature and serial
 * values, only counting and logging mismatches. TlsSocketFactory wraps a TLSv1.2 context's socket
 * factory and, on every socket it makes, enables the most preferred group of protocols that the
 * socket supports.
 */
package com.renvivel.uma.countly;

import com.renvivel.uma.UmaGlobals;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class ClockOffset {
    public final long startTimeMillis = System.currentTimeMillis();
    /**
     * Offset for the start instant, including any daylight saving then in force; it is not
     * recomputed later.
     */
    public final long timeZoneOffsetMillis = TimeZone.getDefault().getOffset(startTimeMillis);

    public ClockOffset() {
    }

    // Formats the time zone offset as e.g. "+0800".
    public final String getTimeZoneOffsetText() {
        final long offset = timeZoneOffsetMillis;
        final char sign = offset >= 0L ? '+' : '-';
        // Example: an offset of -12600000 ms gives sign '-' and 210 minutes, formatted as "-0330";
        // any remainder below a whole minute is dropped.
        final int totalMinutes = (int) (Math.abs(offset) / 1000L / 60L);
        return String.format(Locale.US, "%c%02d%02d", sign, totalMinutes / 60, totalMinutes % 60);
    }

    public static final class PinnedHostnameVerifier implements HostnameVerifier {
        /**
         * Pin checks run only while the current time is at or before this instant, which is built
         * in the device's default time zone; afterwards verify just returns the delegate's answer.
         */
        public static final long expiryMillis = new GregorianCalendar(2019, Calendar.APRIL, 1).getTimeInMillis();
        /**
         * Static, so it is shared by all verifiers; it is incremented once per verify call whose
         * pin checks fail or throw.
         */
        public static int failureCount = 0;

        /**
         * Compared with the leaf certificate's serial number, but only after the subject, issuer
         * and signature checks pass.
         */
        public static final BigInteger expectedSerialNumber = new BigInteger("93364549467778479633419641727879047297");
        /**
         * Compared byte for byte with the leaf certificate's signature value.
         */
        public static final byte[] expectedCertSignature = {
                84, 37, -98, -32, -61, -17, 121, 3, -84, -126, 57, 63, 8, 77, -35, 38, 28, 42, 106, -22, 99, -73, -76, -38, -88, -115, 75, 99, -45, 91, 1, -35, -75, -119, 110, 74, -83, 10, 90, 23, -65, 2, -82, -66, -8, 105, 108, -90, 46, -43, 83, 99, -87, -80, -71, -65, 88, 67, 107, 4, 93, 65, 21, 41, 1, 106, 106, -126, 41, 52, 35, 23, -127, -3, -81, -38, 98, 57, 34, 116, 72, -28, -2, 125, -32, -47, 8, 99, 122, 77, 119, -31, -102, 38, 21, 96, -115, 113, -126, 29, 52, -92, 98, -85, -62, 35, -77, 19, -89, -80, -25, -2, -19, -52, 76, 20, -17, -65, 35, 103, 50, -25, 122, -43, -107, -30, -34, 22, -47, -94, -31, 40, -111, -77, 87, 0, -44, 99, 116, -45, -18, 78, 82, 113, -31, 76, 50, -102, -128, 113, 74, -85, 18, 67, 2, 106, -84, 95, 52, 31, 102, 93, -108, -87, -103, -112, -18, -102, -60, -18, -108, -126, 82, -118, -54, -20, 32, 102, 59, -112, 6, 74, -93, 13, -52, 29, -112, -117, -62, -24, 83, -74, 20, 28, -54, 14, -119, 85, 35, 92, 12, -38, -45, 113, 72, 103, -86, 114, 0, -76, 127, 42, 13, 31, 67, 34, 43, 6, -41, 101, 39, -28, -63, 24, -66, -12, -39, 47, -62, -55, 12, 27, -8, 96, -39, -67, 65, 4, 23, -90, 33, -39, 20, 61, 69, 78, -62, 125, -15, 7, 47, -19, -26, -12, 84, -7,
        };

        /**
         * Compared byte for byte with the signature of the second certificate in the peer chain.
         */
        public static final byte[] expectedIssuerSignature = {
                122, 83, -75, -34, -74, -17, 82, -93, 95, -118, -11, -119, -15, 66, -52, 94, 70, -120, -82, -91, 8, -121, 81, -34, 15, 15, 2, -21, 12, -126, 120, -29, 115, 125, 113, -67, 67, -23, -54, -118, 63, -32, 37, -110, -101, 51, 51, 116, 73, 94, 0, -39, 115, 20, 28, 11, 70, 118, 28, -118, 13, 77, -116, 108, 126, 75, -9, 96, -40, -127, 120, -96, 120, -48, 37, 98, -85, 16, -54, 34, -24, 28, 25, -35, 82, -125, 100, 5, -27, -121, 102, -82, -25, 122, -92, 59, 62, -40, 112, 122, 118, -94, 103, 57, -44, -55, -6, -27, -73, 30, 65, -30, 9, 57, -120, 28, 24, 85, 10, -60, 65, -81, -78, -13, -13, 15, 66, 20, 97, 116, -127, -29, -38, -121, 90, -102, 77, -117, -45, -55, -113, -119, 102, 19, 41, 17, -28, -1, -30, -33, -114, -106, 12, 90, -95, -86, 107, -101, -3, -4, 3, 59, 85, 13, -90, -94, 37, 72, 23, 31, 66, -88, -38, 108, 126, 105, 110, -96, -33, 103, -46, 109, -12, 14, 106, 18, 121, -11, 124, -56, -91, 50, 28, -60, 49, -78, -26, -69, -88, 107, 106, -94, -118, 96, 105, -64, 87, 125, -78, -14, 49, 12, -104, 101, 50, -20, 8, 90, -50, -58, -104, -23, 33, -105, 63, 44, 121, 41, 3, -11, -10, -108, 43, 83, 49, -13, -109, 104, 87, -31, -41, 79, 58, -47, 97, -95, 96, -50, -71, -85, -104, -82, 53, 84, 99, -117,
        };

        public final HostnameVerifier delegate = CertificateHostnameVerifier.instance;

        /**
         * Construction alone installs the verifier on the given connection, so the caller need not
         * keep the reference.
         */
        public PinnedHostnameVerifier(HttpsURLConnection client) {
            client.setHostnameVerifier(this);
        }

        @Override
        public final boolean verify(String host, SSLSession session) {
            final boolean result = delegate.verify(host, session);
            // Pin checks run only when the delegate accepted the host; a rejected host returns
            // false without them.
            if (result && System.currentTimeMillis() <= expiryMillis) {
                // Pinning mismatches are only counted and logged; the result is not changed.
                try {
                    // The checks run in a fixed order and the first mismatch throws, so later
                    // checks are skipped for that call.
                    final Certificate[] certs = session.getPeerCertificates();
                    final X509Certificate cert = (X509Certificate) certs[0];
                    if (!"CN=*.sdk-vendor.example".equals(cert.getSubjectDN().getName())) {
                        throw new UnexpectedCertificateException("Not our certificate. The device is vulnerable. This cannot happen if the TLS implementation provided by the platform is correct.", cert);
                    }

                    if (!"CN=RapidSSL SHA256 CA - G2,O=GeoTrust Inc.,C=US".equals(cert.getIssuerDN().getName())) {
                        throw new IssuerMismatchException("Not our issuer.", cert);
                    }

                    if (!Arrays.equals(expectedCertSignature, cert.getSignature())) {
                        throw new IssuerMismatchException("The signature is not matching.", cert);
                    }

                    if (!expectedSerialNumber.equals(cert.getSerialNumber())) {
                        throw new IssuerMismatchException("The serial number is not matching.", cert);
                    }

                    // Requires at least two certificates in the chain. A shorter chain or a
                    // non-X.509 entry throws here and is counted like a mismatch.
                    final X509Certificate issuer = (X509Certificate) certs[1];
                    if (!Arrays.equals(expectedIssuerSignature, issuer.getSignature())) {
                        throw new IssuerMismatchException("The issuer's signature is not matching.", issuer);
                    }
                } catch (Throwable e) {
                    // Every Throwable from the checks, including the pinning exceptions below, is
                    // counted once and logged. The delegate's result is still returned.
                    failureCount++;
                    UmaGlobals.logger.error("UMASecurity", "", e);
                }
            }
            return result;
        }

        public abstract static class PinningException extends RuntimeException {
            public PinningException(String message, X509Certificate cert) {
                // The message carries the certificate's text form after a newline, so the log
                // shows what was presented.
                super(message + '\n' + cert);
            }
        }

        public static final class IssuerMismatchException extends PinningException {
            public IssuerMismatchException(String message, X509Certificate cert) {
                super(message, cert);
            }
        }

        public static final class UnexpectedCertificateException extends PinningException {
            public UnexpectedCertificateException(String message, X509Certificate cert) {
                super(message, cert);
            }
        }
    }

    public static final class TlsSocketFactory extends SSLSocketFactory {
        /**
         * Stays null if the constructor throws. The failure is reported, so callers must check for
         * null before use.
         */
        public static final TlsSocketFactory instance;
        static {
            TlsSocketFactory rawInstance = null;
            try {
                rawInstance = new TlsSocketFactory();
            } catch (Throwable e) {
                UmaGlobals.logger.reporter.report("UMASecurity", "Cannot create NewTLSSocketFactory.", e);
            }
            instance = rawInstance;
        }

        /**
         * Groups are listed in order of preference: a later group is used only when the socket
         * supports none of the protocols in every earlier group.
         */
        public static final String[][] protocolGroups = new String[][] {
                {"TLSv1.2", "TLSv1.1"},
                {"TLSv1"},
        };
        public final SSLSocketFactory delegate;

        // Enables the first group of protocols of which the socket supports any.
        public static Socket enableSupportedTls(Socket socket) {
            Socket result = socket;

            if (result instanceof SSLSocket) {
                final SSLSocket src = (SSLSocket) result;

                final Set<String> supportedTls = new HashSet<>(Arrays.asList(src.getSupportedProtocols()));

                List<String> enabledTls = Collections.emptyList();
                // Example: a socket supporting TLSv1 and TLSv1.1 gets only TLSv1.1 enabled, since
                // the first group matched. A socket supporting only TLSv1 gets TLSv1.
                for (String[] group : protocolGroups) {
                    final ArrayList<String> os = new ArrayList<>();
                    for (String protocol : group) {
                        if (supportedTls.contains(protocol)) {
                            os.add(protocol);
                        }
                    }
                    if (!os.isEmpty()) {
                        enabledTls = os;
                        break;
                    }
                }

                // When no listed protocol is supported, result is cleared and then restored to the
                // original socket, so that socket keeps its default protocols. Non-SSL sockets
                // also pass through unchanged.
                if (enabledTls.isEmpty()) {
                    result = null;
                } else {
                    src.setEnabledProtocols(enabledTls.toArray(new String[enabledTls.size()]));
                }
            }

            if (result == null) {
                result = socket;
            }

            return result;
        }

        public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
            // Null arguments make init use the default key managers, trust managers and source of
            // randomness.
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, null, null);
            this.delegate = context.getSocketFactory();
        }

        @Override
        public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            // Layers TLS over an existing connected socket. Every createSocket variant routes its
            // result through enableSupportedTls.
            return enableSupportedTls(this.delegate.createSocket(socket, host, port, autoClose));
        }

        @Override
        public final Socket createSocket(String host, int port) throws IOException {
            return enableSupportedTls(this.delegate.createSocket(host, port));
        }

        @Override
        public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableSupportedTls(this.delegate.createSocket(host, port, localAddress, localPort));
        }

        @Override
        public final Socket createSocket(InetAddress address, int port) throws IOException {
            return enableSupportedTls(this.delegate.createSocket(address, port));
        }

        @Override
        public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableSupportedTls(this.delegate.createSocket(address, port, localAddress, localPort));
        }

        @Override
        public final Socket createSocket() throws IOException {
            return enableSupportedTls(this.delegate.createSocket());
        }

        @Override
        public final String[] getDefaultCipherSuites() {
            // Cipher suites pass through from the wrapped factory unchanged; only protocols are
            // adjusted.
            return this.delegate.getDefaultCipherSuites();
        }

        @Override
        public final String[] getSupportedCipherSuites() {
            return this.delegate.getSupportedCipherSuites();
        }
    }
}
