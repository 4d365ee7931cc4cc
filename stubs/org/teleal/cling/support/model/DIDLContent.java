/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class DIDLContent {
    protected List<Container> containers = new ArrayList<>();
    protected List<Item> items = new ArrayList<>();

    public List<Container> getContainers() {
        return containers;
    }

    public List<Item> getItems() {
        return items;
    }

    /** Reads the containers and items of a DIDL-Lite document (id, parent, title, creator, class, res). */
    public static DIDLContent parse(String xml) throws Exception {
        // Cling's DIDLContent has no parse method; there DIDLParser reads DIDL-Lite and builds
        // typed subclasses such as MusicTrack. This stub makes every child of the root a plain
        // Container or Item and reads only the listed fields.
        DIDLContent didl = new DIDLContent();
        if (xml.trim().isEmpty()) return didl;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            DIDLObject.Class clazz = new DIDLObject.Class(text(e, "class"));
            if ("container".equals(e.getLocalName())) {
                String count = e.getAttribute("childCount");
                didl.containers.add(new Container(e.getAttribute("id"), e.getAttribute("parentID"), text(e, "title"), text(e, "creator"), clazz,
                        count.isEmpty() ? null : Integer.valueOf(count)));
            } else if ("item".equals(e.getLocalName())) {
                Item item = new Item(e.getAttribute("id"), e.getAttribute("parentID"), text(e, "title"), text(e, "creator"), clazz);
                for (Node r = e.getFirstChild(); r != null; r = r.getNextSibling()) {
                    if (r instanceof Element && "res".equals(r.getLocalName())) {
                        // Only the third protocolInfo field is kept, as a MimeType:
                        // "http-get:*:audio/mpeg:*" gives audio/mpeg. Cling's Res keeps the whole
                        // ProtocolInfo.
                        String[] info = ((Element) r).getAttribute("protocolInfo").split(":");
                        String[] mime = info.length > 2 ? info[2].split("/") : new String[0];
                        String size = ((Element) r).getAttribute("size");
                        Res res = new Res(mime.length == 2 ? new org.teleal.common.util.MimeType(mime[0], mime[1]) : null,
                                size.isEmpty() ? null : Long.valueOf(size), r.getTextContent().trim());
                        String duration = ((Element) r).getAttribute("duration");
                        res.setDuration(duration.isEmpty() ? null : duration);
                        item.getResources().add(res);
                    }
                }
                didl.items.add(item);
            }
        }
        return didl;
    }

    private static String text(Element e, String localName) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) return n.getTextContent().trim();
        }
        return null;
    }
}
