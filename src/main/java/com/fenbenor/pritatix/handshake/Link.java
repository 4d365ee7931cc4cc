/*
 * Holds one push link, made of an action, a url and a numeric id, read from one entry of the links
 * array by PushLinks. A null input returns null, and toString prints the three parsed fields.
 */
package com.fenbenor.pritatix.handshake;

import org.json.JSONObject;

public class Link {

    private String action;
    private String url;
    /**
     * Both ids start at -1. The factory replaces only lidId, so pridId keeps -1 unless setPridId
     * is called.
     */
    private int lidId = -1;
    private int pridId = -1;

    public static Link newLinkFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }
        Link link = new Link();
        link.setUrl(obj.optString(HandShake.URL_KEY));
        link.setAction(obj.optString(HandShake.ACTION_KEY));
        // optInt gives 0 when the id is missing or cannot be read as a number, so a parsed link
        // holds 0 there and not the -1 default.
        link.setLidId(obj.optInt(HandShake.ID_KEY));
        return link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLidId() {
        return lidId;
    }

    public void setLidId(int id) {
        this.lidId = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        String str = "\n.....Link ";
        str += "\n.........." + HandShake.ID_KEY +"=" + lidId;
        str += "\n.........." + HandShake.ACTION_KEY + "=" +action;
        str += "\n.........." + HandShake.URL_KEY + "=" +url;

        return str ;

    }

    public int getPridId() {
        return pridId;
    }

    public void setPridId(int pridId) {
        this.pridId = pridId;
    }
}
