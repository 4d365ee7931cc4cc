/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message.header;

public class InvalidHeaderException extends RuntimeException {
    public InvalidHeaderException(String s) {
        super(s);
    }
}
