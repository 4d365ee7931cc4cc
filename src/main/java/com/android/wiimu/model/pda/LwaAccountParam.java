/*
 * Mutable bean for one account's six string settings: client id, endpoint, certificate, private
 * key and two Zentalia info strings. Fields start as empty strings rather than null and are
 * package-visible, so classes in this package can set them without the setters.
 */
package com.android.wiimu.model.pda;

public class LwaAccountParam {

    String clientId = "";

    String endPoint = "";

    String certificateCrt = "";

    String privateKey = "";

    String zentaliaAccountInfo = "";

    String zentaliaHostInfo = "";

    public String getCertificateCrt() {
        return certificateCrt;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getZentaliaHostInfo() {
        return zentaliaHostInfo;
    }

    public String getZentaliaAccountInfo() {
        return zentaliaAccountInfo;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setCertificateCrt(String certificateCrt) {
        this.certificateCrt = certificateCrt;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setZentaliaHostInfo(String zentaliaHostInfo) {
        this.zentaliaHostInfo = zentaliaHostInfo;
    }

    public void setZentaliaAccountInfo(String zentaliaAccountInfo) {
        this.zentaliaAccountInfo = zentaliaAccountInfo;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Prints every field in quotes, with certificateCrt and privateKey written out in full; the
     * account-info label reads zentalia_account_info, unlike the camel-case labels around it.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LWAAccountParam");
        builder.append("{");
        builder.append("clientId=\'").append(clientId);
        builder.append("\', endPoint=\'").append(endPoint);
        builder.append("\', certificateCrt=\'").append(certificateCrt);
        builder.append("\', privateKey=\'").append(privateKey);
        builder.append("\', zentalia_account_info=\'").append(zentaliaAccountInfo);
        builder.append("\', zentaliaHostInfo=\'").append(zentaliaHostInfo);
        builder.append("\'}");
        return builder.toString();
    }
}
