/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.contentdirectory.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.SortCriterion;

/** ContentDirectory Browse; the DIDL-Lite result is handed over as the object holds it. */
public abstract class Browse extends ActionCallback {

    public enum Status {
        NO_CONTENT, LOADING, OK
    }

    public Browse(Service service, String objectID, BrowseFlag flag, String filter, long firstResult, Long maxResults, SortCriterion... orderBy) {
        super(new ActionInvocation(service.getAction("Browse")));
        getActionInvocation().b(objectID, "ObjectID");
        getActionInvocation().b(flag.toString(), "BrowseFlag");
        getActionInvocation().b(filter, "Filter");
        getActionInvocation().b(new UnsignedIntegerFourBytes(firstResult), "StartingIndex");
        getActionInvocation().b(new UnsignedIntegerFourBytes(maxResults == null ? 999 : maxResults), "RequestedCount");
        StringBuilder sb = new StringBuilder();
        for (SortCriterion c : orderBy) sb.append(sb.length() > 0 ? "," : "").append(c);
        getActionInvocation().b(sb.toString(), "SortCriteria");
    }

    @Override
    public void run() {
        updateStatus(Status.LOADING);
        super.run();
    }

    @Override
    public void success(ActionInvocation invocation) {
        Object result = invocation.getOutputMap().get("Result");
        DIDLContent didl;
        try {
            didl = DIDLContent.parse(result == null ? "" : result.toString());
        } catch (Exception e) {
            invocation.setFailure(new org.teleal.cling.model.action.ActionException(501, "Can't parse DIDL XML response: " + e));
            failure(invocation, null, createDefaultFailureMessage(invocation, null));
            return;
        }
        received(invocation, didl);
        // OK is reported even for an empty result and NO_CONTENT is never sent here, unlike Cling,
        // which passes an empty DIDLContent with NO_CONTENT when nothing was returned.
        updateStatus(Status.OK);
    }

    public abstract void received(ActionInvocation actionInvocation, DIDLContent didl);

    public abstract void updateStatus(Status status);
}
