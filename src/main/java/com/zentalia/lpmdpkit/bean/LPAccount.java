/*
 * Holds a music-service account's source, user name and user id. Each field starts as "", so an
 * account whose setters were never called returns no nulls.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * The music-service account a play list belongs to.
 */
public class LPAccount implements Serializable {
    private String source = "";
    private String userName = "";
    private String userId = "";

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
