/*
 * Serializable value object for one watch whose data is read through getters.
 */
package com.lanteren.android.watch;

import java.io.Serializable;

public class Watch implements Serializable {

    private String SKU__c;

    private final String SerialNumber;

    private final String IoTAccessKey__c;

    private final String SKUdesc__c;

    private final String Name;

    private final Attributes attributes;

    /**
     * The serialNumber parameter is stored in SerialNumber; each other argument goes to the field
     * of the same name.
     */
    public Watch(String IoTAccessKey__c, String serialNumber, Attributes attributes, String SKUdesc__c, String Name) {
        this.IoTAccessKey__c = IoTAccessKey__c;
        this.SerialNumber = serialNumber;
        this.attributes = attributes;
        this.SKUdesc__c = SKUdesc__c;
        this.Name = Name;
    }

    public String IoTAccessKey__c() {
        return IoTAccessKey__c;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public String getDesc() {
        return SKUdesc__c;
    }

    public String getName() {
        return Name;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getSku() {
        return SKU__c;
    }

    /**
     * String conversion yields only Name, which is null if the constructor received null.
     */
    @Override
    public String toString() {
        return Name;
    }
}
