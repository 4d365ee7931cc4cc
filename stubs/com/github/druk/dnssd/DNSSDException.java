// Stand-in for the DNS-SD library com.github.andriydruk:dnssd (not served): the members the speaker SDK calls.
package com.github.druk.dnssd;

public class DNSSDException extends Exception {
    public DNSSDException(String message, Throwable cause) {
        super(message, cause);
    }
}
