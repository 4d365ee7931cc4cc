/*
 * Turns each RenderingControl request into a cling action callback on the device's
 * RenderingControl service and runs it through ControlPointHelper.executeAction. Most methods
 * first return silently when the device is null or has no RenderingControl service, so the caller
 * gets neither a result nor an error in those cases. Each sent action is an anonymous subclass of
 * the matching callback. Its success hands the invocation's whole output map to the caller's
 * callback. Its failure wraps the invocation, response and message with
 * WiimuActionFailureException.fromActionFailure.
 */
package com.android.wiimu.upnp.impl;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.IWiimuRenderingControl;

import java.util.Map;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.GetChannel;
import org.teleal.cling.support.renderingcontrol.callback.GetControlDeviceInfo;
import org.teleal.cling.support.renderingcontrol.callback.GetMute;
import org.teleal.cling.support.renderingcontrol.callback.GetVolume;
import org.teleal.cling.support.renderingcontrol.callback.MultiPlaySlaveMask;
import org.teleal.cling.support.renderingcontrol.callback.SetChannel;
import org.teleal.cling.support.renderingcontrol.callback.SetMute;
import org.teleal.cling.support.renderingcontrol.callback.SetVolume;
import org.teleal.cling.support.renderingcontrol.callback.StreamServicesCapability;
import org.teleal.cling.support.renderingcontrol.callback.alarm.DeleteAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.GetAlarmQueue;
import org.teleal.cling.support.renderingcontrol.callback.alarm.SetAlarmQueue;

/**
 * Sends RenderingControl service actions to a device and reports the
 * output map or the failure to the given callback.
 */
public class RenderingControlImpl implements IWiimuRenderingControl {
	/**
	 * A null resultCallback is allowed: the action is still built and executed, and its outcome is
	 * simply dropped.
	 */
	@Override
	public void deleteAlarmQueue(final String instanceID, Device dev, final IWiimuActionCallback resultCallback)
			throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		DeleteAlarmQueue action = new DeleteAlarmQueue(service, instanceID) {

			@Override
			public void success(ActionInvocation invocation) {
				// Every handler repeats this null check because a null resultCallback is accepted,
				// and without the check the reply would throw NullPointerException inside the
				// control point's handling.
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					// The invocation, the response and the default message are folded into one
					// exception, so callers handle a single failure type whatever went wrong.
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		// executeAction throws WiimuUpnpException, which is unchecked, when the shared upnp
		// service is not set; that error reaches this method's caller directly, never
		// resultCallback.
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void getAlarmQueue(final String memberID, Device dev, final IWiimuActionCallback resultCallback)
			throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		// The alarm queue is requested with memberID as the only argument besides the service.
		GetAlarmQueue action = new GetAlarmQueue(service, memberID) {

			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void getChannel(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		GetChannel action = new GetChannel(service) {

			// Left empty on purpose of this class's design: the channel reaches the caller only as
			// part of the output map passed in success.
			@Override
			public void received(ActionInvocation actionInvocation, int currentChannel) {
			}

			@Override
			public void success(ActionInvocation invocation) {
				// The base class's success runs before the caller is notified, unlike the other
				// actions in this class, which override success without calling it.
				super.success(invocation);
				if (null != resultCallback) {
					Map outputMap = invocation.getOutputMap();
					Object obj=((ActionArgumentValue) outputMap.get("CurrentChannel")).getValue();
					String str=obj.toString();
					// The caller gets the full output map, where CurrentChannel is still an
					// ActionArgumentValue, not the string produced above.
					resultCallback.success(outputMap);
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void getControlDeviceInfo(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		// The device's UDN, as a string, is sent as the action argument, so the request names the
		// same device it is addressed to.
		GetControlDeviceInfo action = new GetControlDeviceInfo(service, dev.getIdentity().getUdn().toString() ) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void getEqualizer(Device dev, IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		throw WiimuActionFailureException.notImplemented( " getEqualizer  ","" );
	}

	@Override
	public void getMute(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		GetMute action = new GetMute(service) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			// Empty; the mute state reaches the caller only through the output map in success.
			@Override
			public void received(ActionInvocation actionInvocation, String currentMute) {

			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void getStreamServicesCapability(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		StreamServicesCapability action = new StreamServicesCapability(service) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void getVolume(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		GetVolume action = new GetVolume(service) {

			// Empty; the caller reads the volume from the output map passed in success, not from
			// this int.
			@Override
			public void received(ActionInvocation actionInvocation, int currentVolume) {
			}

			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void listPresets(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		throw WiimuActionFailureException.notImplemented( " listPresets  ","" );
	}

	@Override
	public void multiPlaySlaveMask(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		throw WiimuActionFailureException.notImplemented( " multiPlaySlaveMask  ","" );
	}

	@Override
	public void multiPlaySlaveMask(Device dev, final int slaveMask, final IWiimuActionCallback resultCallback)
			throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		// slaveMask is handed to MultiPlaySlaveMask as given; no range or bit check is made here.
		MultiPlaySlaveMask action = new MultiPlaySlaveMask(service, slaveMask) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void selectPreset(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		throw WiimuActionFailureException.notImplemented( " selectPreset  ","" );
	}

	@Override
	public void setAlarmQueue(final String memberID, Device dev, final IWiimuActionCallback resultCallback)
			throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		SetAlarmQueue action = new SetAlarmQueue(service, memberID) {

			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void setChannel(final int currentChannel, Device dev, final IWiimuActionCallback resultCallback)
			throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		// currentChannel is sent without any range check; whatever the device does with an
		// unexpected value comes back through success or failure.
		SetChannel action = new SetChannel(service, currentChannel) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void setEqualizer(String desiredEqualizer, Device dev, IWiimuActionCallback resultCallback) throws Exception {
		Service service = ServiceLocator.getRenderingControlService(dev);
		throw WiimuActionFailureException.notImplemented( " setEqualizer "," desiredEqualizer" );
	}

	@Override
	public void setMute(boolean desiredMute, Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		SetMute action = new SetMute(service, desiredMute) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}

	@Override
	public void setVolume(int desiredVolume, Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		if (dev == null) {
			return;
		}
		Service service = ServiceLocator.getRenderingControlService(dev);
		if (service == null) {
			return;
		}
		// desiredVolume is sent without clamping, so keeping it within the range the device
		// accepts is up to the caller.
		SetVolume action = new SetVolume(service, desiredVolume) {
			@Override
			public void success(ActionInvocation invocation) {
				if (null != resultCallback) {
					resultCallback.success(invocation.getOutputMap());
				}
			}

			@Override
			public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
				if (null != resultCallback) {
					resultCallback.failure(WiimuActionFailureException.fromActionFailure(invocation, operation,
							defaultMsg));
				}
			}
		};
		ControlPointHelper.executeAction(action);
	}
}
