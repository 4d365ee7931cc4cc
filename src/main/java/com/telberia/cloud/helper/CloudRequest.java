/*
 * Describes one HTTP call by method, URL and optional body, and later carries its outcome. Method,
 * URL and body are fixed at construction; the response text and error start null and are filled in
 * through the setters once the call completes.
 */
package com.telberia.cloud.helper;

import androidx.annotation.Keep;

@Keep
public class CloudRequest{
    private RequestType type;
    private String url;

    private String requestResponse;
    private CloudError requestError;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String requestData;

    public CloudRequest(RequestType type, String url) {
        this.type = type;
        this.url = url;
    }

    public CloudRequest(RequestType type, String url, String requestData) {
        this(type, url);
        this.requestData = requestData;
    }

    public String getRequestData() {
        return requestData;
    }

    public CloudError getRequestError() {
        return requestError;
    }

    public String getRequestResponse() {
        return requestResponse;
    }

    public RequestType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
    public void setRequestError(CloudError requestError) {
        this.requestError = requestError;
    }

    public void setRequestResponse(String requestResponse) {
        this.requestResponse = requestResponse;
    }
}
