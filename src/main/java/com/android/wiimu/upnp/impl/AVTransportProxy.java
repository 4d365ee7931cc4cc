/*
 * Routes every AVTransport interface call through one process-wide proxy to a replaceable
 * implementation. Each of those methods passes its arguments unchanged to the current delegate and
 * lets whatever it throws propagate. Callers keep one stable object while the implementation
 * behind it can be swapped through setDelegate, as ControlPointHelper.setAVTransport does. The
 * single instance is built lazily by a nested holder class, and its constructor installs
 * WiimuAVTransportImpl as the starting delegate.
 */
package com.android.wiimu.upnp.impl;

import com.android.wiimu.model.pda.LwaAccountParam;
import com.android.wiimu.model.pda.ProductInfo2;
import com.android.wiimu.upnp.IWiimuAVTransport;
import com.android.wiimu.upnp.IWiimuActionCallback;

import org.teleal.cling.model.meta.Device;

public class AVTransportProxy implements IWiimuAVTransport	{

	/**
	 * Target of every forwarded call; it is read again on each call, so a replacement set through
	 * setDelegate applies from the next call onward.
	 */
	private IWiimuAVTransport delegate;
	
	/**
	 * Private so the only instance is the one InstanceHolder creates; WiimuAVTransportImpl stays
	 * the delegate until setDelegate replaces it.
	 */
	private AVTransportProxy(){
		delegate=new WiimuAVTransportImpl();
	}

	/**
	 * Three setPDAClientCfg overloads forward either the separate field strings, a ProductInfo2 or
	 * an LwaAccountParam; the compiler picks one from the argument types at the call site.
	 */
	@Override
	public void setPDAClientCfg(Device dev, String proauth, String propcm, String proidx, String lang_mcu,
			String lang_dsp, IWiimuActionCallback resultCallback) throws Exception {
		delegate.setPDAClientCfg(dev, proauth, propcm, proidx, lang_mcu, lang_dsp, resultCallback);
	}

	@Override
	public void setPDAClientCfg(Device dev, ProductInfo2 param, IWiimuActionCallback resultCallback) throws Exception {
		delegate.setPDAClientCfg(dev, param, resultCallback);
	}

	@Override
	public void setPDAClientCfg(Device dev, LwaAccountParam param, IWiimuActionCallback resultCallback)
			throws Exception {
		delegate.setPDAClientCfg(dev, param, resultCallback);
	}
	
	public IWiimuAVTransport getDelegate() {
		return delegate;
	}

	/**
	 * Null is accepted here, but then every forwarded call fails with NullPointerException until a
	 * real delegate is set again.
	 */
	public void setDelegate(IWiimuAVTransport delegate) {
		this.delegate = delegate;
	}

	public static AVTransportProxy getInstance(){
		return InstanceHolder.getInstance();
	}
	/**
	 * The JVM initializes this nested class, and so creates INSTANCE, only when getInstance is
	 * first called, and class initialization runs once even with concurrent first callers.
	 */
	private static class InstanceHolder{
		private static final AVTransportProxy INSTANCE = new AVTransportProxy();
		private InstanceHolder(){};
		public static AVTransportProxy getInstance(){
			return INSTANCE;
		}
	}
	
	@Override
	public void BackForward(Device dev, IWiimuActionCallback resultCallback) throws Exception{
		delegate.BackForward(dev, resultCallback);
	}

	@Override
	public void SeekForward(Device dev, IWiimuActionCallback resultCallback) throws Exception {
		delegate.SeekForward(dev, resultCallback);
	}


	@Override
	public void getCurrentTranportActions(Device dev, IWiimuActionCallback resultCallback) throws Exception {
		delegate.getCurrentTranportActions(dev, resultCallback);
	}

	@Override
	public void getDeviceCapabilities(Device dev, final IWiimuActionCallback resultCallback) throws Exception {
		delegate.getDeviceCapabilities(dev, resultCallback);
	}

	@Override
	public void getInfoEx(Device dev, final IWiimuActionCallback resultCallback) throws Exception{
		delegate.getInfoEx(dev, resultCallback);

	}

	@Override
	public void getMediaInfo(Device dev, final IWiimuActionCallback resultCallback) throws Exception{
		delegate.getMediaInfo(dev, resultCallback);
	}

	@Override
	public void getPDADeviceInfo(Device dev, final IWiimuActionCallback resultCallback) throws Exception{
		delegate.getPDADeviceInfo(dev, resultCallback);
	}

	@Override
	public void getPlayType(Device dev, IWiimuActionCallback resultCallback) throws Exception {
		delegate.getPlayType(dev, resultCallback);
	}

	@Override
	public void getPositionInfo(Device dev, final IWiimuActionCallback resultCallback) throws Exception{
		delegate.getPositionInfo(dev, resultCallback);
	}

	@Override
	public void getTransportInfo(Device dev, final IWiimuActionCallback resultCallback) throws Exception{
		delegate.getTransportInfo(dev, resultCallback);
	}

	@Override
	public void getTransportSettings(Device dev, final IWiimuActionCallback resultCallback) throws Exception{
		delegate.getTransportSettings(dev, resultCallback);
	}

	@Override
	public void next(Device dev, final IWiimuActionCallback resultCallback)throws Exception {
		delegate.next(dev, resultCallback);
	}

	@Override
	public void pause(Device dev, final IWiimuActionCallback resultCallback)throws Exception {
		delegate.pause(dev, resultCallback);
	}

	@Override
	public void play(Device dev, final IWiimuActionCallback resultCallback)throws Exception {
		delegate.play(dev, resultCallback);
	}

	@Override
	public void previous(Device dev, final IWiimuActionCallback resultCallback)throws Exception {
		delegate.previous(dev, resultCallback);
	}

	/**
	 * target goes to the delegate untouched; its unit and allowed range are decided by the
	 * delegate, not checked here.
	 */
	@Override
	public void seek(final int target, Device dev, final IWiimuActionCallback resultCallback)throws Exception {
		delegate.seek(target, dev, resultCallback);
	}

	@Override
	public void setAVTransportURI(final String currentURI, final String currentURIMetaData, Device dev,
			final IWiimuActionCallback resultCallback)throws Exception {
		delegate.setAVTransportURI(currentURI, currentURIMetaData, dev, resultCallback);
	}

	@Override
	public void stop(Device dev, final IWiimuActionCallback resultCallback)throws Exception {
	delegate.stop(dev, resultCallback);		
	}

}
