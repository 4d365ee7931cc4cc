/*
 * Abstract callback for the service's GetUserFavorites action. It hands the account source, media
 * type and filter to b, in that order.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

public abstract class GetUserFavoritesTask extends ActionCallback {

    public GetUserFavoritesTask(ActionInvocation mediaControlInvocation, ControlPoint controlPoint) {
        super(mediaControlInvocation, controlPoint);
    }

    public GetUserFavoritesTask(ActionInvocation mediaControlInvocation) {
        super(mediaControlInvocation);
    }

    public GetUserFavoritesTask(Service service, String accountSource, String mediaType, String filter) {
        // The action name is GetUserFavorites, without the Task suffix of the class name.
        this(new ActionInvocation(service.getAction("GetUserFavorites")));
        getActionInvocation().b(accountSource, "AccountSource");
        getActionInvocation().b(mediaType, "MediaType");
        getActionInvocation().b(filter, "Filter");
    }

}
