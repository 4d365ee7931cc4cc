/*
 * Holds the TVS details parsed from a device reply: the DSN, a client ID and a product ID, each
 * set through a setter and left null when absent.
 */
package com.zentalia.tvs;

public class TvsProfile {
    //secretKey
    private String productID;

    //dsn
    private String dsn;

    //clientID
    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public String getDsn() {
        return dsn;
    }

    public String getProductID() {
        return productID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    @Override
    public String toString() {
        // Renders all three fields in quotes, printing null for any field that was never set.
        return "TvsProfile{" +
                "productID='" + productID + '\'' +
                ", dsn='" + dsn + '\'' +
                ", clientID='" + clientID + '\'' +
                '}';
    }
}
