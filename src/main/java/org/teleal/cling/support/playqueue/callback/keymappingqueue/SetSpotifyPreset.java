/*
 * Prepares a SetSpotifyPreset action call as an abstract ActionCallback. The Service constructor
 * attaches a single key under the name KeyIndex, and no other argument is added.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class SetSpotifyPreset extends ActionCallback
{
    /**
     * No constructor assigns this, so it stays 0 even after the Service constructor runs with,
     * say, key 3. That key reaches only the invocation.
     */
    public int keyIndex = 0;
    
	public SetSpotifyPreset(ActionInvocation actionInvocation, ControlPoint controlPoint)
	{
		super(actionInvocation, controlPoint);
	}
	
	public SetSpotifyPreset(ActionInvocation actionInvocation)
	{
		super(actionInvocation);
	}

	public SetSpotifyPreset(Service service, int key)
	{
		this(new ActionInvocation(service.a("SetSpotifyPreset")));
		// The int key is wrapped as an UnsignedIntegerFourBytes before it is handed to b under the
		// name KeyIndex.
		getActionInvocation().b(new UnsignedIntegerFourBytes(key), "KeyIndex");
    }
}
