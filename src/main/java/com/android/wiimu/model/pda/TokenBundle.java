/*
 * Serializable container pairing an access token and a refresh token with an optional AccountParam
 * that carries the account's endpoint, certificate, private key, client id and two Zentalia info
 * strings. Every field starts null and changes only through its setter; nothing is validated.
 */
package com.android.wiimu.model.pda;

import com.notproguard.NotProguard;

import java.io.Serializable;

@NotProguard
public class TokenBundle implements Serializable {
    /**
     * Token strings are stored exactly as given; this class neither refreshes nor checks them.
     */
    private String accessToken;
    private String refreshToken;
    private AccountParam accountParam;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAccountParam(AccountParam accountParam) {
        this.accountParam = accountParam;
    }

    public AccountParam getAccountParam() {
        return accountParam;
    }

    /**
     * Carries the same six values as LwaAccountParam, but its private fields default to null
     * instead of empty strings, so readers must handle null.
     */
    public static class AccountParam {
        private String endPoint;
        private String certificateCrt;
        private String privateKey;
        private String zentaliaAccountInfo;
        private String clientId;
        private String zentaliaHostInfo;


        public String getEndPoint() {
            return endPoint;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getCertificateCrt() {
            return certificateCrt;
        }

        public String getZentaliaAccountInfo() {
            return zentaliaAccountInfo;
        }

        public String getClientId() {
            return clientId;
        }

        public String getZentaliaHostInfo() {
            return zentaliaHostInfo;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public void setCertificateCrt(String certificateCrt) {
            this.certificateCrt = certificateCrt;
        }

        public void setZentaliaAccountInfo(String zentaliaAccountInfo) {
            this.zentaliaAccountInfo = zentaliaAccountInfo;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setZentaliaHostInfo(String zentaliaHostInfo) {
            this.zentaliaHostInfo = zentaliaHostInfo;
        }
    }

}
