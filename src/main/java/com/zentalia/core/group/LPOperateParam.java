package com.zentalia.core.group;

/**
 * One device considered when a multiroom group is formed: its hardware, network, how many slaves
 * it already has and its place in the join list.
 */
public class LPOperateParam {
    public String hardware;
    public String ssid;
    public int slave_count;
    public int index;
}
