/*
 * Applies the same forwarding pattern to rendering control. One shared instance passes each
 * volume, mute, channel, equalizer, preset, alarm and slave-mask call unchanged to the current
 * IWiimuRenderingControl, and results come back only through the callback the delegate invokes.
 */
package com.android.wiimu.upnp.impl;

import org.teleal.cling.model.meta.Device;
import com.android.wiimu.upnp.*;

/**
 * One shared IWiimuRenderingControl handing every call to its delegate (RenderingControlImpl until setDelegate replaces it),
 * as AVTransportProxy does for the AV transport.
 */
public class RenderingControlProxy implements IWiimuRenderingControl {

	/**
	 * Created together with the singleton, so a delegate exists before any setDelegate call.
	 */
	private IWiimuRenderingControl delegate = new RenderingControlImpl();

	private RenderingControlProxy() {
	}

	/**
	 * Later calls go to the new delegate. Null is accepted and makes each following call throw
	 * NullPointerException.
	 */
	public void setDelegate(IWiimuRenderingControl delegate) {
		this.delegate = delegate;
	}

	/**
	 * Uses the holder idiom: the instance is built on first use, only once, under JVM
	 * class-initialization locking.
	 */
	public static RenderingControlProxy getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private static class InstanceHolder {
		private static final RenderingControlProxy INSTANCE = new RenderingControlProxy();
	}

	@Override
	public void selectPreset(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.selectPreset(device, callback);
	}

	@Override
	public void getVolume(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getVolume(device, callback);
	}

	@Override
	public void setVolume(final int iDesiredVolume, final Device device, final IWiimuActionCallback callback) throws Exception {
		// The desired volume passes through without being clamped to any range.
		delegate.setVolume(iDesiredVolume, device, callback);
	}

	@Override
	public void setMute(final boolean bMute, final Device device, final IWiimuActionCallback callback) throws Exception {
		// bMute is forwarded as given, and no state is cached here, so getMute always asks the
		// delegate.
		delegate.setMute(bMute, device, callback);
	}

	@Override
	public void getMute(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getMute(device, callback);
	}

	@Override
	public void setAlarmQueue(final String alarmQueue, final Device device, final IWiimuActionCallback callback) throws Exception {
		// Setting, getting and deleting an alarm each take the alarm string first and the device
		// second, like the other calls.
		delegate.setAlarmQueue(alarmQueue, device, callback);
	}

	@Override
	public void getAlarmQueue(final String alarmAction, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getAlarmQueue(alarmAction, device, callback);
	}

	@Override
	public void deleteAlarmQueue(final String alarmAction, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.deleteAlarmQueue(alarmAction, device, callback);
	}

	@Override
	public void getControlDeviceInfo(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getControlDeviceInfo(device, callback);
	}

	@Override
	public void getStreamServicesCapability(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getStreamServicesCapability(device, callback);
	}

	@Override
	public void setChannel(final int channel, final Device device, final IWiimuActionCallback callback) throws Exception {
		// The channel int is not checked here.
		delegate.setChannel(channel, device, callback);
	}

	@Override
	public void getChannel(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getChannel(device, callback);
	}

	@Override
	public void listPresets(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.listPresets(device, callback);
	}

	@Override
	public void setEqualizer(final String equalizer, final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.setEqualizer(equalizer, device, callback);
	}

	@Override
	public void getEqualizer(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.getEqualizer(device, callback);
	}

	/**
	 * Unlike the other methods, these two take the device first. The overload without a mask
	 * forwards to the delegate's two-argument version.
	 */
	@Override
	public void multiPlaySlaveMask(final Device device, final int mask, final IWiimuActionCallback callback) throws Exception {
		delegate.multiPlaySlaveMask(device, mask, callback);
	}

	@Override
	public void multiPlaySlaveMask(final Device device, final IWiimuActionCallback callback) throws Exception {
		delegate.multiPlaySlaveMask(device, callback);
	}
}
