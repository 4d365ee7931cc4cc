/*
 * Browses the direct children of one container through Browse. The results are sorted ascending by
 * dc:title with all properties requested, and each child becomes a ContentItem for
 * onReceiveCallback. Containers come first in the list, then items, and each group keeps the order
 * of the DIDL result. Status updates and failures are ignored, so on a failed browse
 * onReceiveCallback is never called.
 */
package org.teleal.cling.support.contentdirectory.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import app.throttle.ClickThrottle;

import org.teleal.cling.model.ContentItem;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.contentdirectory.callback.Browse;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.SortCriterion;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

/**
 * Browses the direct children of a container and hands them over as content items.
 */
public abstract class ContentBrowseActionCallbackImpl extends Browse {

    private static Logger log = Logger.getLogger(ContentBrowseActionCallback.class.getName());
    /**
     * Kept so that each ContentItem built from the result is tied to the service that was browsed.
     */
    private Service service;

    public ContentBrowseActionCallbackImpl(Service service, Container container) {
        // Starts at offset 0 and passes null as the count, leaving the result limit to Browse.
        super(service, container.getId(), BrowseFlag.DIRECT_CHILDREN, "*", 0, null, new SortCriterion(true, "dc:title"));
        this.service = service;
    }

    public ContentBrowseActionCallbackImpl(Service service, int start, int count, Container container) {
        // The count is turned into a long by way of its text, so 50 becomes "50" and then 50L. The
        // start value is the offset of the first child requested.
        super(service, container.getId(), BrowseFlag.DIRECT_CHILDREN, "*", start, Long.parseLong(count + ""), new SortCriterion(true, "dc:title"));
        this.service = service;
    }

    @Override
    public void updateStatus(Status status) {
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
    }

    /**
     * Receives containers first, then items. The list is raw, so callers cast each element to
     * ContentItem.
     */
    public abstract void onReceiveCallback(ArrayList contentItems);

    @Override
    public void received(ActionInvocation actionInvocation, DIDLContent didl) {
        log.fine("Received browse action DIDL descriptor, creating tree nodes");
        ArrayList contentItems = new ArrayList();
        try {
            for (Container childContainer : didl.getContainers()) {
                log.fine("add child container " + childContainer.getTitle());
                // Containers are built with the flag false, unlike items, which use the
                // two-argument constructor.
                ContentItem contentItem = new ContentItem(childContainer, service, false);
                contentItems.add(contentItem);
            }
            didl.getContainers().size();
            didl.getItems().size();
            HashMap lastCallTimes = ClickThrottle.lastCallTimes;
            // Items are collected apart from the containers and joined only after the whole item
            // loop ends. If any item throws, no items are delivered, only the containers.
            ArrayList itemsList = new ArrayList();

            for (final Item childItem : didl.getItems()) {
                log.fine("add child item" + childItem.getTitle());
                ContentItem contentItem = new ContentItem(childItem, service);
                itemsList.add(contentItem);
            }
            contentItems.addAll(itemsList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        onReceiveCallback(contentItems);
    }
}
