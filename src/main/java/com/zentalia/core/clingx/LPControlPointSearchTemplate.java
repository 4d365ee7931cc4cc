/*
 * Binds the app to the Android UPnP service and forwards search requests to that service's control
 * point once it is bound. initUpnpSearch copies a value from LPSearchControlPoint onto
 * AndroidUpnpServiceImpl, then binds with BIND_AUTO_CREATE. The connection callback stores the
 * binder as upnpService, publishes it in LPSearchControlPoint.upnpservice, passes registryListener
 * to the registry and reports to the InitUpnpListener. Before the connection arrives, and after a
 * disconnect, upnpService is null, so the search methods do nothing and the getters return null.
 * The listener must be set before binding for the connect callback to pass it on.
 */
package com.zentalia.core.clingx;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.log.ZentaliaLog;

import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

/**
 * 本类用于控制搜索,设备暂停搜索或者开启搜索,
 * 
 * 默认实现{@link AndroidUpnpService}
 */

public class LPControlPointSearchTemplate {

	static final String UpnpLog = "UpnpLog";

	private AndroidUpnpService upnpService;
	private RegistryListener registryListener;
	private InitUpnpListener mInitUpnpListener;
	/**
	 * The platform runs these callbacks after bindService; they are the only places that set or
	 * clear upnpService.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			ZentaliaLog.d("ZENTALIA_SDK",
					"LPControlPointSearchTemplate initUpnpSearch On Service Creating  UPNPSearch服务连接成功 ...");
			// A binder of another type leaves upnpService unchanged, but initSuccess is still
			// reported below.
			if (service instanceof AndroidUpnpService) {
				upnpService = (AndroidUpnpService) service;
				// Creates the LPSearchControlPoint singleton if needed before its shared static
				// field is assigned.
				LPSearchControlPoint.getInstance();
				LPSearchControlPoint.upnpservice = upnpService;
				upnpService.getRegistry().u(registryListener);
			}
			if (null != mInitUpnpListener) { 
				mInitUpnpListener.initSuccess();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Read before the field is cleared below, so the registry call with the listener still
			// reaches the service that just went away.
			AndroidUpnpService s = LPControlPointSearchTemplate.this.upnpService;
			if (s != null && registryListener != null) {
				s.getRegistry().p(registryListener);
			}
			// Clearing both references turns later search calls into no-ops and makes the getters
			// return null until the next connect.
			upnpService = null;
			LPSearchControlPoint.upnpservice = null;
			if (null != mInitUpnpListener) {
				mInitUpnpListener.initFailed();
			}
			ZentaliaLog.d("ZENTALIA_SDK",
							"initUpnpSearch On Service Disconnected UPNPSearch服务断开连接了...");
		}

	};
	/**
	 * Set only when bindService returns true, so stopUpnpSearch never unbinds a connection that
	 * was not made.
	 */
	private boolean serviceIsBinded = false ;

	public LPControlPointSearchTemplate(Application application, RegistryListener registryListener) {
		// Kept so onServiceConnected can pass it to the registry; setRegistryListener can replace
		// it before binding.
		this.registryListener = registryListener;
	}
	public LPControlPointSearchTemplate(Application application) {
	}

	/**
	 * 执行控制点搜索
	 */
	public void executeUpnpSearch() { 
		// While the service is not connected, the request is dropped without any error.
		if (upnpService != null)
			upnpService.getControlPoint().b();
	}

	/**
	 * 执行控制点搜索
	 * @param schTypes 需要搜索的类型，
	 */
	public void executeUpnpSearchX(List<String> schTypes) { 
		if (upnpService != null)
			upnpService.getControlPoint().a(schTypes);
	}
	/**
	 * 获取{@link ControlPoint}
	 */
	public ControlPoint getControlPoint() {
		if (upnpService != null)
			return upnpService.getControlPoint();
		else
			return null;
	}

	/**
	 * 获取 {@link Registry}
	 */
	public Registry getRegistryListener() {
		if (upnpService != null)
			return upnpService.getRegistry();
		else
			return null;
	}

	public AndroidUpnpService getUpnpService() {
		return upnpService;
	}

	/**
	 * Synchronized with stopUpnpSearch, so binding and unbinding cannot interleave around
	 * serviceIsBinded.
	 */
	public synchronized boolean initUpnpSearch(Application application, InitUpnpListener listener) {
		// Stored before binding because the connect or disconnect callback may run at any later
		// time and reads this field.
		mInitUpnpListener = listener;
		// Assigned before bindService, which is what creates the service.
		AndroidUpnpServiceImpl.d = LPSearchControlPoint.getInstance().getRegisterItemMaintainMaxAgeSeconds();
		boolean result = application.bindService(new Intent(application
				.getApplicationContext(), AndroidUpnpServiceImpl.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
		// A false result leaves the flag false, so a later stop does not unbind.
		if (result) {
			serviceIsBinded = true;
		}
		return result;
	}

	

	/**
	 * 重新设置registryListener
	 * 
	 * @param r
	 */
	public void setRegistryListener(RegistryListener r) {
		registryListener = r;
	}

	/**
	 * 解除UPnP服务绑定,停止搜索
	 */
	public synchronized void stopUpnpSearch() {
		// Unbinds through LPDeviceManager's context, not the Application passed to initUpnpSearch.
		// Android does not call onServiceDisconnected on a client's own unbind, so upnpService
		// keeps its last value afterwards.
		if (serviceIsBinded)
		{
			if (serviceConnection != null) {
				LPDeviceManager.getInstance().getContext()
						.unbindService(serviceConnection);
				serviceIsBinded = false;
			}
		}
		ZentaliaLog.d("ZENTALIA_SDK", "停止发送UpnpSearch搜索请求.");
	}
}
