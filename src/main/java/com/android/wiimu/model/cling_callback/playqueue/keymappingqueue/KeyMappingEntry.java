/*
 * Holds one key-mapping slot and turns it into the XML fragment that KeyMappingQueue wraps in a
 * numbered Key element; the queue's SAX handler fills the same fields back from that XML.
 */
package com.android.wiimu.model.cling_callback.playqueue.keymappingqueue;

import com.android.wiimu.model.cling_callback.playqueue.xml.PlayQueueXmlCodec;

public class KeyMappingEntry {
    public String url;
    public String name;
    public String picUrl;
    public String metadata;
    public String source;

    // 辅助标记构造xml时是否带上url metadata部分
    public boolean withUrl = false;

    /**
     * Fields start empty rather than null, so a fresh entry has no name and toXml returns an empty
     * string for it.
     */
    public KeyMappingEntry() {
        this.name = "";
        this.url = "";
        this.picUrl = "";
        this.metadata = "";
        this.source = "";
    }

    /**
     * A blank name gives an empty fragment. Otherwise each field, with null taken as empty, is
     * decoded and then encoded. Url and Metadata are written only when withUrl is set.
     */
    public String toXml() {
        if (name == null || name.trim().length() == 0) {
            return "";
        }

        String outXml = "<Name>" + PlayQueueXmlCodec.encode(PlayQueueXmlCodec.decode(name==null?"":name)) + "</Name>";
        outXml += "<PicUrl>" + PlayQueueXmlCodec.encode(PlayQueueXmlCodec.decode(picUrl==null?"":picUrl)) + "</PicUrl>";
        outXml += "<Source>" + PlayQueueXmlCodec.encode(PlayQueueXmlCodec.decode(source==null?"":source)) + "</Source>";
        if (withUrl) {
            outXml += "<Url>" + PlayQueueXmlCodec.encode(PlayQueueXmlCodec.decode(url==null?"":url)) + "</Url>";
            outXml += "<Metadata>" + PlayQueueXmlCodec.encode(PlayQueueXmlCodec.decode(metadata==null?"":metadata)) + "</Metadata>";
        }

        return outXml;
    }

    public boolean hasName() {
        return (name != null && name.trim().length() != 0);
    }
}
