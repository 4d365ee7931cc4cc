/*
 * Forwards UPnP event-subscription requests for the AVTransport, PlayQueue and RenderingControl
 * services to a replaceable IWiimuSubscriptionEvent delegate. getInstance returns the instance
 * held by the nested holder class, which is created when that class is first used. Callers install
 * the real implementation with setDelegate; until then, requests go to a NoOpSubscriptionEvent.
 * Exceptions thrown by the delegate propagate to the caller.
 */
package com.android.wiimu.upnp.sucription;

import org.teleal.cling.model.meta.Device;

public class SubscriptionEventProxy implements IWiimuSubscriptionEvent{

	/**
	 * Starts as a NoOpSubscriptionEvent so forwarding works before setDelegate is called; setting
	 * it to null makes every forwarded call do nothing.
	 */
	IWiimuSubscriptionEvent delegate = new NoOpSubscriptionEvent();
	
	/**
	 * *************************************************************************************************************<br>
	 * ************************************************** 单例模式 **************************************************
	 * *************************************************************************************************************<br>
	 */
	public static class SingletonHolder {
		static SubscriptionEventProxy instance = new SubscriptionEventProxy();

		private SingletonHolder(){
			
		}
	}
	private SubscriptionEventProxy(){
		
	}
	
	public static SubscriptionEventProxy getInstance(){
		return SingletonHolder.instance;
	}
	
	public void setDelegate(IWiimuSubscriptionEvent delegate){
		this.delegate = delegate;
	}
	
	public IWiimuSubscriptionEvent getDelegate(){
		return delegate;
	}
	
	@Override
	public void subscriptEventAVTransport(Device device,
			IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) throws Exception {
		// The field is read once into a local, so a setDelegate(null) between the null check and
		// the call cannot cause a NullPointerException; the other two methods do the same.
		IWiimuSubscriptionEvent delegate = this.delegate;
		if(delegate != null){
			delegate.subscriptEventAVTransport(device, wiimuSubscrptionCallback);
		}
	}

	@Override
	public void subscriptEventPlayQueue(Device device,
			IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) throws Exception {
		IWiimuSubscriptionEvent delegate = this.delegate;
		if(delegate != null){
			delegate.subscriptEventPlayQueue(device, wiimuSubscrptionCallback);
		}
	}

	@Override
	public void subscriptEventRenderingControl(Device device,
			IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) throws Exception {
		IWiimuSubscriptionEvent delegate = this.delegate;
		if(delegate != null){
			delegate.subscriptEventRenderingControl(device, wiimuSubscrptionCallback);
		}
	}
}
