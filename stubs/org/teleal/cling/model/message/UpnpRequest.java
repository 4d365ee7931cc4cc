/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message;

public class UpnpRequest {
    public enum Method {
        GET("GET"), POST("POST"), NOTIFY("NOTIFY"), MSEARCH("M-SEARCH"), SUBSCRIBE("SUBSCRIBE"), UNSUBSCRIBE("UNSUBSCRIBE"), UNKNOWN("UNKNOWN");

        private final String httpName;

        Method(String httpName) {
            this.httpName = httpName;
        }

        public String getHttpName() {
            return httpName;
        }
    }

    private final Method method;
    /**
     * The URI is a plain String here, not the java.net.URI that Cling keeps and returns.
     */
    private final String uri;

    public UpnpRequest(Method method) {
        this(method, "*");
    }

    public UpnpRequest(Method method, String uri) {
        this.method = method;
        this.uri = uri;
    }

    public Method getMethod() {
        return method;
    }

    public String getURI() {
        return uri;
    }

    @Override
    public String toString() {
        return method.getHttpName() + " " + uri + " HTTP/1.1";
    }
}
