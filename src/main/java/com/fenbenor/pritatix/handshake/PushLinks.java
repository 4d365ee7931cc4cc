/*
 * Holds the push links section: a revision number and the list of Link entries parsed from the
 * links array. HandShake builds it when push_links is present, returning null for a null input.
 * toString prints the revision followed by the links' own output.
 */
package com.fenbenor.pritatix.handshake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushLinks  {

    private List<Link> links;
    private int revision;

    public static PushLinks newPushLinksFromJson(JSONObject obj){
        if(obj == null){
            return null;
        }
        PushLinks pushLinks = new PushLinks();
        // optInt gives 0 when the revision is missing.
        pushLinks.setRevision(obj.optInt(HandShake.REVISION_KEY));
        // Unlike the other list parsers here, null results are not filtered out. An entry that is
        // not a JSON object adds a null Link, which toString prints as null. The list stays null
        // when the key is absent.
        JSONArray array = obj.optJSONArray(HandShake.LINKS_KEY);
        if(array!=null){
            ArrayList<Link> links = new ArrayList<Link>();
            for(int i=0; i<array.length();i++){
                links.add(Link.newLinkFromJson(array.optJSONObject(i)));
            }
            pushLinks.setLinks(links);
        }
        return pushLinks;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    @Override
    public String toString() {
        String str = "PushLinks ";
        str += "\n....." + HandShake.REVISION_KEY + "=" + revision;
        if(links != null) {
            str += Arrays.toString(links.toArray());
        }

        return str ;

    }
}
