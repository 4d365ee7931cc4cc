package com.zentalia.core.nas;

import org.teleal.cling.model.meta.Device;

import java.io.Serializable;

/**
 * A media server to browse and the page of its content to fetch.
 */
public class LPMediaServerItem implements Serializable {
    private transient Device device;
    private int currPage;
    private int perPage;

    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public int getCurrPage() { return currPage; }
    public void setCurrPage(int currPage) { this.currPage = currPage; }
    public int getPerPage() { return perPage; }
    public void setPerPage(int perPage) { this.perPage = perPage; }
}
