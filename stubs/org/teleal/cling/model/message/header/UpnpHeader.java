/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message.header;

public abstract class UpnpHeader<T> {
    protected T value;

    /**
     * This stub lists fourteen header types, while Cling's enum also has others such as CALLBACK,
     * SID and TIMEOUT.
     */
    public enum Type {
        USN("USN"), NT("NT"), NTS("NTS"), HOST("HOST"), SERVER("SERVER"), LOCATION("LOCATION"),
        MAX_AGE("CACHE-CONTROL"), USER_AGENT("USER-AGENT"), CONTENT_TYPE("CONTENT-TYPE"),
        MAN("MAN"), MX("MX"), ST("ST"), EXT("EXT"), SOAPACTION("SOAPACTION");

        private final String httpName;

        Type(String httpName) {
            this.httpName = httpName;
        }

        public String getHttpName() {
            return httpName;
        }
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public abstract void setString(String s) throws InvalidHeaderException;

    public abstract String getString();

    @Override
    public String toString() {
        return getString();
    }
}
